/*
 * Stepper built in code from two outlined circular buttons around a centred count label. Each
 * button click calls setTextCount with the count one lower or higher. setTextCount is the only
 * place count is assigned, clamped and written to the label, so getCount and the shown text stay
 * in step.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number picker of a round minus button, the count and a round plus button; the count never goes
 * below 0.
 */
public class CounterViewCircle extends LinearLayout {

    private TextView tvCount;
    private int count;

    public CounterViewCircle(Context context) {
        super(context);
        init();
    }

    public CounterViewCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Buttons are fixed 24 dp squares, so their oval backgrounds draw as circles; the label
        // wraps its text but is at least 36 dp wide.
        int size = dp(24);
        TextView minus = makeButton("-");
        tvCount = new TextView(getContext());
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setMinWidth(dp(36));
        tvCount.setTextColor(Color.parseColor("#333333"));
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        TextView plus = makeButton("+");
        addView(minus, new LayoutParams(size, size));
        addView(tvCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(plus, new LayoutParams(size, size));
        minus.setOnClickListener(v -> setTextCount(count - 1));
        plus.setOnClickListener(v -> setTextCount(count + 1));
        // Starts the counter at 0 and fills the label.
        setTextCount(0);
    }

    private TextView makeButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#333333"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(dp(1), Color.parseColor("#CCCCCC"));
        button.setBackground(circle);
        return button;
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates, e.g. 24 dp at density 1.5 gives 36 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getCount() {
        return count;
    }

    public void setTextCount(int count) {
        // Negative input is stored as 0, e.g. minus at 0 passes -1 and the label stays 0; there is
        // no upper bound and no change callback.
        this.count = Math.max(0, count);
        tvCount.setText(String.valueOf(this.count));
    }
}
