// Stand-in for LargeImageView (not served): LargeImageView, shows a possibly huge image decoded
// down-sampled to about the view's size, centred to fit; pinch or double tap zooms (within the
// hook's minimum and maximum, 1 = fit), dragging pans.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

import java.io.IOException;

public class LargeImageView extends View {

    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale);

        float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale);
    }

    private BitmapDecoderFactory factory;
    private Bitmap bitmap;
    private int imageWidth;
    private int imageHeight;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private CriticalScaleValueHook criticalScaleValueHook;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offsetX -= distanceX;
                offsetY -= distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(scale > 1f ? 1f : Math.min(2f, getMaxScale()));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setImage(BitmapDecoderFactory factory) {
        this.factory = factory;
        this.bitmap = null;
        this.scale = 1f;
        this.offsetX = 0;
        this.offsetY = 0;
        invalidate();
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook criticalScaleValueHook) {
        this.criticalScaleValueHook = criticalScaleValueHook;
    }

    private void setScale(float newScale) {
        scale = Math.max(getMinScale(), Math.min(getMaxScale(), newScale));
        if (scale <= 1f) {
            offsetX = 0;
            offsetY = 0;
        }
        invalidate();
    }

    private float getMinScale() {
        return criticalScaleValueHook == null ? 1f : criticalScaleValueHook.getMinScale(this, imageWidth, imageHeight, 1f);
    }

    private float getMaxScale() {
        return criticalScaleValueHook == null ? 4f : criticalScaleValueHook.getMaxScale(this, imageWidth, imageHeight, 4f);
    }

    private void decode() {
        BitmapRegionDecoder decoder = null;
        try {
            decoder = factory.made();
            imageWidth = decoder.getWidth();
            imageHeight = decoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (imageWidth / (options.inSampleSize * 2) >= getWidth() * 2 || imageHeight / (options.inSampleSize * 2) >= getHeight() * 2) {
                options.inSampleSize *= 2;
            }
            // The whole image is decoded once, at a single sample size. Zooming then stretches
            // this bitmap. The library instead decodes sharper regions of the image as the zoom
            // grows.
            bitmap = decoder.decodeRegion(new Rect(0, 0, imageWidth, imageHeight), options);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            factory = null;
            if (decoder != null) {
                decoder.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null && factory != null && getWidth() > 0 && getHeight() > 0) {
            decode();
        }
        if (bitmap == null || imageWidth == 0 || imageHeight == 0) {
            return;
        }
        float fit = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight) * scale;
        float w = imageWidth * fit;
        float h = imageHeight * fit;
        float left = (getWidth() - w) / 2 + offsetX;
        float top = (getHeight() - h) / 2 + offsetY;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + w, top + h), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
