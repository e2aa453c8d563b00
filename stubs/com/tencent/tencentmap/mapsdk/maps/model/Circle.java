// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps, 4.x), whose real map
// engine needs libtxmapengine.so and cannot run on a JVM or under Robolectric.
// A circle on the map; it may be changed from a timer thread, so its state is volatile.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Circle {

    private final List<Circle> map;
    private volatile LatLng center;
    private volatile double radius;
    private volatile int fillColor;
    private final int strokeColor;
    private volatile boolean removed;

    public Circle(CircleOptions options, List<Circle> map) {
        this.map = map;
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        map.remove(this);
    }
}
