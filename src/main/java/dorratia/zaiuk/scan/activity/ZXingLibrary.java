package dorratia.zaiuk.scan.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Set-up of the QR scanner: remembers the screen size, which sizes the scan frame.
 */
public class ZXingLibrary {

    /**
     * 0 until initDisplayOpinion runs; CaptureFragment then reads the display metrics itself.
     */
    static int screenWidth;
    static int screenHeight;

    public static void initDisplayOpinion(Context context) {
        // A null context leaves the stored size unchanged.
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
