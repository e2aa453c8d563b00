/*
 * Popup bubble built in code. The constructor makes a horizontal, rounded, translucent black row
 * the window content, and addOption appends centred white text options to it in call order.
 * showAsPopUp measures the row to place the bubble above an anchor. Option clicks go only to each
 * option's listener; the window does not close itself on them.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small dark bubble with a row of text options (copy, reply, report...), closed by a tap outside
 * or the back key. Subclasses add their options with addOption.
 */
public class OptionPopupWindow extends PopupWindow {

    private final LinearLayout content;

    public OptionPopupWindow(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(context, 4));
        content.setBackground(background);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a transparent background drawable lets a tap
        // outside or the back key close the window, while only the rounded row is visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void addOption(String text, View.OnClickListener listener) {
        Context context = content.getContext();
        TextView option = new TextView(context);
        option.setText(text);
        option.setTextColor(Color.WHITE);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        option.setGravity(Gravity.CENTER);
        int padding = dp(context, 12);
        // Horizontal padding is 12 dp and vertical two thirds of it by integer division, e.g. 36
        // px at density 3 gives 24 px top and bottom.
        option.setPadding(padding, padding * 2 / 3, padding, padding * 2 / 3);
        option.setOnClickListener(listener);
        content.addView(option);
    }

    /**
     * Shows the bubble just above anchor, moved by x and y from the anchor's top left corner.
     */
    public void showAsPopUp(View anchor, int x, int y) {
        // The window is not shown yet, so the row is measured unconstrained to learn its height;
        // with anchor top 500, a 90 px bubble and y 0, it is placed at 410, its bottom on the
        // anchor's top.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + x, location[1] - content.getMeasuredHeight() + y);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
