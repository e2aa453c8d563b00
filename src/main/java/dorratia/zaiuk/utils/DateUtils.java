/*
 * Formats durations as zero-padded clock text with Locale.US, so the digits stay ASCII under any
 * default locale.
 */
package dorratia.zaiuk.utils;

import java.util.Locale;

/**
 * Durations as clock text.
 */
public class DateUtils {

    /**
     * Milliseconds as mm:ss.
     */
    public static String timeParse(long duration) {
        // Rounds to the nearest second: 59,500 ms gives 60 s and "01:00". Minutes are not capped
        // at 59, so 3,723,000 ms gives "62:03".
        long seconds = Math.round(duration / 1000.0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Seconds as mm:ss.
     */
    public static String timeParseT(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Milliseconds as HH:mm:ss.
     */
    public static String timeParseHMS(long duration) {
        // Truncates instead of rounding: 3,661,999 ms gives 3661 s and "01:01:01".
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
