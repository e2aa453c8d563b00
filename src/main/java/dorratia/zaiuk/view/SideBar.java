/*
 * Index strip that draws its letters in equal-height rows and maps the finger's height to a row.
 * setData replaces the letters and clears the highlight, and onDraw paints the chosen row in blue.
 * onTouchEvent moves the highlight and notifies the listener whenever the finger enters a new row.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar of letters (given by setData, repeats collapsed); touching or sliding over
 * it reports the letter under the finger.
 */
public class SideBar extends View {

    private String[] letters = new String[0];
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * Letters in list order; each letter is shown once, at its first occurrence.
     */
    public void setData(String[] data) {
        // LinkedHashSet keeps first-occurrence order and drops repeats, e.g. A, B, A, C becomes A,
        // B, C; null entries are skipped and a null array leaves no letters.
        java.util.LinkedHashSet<String> set = new java.util.LinkedHashSet<>();
        if (data != null) {
            for (String s : data) {
                if (s != null) {
                    set.add(s);
                }
            }
        }
        letters = set.toArray(new String[0]);
        choose = -1;
        requestLayout();
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            // Rows are height / count tall, e.g. 520 px and 26 letters give 20 px; subtracting the
            // mean of ascent and descent centres each baseline in its row.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        // Same division as drawing: y 105 of 520 px with 26 letters gives 5.25, row 5; casting
        // truncates toward zero, so a finger slightly above the top still maps to row 0.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                // Rows out of range and the row already chosen are skipped, so the listener hears
                // each letter once per entry; lifting clears the highlight without a callback.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    invalidate();
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                }
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
