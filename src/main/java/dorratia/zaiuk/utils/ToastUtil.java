/*
 * Shows every toast through one static Toast, cancelling the previous one before making the next,
 * so rapid calls replace each other instead of queueing.
 */
package dorratia.zaiuk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts; a new message replaces the one still showing.
 */
public class ToastUtil {

    private static Toast mToast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context or message shows nothing and leaves any current toast on screen.
        if (context == null || msg == null) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the stored static Toast from holding on to an activity.
        mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        mToast.show();
    }
}
