package dorratia.zaiuk.activity.home.publish;

import android.content.Context;
import android.os.Vibrator;

/**
 * Short vibration, e.g. when a dragged picture reaches the delete area.
 */
public class ShakeUtil {

    public static void vibrator(Context context, long milliseconds) {
        // Requires the VIBRATE permission. Without a vibrator service this call does nothing.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService may return null, so the null check keeps the call from crashing.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
