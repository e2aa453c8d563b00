// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps, 4.x), whose real map
// engine needs libtxmapengine.so and cannot run on a JVM or under Robolectric.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
