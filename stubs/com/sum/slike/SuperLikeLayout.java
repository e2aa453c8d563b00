// Stand-in for SuperLike (not served): SuperLikeLayout, an overlay that, on each launch(x, y),
// throws a burst of the provider's emoji up and out from that point and shows the running combo
// count (taps less than a second apart) as digit bitmaps, with a level badge every ten.
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class SuperLikeLayout extends View {

    private static final long DURATION = 800;
    private static final long COMBO_INTERVAL = 1000;
    private static final int PARTICLES = 6;

    private BitmapProvider.Provider provider;
    private final List<Particle> particles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private int combo;
    private long lastLaunch;
    private int comboX, comboY;

    private static class Particle {
        Bitmap bitmap;
        float x, y, vx, vy;
        long start;
    }

    public SuperLikeLayout(Context context) {
        super(context);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProvider(BitmapProvider.Provider provider) {
        this.provider = provider;
    }

    public void launch(int x, int y) {
        long now = SystemClock.uptimeMillis();
        combo = now - lastLaunch < COMBO_INTERVAL ? combo + 1 : 1;
        lastLaunch = now;
        comboX = x;
        comboY = y;
        if (provider != null) {
            float speed = getResources().getDisplayMetrics().density * 0.5f;
            for (int i = 0; i < PARTICLES; i++) {
                Particle p = new Particle();
                p.bitmap = provider.getRandomBitmap();
                if (p.bitmap == null) {
                    continue;
                }
                double angle = Math.PI * (0.15 + 0.7 * random.nextDouble());
                float v = speed * (0.6f + random.nextFloat());
                p.x = x;
                p.y = y;
                p.vx = (float) (Math.cos(angle) * v);
                p.vy = (float) (-Math.sin(angle) * v);
                p.start = now;
                particles.add(p);
            }
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float gravity = getResources().getDisplayMetrics().density * 0.001f;
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle p = it.next();
            long t = now - p.start;
            if (t > DURATION) {
                it.remove();
                continue;
            }
            float px = p.x + p.vx * t;
            float py = p.y + p.vy * t + gravity * t * t / 2;
            paint.setAlpha((int) (255 * (1 - (float) t / DURATION)));
            canvas.drawBitmap(p.bitmap, px - p.bitmap.getWidth() / 2f, py - p.bitmap.getHeight() / 2f, paint);
        }
        paint.setAlpha(255);
        if (provider != null && now - lastLaunch < COMBO_INTERVAL && combo > 1) {
            drawCombo(canvas);
        }
        if (!particles.isEmpty() || now - lastLaunch < COMBO_INTERVAL) {
            postInvalidateOnAnimation();
        }
    }

    private void drawCombo(Canvas canvas) {
        String digits = String.valueOf(combo);
        float left = comboX;
        float bottom = comboY - getResources().getDisplayMetrics().density * 40;
        Bitmap level = provider.getLevelBitmap(combo / 10);
        if (level != null && combo >= 10) {
            canvas.drawBitmap(level, left - level.getWidth(), bottom - level.getHeight(), paint);
        }
        for (int i = 0; i < digits.length(); i++) {
            Bitmap digit = provider.getNumberBitmap(digits.charAt(i) - '0');
            if (digit != null) {
                canvas.drawBitmap(digit, left, bottom - digit.getHeight(), paint);
                left += digit.getWidth();
            }
        }
    }
}
