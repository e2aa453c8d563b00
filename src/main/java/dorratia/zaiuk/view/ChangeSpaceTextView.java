package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view with a set gap, in dp, between its characters (e.g. an invite code).
 */
public class ChangeSpaceTextView extends AppCompatTextView {

    private float spacing;

    public ChangeSpaceTextView(Context context) {
        super(context);
    }

    public ChangeSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value is converted from the current text size. Call again after changing the text size:
     * 4 dp at density 3 over 48 px text gives 0.25 em.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        // letterSpacing is in ems of the current text size.
        setLetterSpacing(spacing * getResources().getDisplayMetrics().density / getTextSize());
    }

    public float getSpacing() {
        return spacing;
    }
}
