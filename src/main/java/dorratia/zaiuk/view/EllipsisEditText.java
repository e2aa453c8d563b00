package dorratia.zaiuk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Single-line edit text that ends overlong text with "…" while it is not being edited.
 */
public class EllipsisEditText extends AppCompatEditText {

    public EllipsisEditText(Context context) {
        super(context);
        init();
    }

    public EllipsisEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // END ellipsizing applies only to a single line.
        setSingleLine(true);
        // Starts ellipsized, since the view is not focused when it is created.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // An edit text only ellipsizes without a cursor, so it is switched off while editing.
        setEllipsize(focused ? null : TextUtils.TruncateAt.END);
    }
}
