/*
 * Stores the answer to the push privacy prompt in a private SharedPreferences file. It keeps an
 * accepted flag, which isPrivacyAccepted reads and which is false until set, and a dialog-shown
 * flag that the reset clears along with it.
 */
package dorratia.zaiuk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's answer to the push (Getui) privacy prompt.
 */
public class GTPreferenceUtil {

    private static final String PREFS = "gt_privacy";
    private static final String KEY_ACCEPTED = "privacy_accepted";
    private static final String KEY_DIALOG_SHOWN = "privacy_dialog_shown";

    private static SharedPreferences prefs(Context context) {
        // The application context ties the preferences to the app rather than to the calling
        // activity.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAccepted(Context context) {
        return prefs(context).getBoolean(KEY_ACCEPTED, false);
    }

    /**
     * Forgets the answer so the prompt shows again.
     */
    public static void resetPrivacyDialogState(Context context) {
        // apply writes to disk asynchronously, but the in-memory values change at once, so a read
        // right after sees false.
        prefs(context).edit().putBoolean(KEY_ACCEPTED, false).putBoolean(KEY_DIALOG_SHOWN, false).apply();
    }
}
