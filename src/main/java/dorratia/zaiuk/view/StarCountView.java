/*
 * Displays a read-only score as one to five star views plus a number with one decimal. setValue
 * stores the double, rounds it for the label and picks how many stars to show from its integer
 * part. The two showText overloads let callers change the label on its own. Because setValue
 * resets the label's visibility, a showText call made after it decides what is finally shown.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import dorratia.zaiuk.R;

import java.math.BigDecimal;

/**
 * 五角星点评布局 只能显示分数 不能设置点评
 */
public class StarCountView extends FrameLayout {

    private View img1;
    private View img2;
    private View img3;
    private TextView valueTv;
    private View img;
    private View img4;
    /**
     * Holds the last value passed to setValue, which getValue returns unchanged; it is neither
     * clamped nor rounded.
     */
    private double value;

    public StarCountView(Context context) {
        super(context);
        initViews(context, null);
    }

    public StarCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public StarCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.my_comment_star_view, this);
        img = findViewById(R.id.img);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        valueTv = findViewById(R.id.text);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }

    public void showText(boolean show) {
        valueTv.setVisibility(show?VISIBLE:GONE);
    }
    /**
     * Parses str as a decimal and rounds it half-up to one place, so "3.46" shows "3.5"; text that
     * does not parse, such as "N/A", is shown as given.
     */
    public void showText(String str) {
        valueTv.setVisibility(VISIBLE);
        try {
            BigDecimal decimal = new BigDecimal(str)
                    .setScale(1, BigDecimal.ROUND_HALF_UP);
            valueTv.setText(decimal.toPlainString());
        }catch (Exception e){
            valueTv.setText(str);
        }
    }

    public void setValue(double value) {
        this.value = value;
        // new BigDecimal(double) keeps the exact binary value before rounding, so 2.25 shows as
        // "2.3".
        BigDecimal et = new BigDecimal(value)
                .setScale(1, BigDecimal.ROUND_HALF_UP);
        valueTv.setText(et.toPlainString());
        // The cast truncates toward zero, so 4.7 lights img through img3 (four stars) while the
        // label still reads "4.7".
        if (((int) value) == 5){
            img.setVisibility(VISIBLE);
            img1.setVisibility(VISIBLE);
            img2.setVisibility(VISIBLE);
            img3.setVisibility(VISIBLE);
            img4.setVisibility(VISIBLE);
            valueTv.setVisibility(VISIBLE);
        }else if (((int) value) == 4){
            img.setVisibility(VISIBLE);
            img1.setVisibility(VISIBLE);
            img2.setVisibility(VISIBLE);
            img3.setVisibility(VISIBLE);
            img4.setVisibility(GONE);
            valueTv.setVisibility(VISIBLE);
        }else if (((int) value) == 3){
            img.setVisibility(VISIBLE);
            img1.setVisibility(VISIBLE);
            img2.setVisibility(VISIBLE);
            img3.setVisibility(GONE);
            img4.setVisibility(GONE);
            valueTv.setVisibility(VISIBLE);
        }else if (((int) value) == 2){
            img.setVisibility(VISIBLE);
            img1.setVisibility(VISIBLE);
            img2.setVisibility(GONE);
            img3.setVisibility(GONE);
            img4.setVisibility(GONE);
            valueTv.setVisibility(VISIBLE);
        }else if (((int) value) == 1){
            img.setVisibility(VISIBLE);
            img1.setVisibility(GONE);
            img2.setVisibility(GONE);
            img3.setVisibility(GONE);
            img4.setVisibility(GONE);
            valueTv.setVisibility(VISIBLE);
        }else{
            // This branch is reached for any integer part outside 1 to 5, such as 0.5, 0, -1 or
            // 6.2: one star stays visible and the number is hidden.
            img.setVisibility(VISIBLE);
            img1.setVisibility(GONE);
            img2.setVisibility(GONE);
            img3.setVisibility(GONE);
            img4.setVisibility(GONE);
            valueTv.setVisibility(GONE);
        }
    }

    public double getValue() {
        return this.value;
    }
}
