package dorratia.zaiuk.activity.discovery;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable topic or @user text in a comment: no underline, and a tap goes to the callback with
 * the text of the span.
 */
public class MyClickableSpan extends ClickableSpan {

    private final String text;
    private final OnTextClickCallback callback;

    public MyClickableSpan(String text, OnTextClickCallback callback) {
        this.text = text;
        this.callback = callback;
    }

    /**
     * With no callback, a tap does nothing.
     */
    @Override
    public void onClick(@NonNull View widget) {
        if (callback != null) {
            callback.onTextClick(text);
        }
    }

    /**
     * Super is not called, so beyond dropping the underline the span also leaves the paint's color
     * as it is instead of switching to the link color.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }

    public interface OnTextClickCallback {
        void onTextClick(String text);
    }
}
