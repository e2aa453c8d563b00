/*
 * Draws a filled white triangle pointing down. Its base spans the full width along the top edge
 * and its tip meets the bottom centre. Measuring asks for a 16dp by 8dp area. Drawing rebuilds the
 * path from the view's actual size each time, so the shape follows whatever size the parent
 * grants.
 */
package dorratia.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Small white triangle pointing down, drawn under a popup card so the card points at the button
 * that opened it.
 */
public class SanJiaoView extends View {

    /**
     * Kept as fields so onDraw allocates nothing; the path is reset before each reuse.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SanJiaoView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public SanJiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 8dp converted to pixels and truncated. At density 2.0 this is 16px, so the preferred
        // size is 32 by 16 px before resolveSize applies the parent's limits.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // Top-left, then top-right, then bottom-centre: the base lies on the top edge, so the tip
        // points down.
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() / 2f, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
