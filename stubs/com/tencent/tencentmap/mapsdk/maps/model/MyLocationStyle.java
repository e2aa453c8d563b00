// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps, 4.x), whose real map
// engine needs libtxmapengine.so and cannot run on a JVM or under Robolectric.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {

    private BitmapDescriptor icon;
    private int fillColor;
    private int strokeColor;

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        fillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }
}
