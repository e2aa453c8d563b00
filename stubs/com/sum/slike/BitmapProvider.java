// Stand-in for SuperLike (com.sum.slike, not served): BitmapProvider, the bitmaps SuperLikeLayout
// draws: random emoji for the burst, digit bitmaps for the combo count and level badges.
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.util.Random;

public class BitmapProvider {

    public interface Provider {
        Bitmap getRandomBitmap();

        Bitmap getNumberBitmap(int number);

        Bitmap getLevelBitmap(int level);
    }

    public static class Builder {
        private final Context context;
        private int[] drawableArray;
        private int[] numberDrawableArray;
        private int[] levelDrawableArray;
        private int cacheSize = 32;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setCacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setDrawableArray(int[] drawableArray) {
            this.drawableArray = drawableArray;
            return this;
        }

        public Builder setNumberDrawableArray(int[] numberDrawableArray) {
            this.numberDrawableArray = numberDrawableArray;
            return this;
        }

        public Builder setLevelDrawableArray(int[] levelDrawableArray) {
            this.levelDrawableArray = levelDrawableArray;
            return this;
        }

        public Provider build() {
            return new DefaultProvider(context, cacheSize, drawableArray, numberDrawableArray, levelDrawableArray);
        }
    }

    private static class DefaultProvider implements Provider {
        private final Context context;
        private final LruCache<Integer, Bitmap> cache;
        private final int[] drawables;
        private final int[] numbers;
        private final int[] levels;
        private final Random random = new Random();

        DefaultProvider(Context context, int cacheSize, int[] drawables, int[] numbers, int[] levels) {
            this.context = context;
            this.cache = new LruCache<>(Math.max(1, cacheSize));
            this.drawables = drawables;
            this.numbers = numbers;
            this.levels = levels;
        }

        private Bitmap get(int[] array, int index) {
            if (array == null || index < 0 || index >= array.length) {
                return null;
            }
            Bitmap bitmap = cache.get(array[index]);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), array[index]);
                if (bitmap != null) {
                    cache.put(array[index], bitmap);
                }
            }
            return bitmap;
        }

        @Override
        public Bitmap getRandomBitmap() {
            return drawables == null || drawables.length == 0 ? null : get(drawables, random.nextInt(drawables.length));
        }

        @Override
        public Bitmap getNumberBitmap(int number) {
            return get(numbers, number);
        }

        @Override
        public Bitmap getLevelBitmap(int level) {
            return get(levels, level);
        }
    }
}
