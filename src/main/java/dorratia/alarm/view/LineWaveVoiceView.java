/*
 * Draws eight bars on each side of a centred text. It animates them with a runnable that assigns
 * random heights and redraws every 100 ms. startRecord and stopRecord toggle the recording flag
 * that keeps the runnable reposting itself.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * Recording indicator: a line of text (the recorded time or a hint) between two rows of bars
 * that move like a sound wave while recording.
 */
public class LineWaveVoiceView extends View {

    private static final int BARS = 8;
    private static final long FRAME_MS = 100;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fractions of the maximum half-height, kept between 0.2 and 1.0; 0.2 is the resting height.
     */
    private final float[] heights = new float[BARS];
    private final Random random = new Random();
    private String text = "";
    private boolean recording;

    private final Runnable wave = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BARS; i++) {
                heights[i] = 0.2f + random.nextFloat() * 0.8f;
            }
            invalidate();
            // Reposting only while recording lets the loop end by itself once the flag is cleared.
            if (recording) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public LineWaveVoiceView(Context context) {
        super(context);
        init();
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setColor(Color.parseColor("#FF5555"));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(dp(3));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < BARS; i++) {
            heights[i] = 0.2f;
        }
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void startRecord() {
        recording = true;
        // Removing the callback first keeps repeated startRecord calls from running two loops at
        // once.
        removeCallbacks(wave);
        post(wave);
    }

    public void stopRecord() {
        recording = false;
        removeCallbacks(wave);
        text = "";
        for (int i = 0; i < BARS; i++) {
            heights[i] = 0.2f;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending frame so no callback runs after the view leaves the window.
        removeCallbacks(wave);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 200 × 30 dp; resolveSize honours exact or at-most sizes from the parent.
        setMeasuredDimension(resolveSize((int) dp(200), widthMeasureSpec), resolveSize((int) dp(30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Bars start at least 30 dp from centre (a 20 dp half-text minimum plus 10 dp). For
        // example, text 60 dp wide gives 40 dp, with the outermost bar at 40 + 7 × 7 = 89 dp.
        float textHalf = Math.max(textPaint.measureText(text) / 2f, dp(20)) + dp(10);
        float gap = dp(7);
        // At the default 30 dp height the tallest bar spans 2 × 13 dp, leaving room for the
        // rounded stroke ends.
        float maxHalf = getHeight() / 2f - dp(2);
        for (int i = 0; i < BARS; i++) {
            float half = maxHalf * heights[i];
            float offset = textHalf + i * gap;
            canvas.drawLine(centerX - offset, centerY - half, centerX - offset, centerY + half, linePaint);
            canvas.drawLine(centerX + offset, centerY - half, centerX + offset, centerY + half, linePaint);
        }
        // ascent is negative, so subtracting half of descent + ascent lowers the baseline enough
        // to centre the text vertically.
        canvas.drawText(text, centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
