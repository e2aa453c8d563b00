/*
 * Helpers for a Tencent map: a bearing between two coordinates, a great-circle distance in metres,
 * and a pulsing two-circle location marker. addLocationMarker replaces the circles held in static
 * fields and starts Scalecircle. Scalecircle's timer task grows and shrinks the outer circle every
 * 30 ms. The timer, task, start time and circles are static and shared by all callers, so only one
 * pulsing marker exists at a time.
 */
package dorratia.alarm.utils;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 腾讯地图的方法
 */

public class MapUtils {
    static double pi = 3.1415926;
    /**
     * Equals 135 and is used only in the fallback for identical points.
     */
    static double startAngle = 315 - 180;

    public static double getAngle(double distationOld_lat, double distationOld_lon, double distationNew_lat, double distationNew_lon) {
        LogUtils.e(" x y", distationOld_lat + ":" + distationOld_lon + "   " + distationNew_lat + ":" + distationNew_lon);
        // na and nb are the latitude and longitude gaps, and nc is the straight-line length. The
        // cosine-law expression reduces to nb / nc, so angle is the line's angle from the
        // longitude axis, 0 to 90 degrees. Example: (0,0) to (1,1) gives na = nb = 1, nc ≈ 1.414,
        // c ≈ 0.707 and angle ≈ 45, and the second branch returns 315 − 45 = 270.
        double na = Math.abs(distationOld_lat - distationNew_lat);
        double nb = Math.abs(distationOld_lon - distationNew_lon);
        double nc = Math.sqrt(na * na + nb * nb);
        double c = (nc * nc + nb * nb - na * na) / (2 * nc * nb);
        double angle = (Math.acos(c)) / pi * 180;

        // Each quadrant or axis direction maps to its own fixed offset. The axis cases return
        // constants because there na or nb is 0, which makes angle 0 or NaN.
        if (distationNew_lat > distationOld_lat && distationNew_lon < distationOld_lon) {
            //右下方
            return 135 + angle;
        } else if (distationNew_lat > distationOld_lat && distationNew_lon > distationOld_lon) {
            //右上方
            return 315 - angle;
        } else if (distationNew_lat < distationOld_lat && distationNew_lon < distationOld_lon) {
            //左下方
            return 135 - angle;
        } else if (distationNew_lat < distationOld_lat && distationNew_lon > distationOld_lon) {
            // 左上方
            return angle - 45;
        } else if (distationNew_lat == distationOld_lat && distationNew_lon < distationOld_lon) {
            //下方
            return 135;
        } else if (distationNew_lat == distationOld_lat && distationNew_lon > distationOld_lon) {
            //上方
            return 315;
        } else if (distationNew_lat > distationOld_lat && distationNew_lon == distationOld_lon) {
            //右方
            return 235;
        } else if (distationNew_lat < distationOld_lat && distationNew_lon == distationOld_lon) {
            //左方
            return 45;
        } else {
            // Reached only when both points are identical. nb and nc are then 0, c becomes NaN, and
            // so does the result.
            return angle - startAngle;
        }
    }

    /**
     * start is the time base of the pulse animation. circle1 and circle2 are the current marker
     * circles, removed and replaced on every addLocationMarker call.
     */
    private static long start;
    private static Circle circle1;
    private static Circle circle2;

    /**
     * 获取角度
     */
    public static double getRoateAngle(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Passes straight through to getAngle with the same argument order.
        return getAngle(lat_a, lng_a, lat_b, lng_b);
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Applies the haversine formula with a radius of 6371.393 km, scales the result to metres and
     * rounds it to the nearest metre. Example: (0,0) to (0,1) is about 111.2 km, returned as
     * roughly 111200.
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        final double EARTH_RADIUS = 6371.393;

        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2))) * EARTH_RADIUS * 1000;
        s = Math.round(s);
        return s;
    }

    private static final Interpolator interpolator1 = new LinearInterpolator();
    /**
     * Scalecircle replaces this with a new Timer, because a cancelled Timer cannot schedule again.
     */
    private static Timer mTimer = new Timer();
    private final Interpolator interpolator = new CycleInterpolator(1);

    public static void addLocationMarker(TencentMap mMap, LatLng mCenterLatLng) {
        // Stops any running pulse first, so only one task animates the marker.
        clearmTimer();
        if (circle1 != null) {
            circle1.remove();
        }
        // Both circles start at radius 3 with the same centre. circle1 keeps this size and has the
        // denser fill, while circle2 is the one animated.
        float r = 3;
        circle1 = mMap
                .addCircle(new CircleOptions()
                        .center(mCenterLatLng)
                        .fillColor(Color.argb(70, 252, 0, 0))
                        .radius(r)
                        .strokeColor(Color.argb(255, 252, 0, 0))
                        .strokeWidth(0));

        if (circle2 != null) {
            circle2.remove();
        }
        circle2 = mMap
                .addCircle(new CircleOptions()
                        .center(mCenterLatLng)
                        .fillColor(Color.argb(50, 252, 0, 0))
                        .radius(r)
                        .strokeColor(Color.argb(255, 252, 0, 0))
                        .strokeWidth(0));
        circle1.setCenter(mCenterLatLng);
        circle1.setRadius(r);
        circle2.setCenter(mCenterLatLng);
        circle2.setRadius(r);

        // Animates circle2 around a base radius of 3, between about 2.6 and 4.1.
        Scalecircle(mMap, circle2, 3);
    }

    public static void clearmTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }

    }

    private static TimerTask mTimerTask;

    public static void Scalecircle(TencentMap mMap, Circle circle, float R) {
        // Resets the shared time base so the new pulse starts at the beginning of its 6000 ms
        // cycle. The task runs at once and then every 30 ms.
        start = SystemClock.uptimeMillis();
        mTimerTask = new circleTask(mMap, circle, 6000, R);

        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 30);
    }

    private static class circleTask extends TimerTask {
        private Circle circle;
        private TencentMap mMap;
        private long duration = 1000;
        private double r;

        public circleTask(TencentMap mMap, Circle circle, long duration, float R) {
            this.circle = circle;
            this.r = R;
            // A non-positive duration keeps the default of 1000 ms.
            if (duration > 0) {
                this.duration = duration;
            }

            this.mMap = mMap;
        }

        @Override
        public void run() {
            try {
                // start is static and shared with Scalecircle. t is the part of the current cycle
                // gone by, from 0 to 1. The linear interpolator returns f unchanged, so radius =
                // (2 + f) / 2 * r, from 0.875 r to 1.375 r over each cycle.
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = (float) elapsed % duration / duration;

                float f = (float) (t - 0.25);

                float interpolation = interpolator1.getInterpolation(f);
                double radius = ((2 + interpolation) / 2.0f) * r;
                LogUtils.e("raduis", radius + "");
                if (!circle.isRemoved()) {
                    circle.setRadius(radius);
                    circle.setFillColor(Color.argb(50, 252, 0, 0));
                }

                // Wakes any thread waiting on the map object after each update.
                synchronized (mMap) {
                    mMap.notify();
                }
                if (t > 2) {
                    start = SystemClock.uptimeMillis();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
