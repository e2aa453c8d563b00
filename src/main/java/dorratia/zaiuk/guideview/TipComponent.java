package dorratia.zaiuk.guideview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blog.www.guideview.Component;

/**
 * Guide tip: a white rounded bubble with a hint and "我知道了", placed on one side of the
 * highlighted view and centred on it. Tapping it calls the listener set with setOnClickListener
 * (the screens close the guide there).
 */
abstract class TipComponent implements Component {

    private final String text;
    private final int anchor;
    /**
     * Set this before getView: the view takes the listener when it is built, and later calls do
     * not reach a view that already exists.
     */
    private View.OnClickListener onClickListener;

    TipComponent(String text, int anchor) {
        this.text = text;
        this.anchor = anchor;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        TextView tip = new TextView(inflater.getContext());
        // Hint and "我知道了" share one TextView, so a tap anywhere on the bubble reaches the
        // listener.
        tip.setText(text + "\n我知道了");
        tip.setTextColor(Color.parseColor("#333333"));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setLineSpacing(6 * density, 1f);
        // Example: 12 dp at density 3 gives 36 px on each side.
        int padding = (int) (12 * density);
        tip.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        tip.setBackground(background);
        tip.setOnClickListener(onClickListener);
        return tip;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Shifts the bubble away from the target: up for a top anchor, down otherwise.
        return anchor == Component.ANCHOR_TOP ? -10 : 10;
    }
}
