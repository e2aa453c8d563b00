/*
 * Builds one BitmapProvider.Provider whose three getters render text to bitmaps: a random emoji in
 * red, or a number or clamped level word in orange. All are bold and sized in dp times screen
 * density. Rendered bitmaps are kept in a per-provider cache keyed by the text alone.
 */
package dorratia.zaiuk.like;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.LruCache;

import com.sum.slike.BitmapProvider;

import java.util.Random;

/**
 * Bitmaps for the like burst (SuperLikeLayout): random emoji for the particles, digits for the
 * combo count and a word for each combo level, drawn from text at the screen's density.
 */
public class BitmapProviderFactory {

    private static final String[] EMOJI = {"❤", "👍", "😄", "🎉", "🌹", "⭐", "😍", "💯"};
    private static final String[] LEVELS = {"Nice!", "Great!", "Excellent!", "Perfect!"};

    public static BitmapProvider.Provider getHDProvider(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        return new BitmapProvider.Provider() {
            // With default sizing, LruCache counts entries, so up to 32 texts are kept. The
            // text-only key works because emoji, digit strings and level words never share text.
            private final LruCache<String, Bitmap> cache = new LruCache<>(32);
            private final Random random = new Random();

            @Override
            public Bitmap getRandomBitmap() {
                return text(EMOJI[random.nextInt(EMOJI.length)], 32, Color.RED);
            }

            @Override
            public Bitmap getNumberBitmap(int number) {
                return text(String.valueOf(number), 24, Color.parseColor("#FF8A00"));
            }

            @Override
            public Bitmap getLevelBitmap(int level) {
                // Out-of-range levels clamp to the ends: -1 gives "Nice!" and 9 gives "Perfect!".
                return text(LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))], 18, Color.parseColor("#FF8A00"));
            }

            private Bitmap text(String text, int sizeDp, int color) {
                Bitmap bitmap = cache.get(text);
                if (bitmap != null) {
                    return bitmap;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // For example, 24 dp at density 3.0 is 72 px.
                paint.setTextSize(sizeDp * density);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
                int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Drawing the baseline at -ascent puts the top of the ascent at y = 0, so glyphs
                // fit between 0 and descent - ascent.
                new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
                // Later calls with the same text return this same Bitmap instance.
                cache.put(text, bitmap);
                return bitmap;
            }
        };
    }
}
