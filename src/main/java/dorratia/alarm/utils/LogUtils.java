/*
 * Thin wrappers over android.util.Log that forward each level only while isOpenLog is true.
 */
package dorratia.alarm.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Starts false, so every call stays silent until code in this package sets it to true.
     */
    static boolean isOpenLog;
    public static void e(String tag, String msg) {
        if (isOpenLog) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isOpenLog) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isOpenLog) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isOpenLog) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isOpenLog) {
            Log.w(tag, msg);
        }
    }
}
