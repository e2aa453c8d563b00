/*
 * Blocks any edit whose resulting text would not be digits, optionally followed by a point and at
 * most two decimals, by rebuilding the would-be text and matching it against a regex.
 */
package dorratia.zaiuk.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Price input: digits with at most one decimal point and two decimals.
 */
public class PointInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the field's text as it would read after the edit: the kept prefix, the inserted
        // characters, then the kept suffix.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // Returning an empty string drops the typed input, while null keeps it; for example
        // "12.34" plus "5" gives "12.345", which fails and is dropped, while ".5" and "12." pass.
        if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            return "";
        }
        return null;
    }
}
