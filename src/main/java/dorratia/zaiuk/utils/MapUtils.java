/*
 * Turns latitude and longitude text into doubles and hands them to the matching OpenLocalMapUtil
 * navigation method; the three public methods differ only in which one they call.
 */
package dorratia.zaiuk.utils;

import android.content.Context;

/**
 * Navigation to a place in an installed map app; coordinates come as text.
 */
public class MapUtils {

    public static void startNaviGoogle(Context context, String latitude, String longitude) {
        OpenLocalMapUtil.startNaviGoogle(context, parse(latitude), parse(longitude));
    }

    public static void startNaviGao(Context context, String latitude, String longitude) {
        OpenLocalMapUtil.startNaviGao(context, parse(latitude), parse(longitude));
    }

    public static void startNaviBaidu(Context context, String latitude, String longitude) {
        OpenLocalMapUtil.startNaviBaidu(context, parse(latitude), parse(longitude));
    }

    /**
     * Null or non-numeric text falls into the catch and becomes 0, so the call still goes through
     * with 0 for that coordinate.
     */
    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
