// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps, 4.x), whose real map
// engine needs libtxmapengine.so and cannot run on a JVM or under Robolectric.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
