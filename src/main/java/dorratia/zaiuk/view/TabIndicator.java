/*
 * Paints a rounded bar along the bottom edge of the given view, between its two indicator edges
 * inset by tabMargin. The bar is tabHeight tall with tabRadius corners. The edges are read again
 * on every draw, so the bar follows the view as those fields change.
 */
package dorratia.zaiuk.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dorratia.zaiuk.utils.CommonUtils;

import java.lang.reflect.Field;

/**
 * 圆角指示条，位置通过反射读取view的mIndicatorLeft/mIndicatorRight
 */
public class TabIndicator extends Drawable {
    private Paint paint;
    private View view;
    /**
     * These sizes are static, so all instances share them and the most recent constructor's values
     * apply to every one.
     */
    private static int tabMargin;
    private static int tabHeight;
    private static int tabRadius;

    public TabIndicator(View view) {
        this.view = view;
        paint = new Paint();
        paint.setColor(Color.parseColor("#FADD4B"));
        tabMargin = CommonUtils.dip2px(view.getContext(), 12);
        tabHeight = CommonUtils.dip2px(view.getContext(), 3);
        tabRadius = CommonUtils.dip2px(view.getContext(), 4);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int startLeft = getIntValue("mIndicatorLeft");
        int startRight = getIntValue("mIndicatorRight");
        int radius = tabRadius;
        // A failed lookup yields 0 for both edges, which fails startRight > startLeft and draws
        // nothing. For example, edges at 100 and 300 with a 36px margin give a bar from x 136 to x
        // 264.
        if (startLeft >= 0 && startRight > startLeft) {
            canvas.drawRoundRect(new RectF(startLeft + tabMargin, view.getHeight() - tabHeight, startRight - tabMargin, view.getHeight()), radius, radius, paint);
        }
    }

    private int getIntValue(String name) {
        int value = 0;
        try {
            // getDeclaredField looks only at the view's exact runtime class, not its superclasses;
            // any failure is printed and 0 is returned.
            Field startLeft = view.getClass().getDeclaredField(name);
            startLeft.setAccessible(true);
            value = (int) startLeft.get(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
