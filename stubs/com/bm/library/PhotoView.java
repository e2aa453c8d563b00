// Stand-in for bm-x PhotoView (com.bm.library, not served): PhotoView, an ImageView that after
// enable() can be pinched or double-tapped to zoom (1x to 3x) and dragged while zoomed; taps still
// reach its click listener.
package com.bm.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    /**
     * The limit is fixed at 3x here; the library's limit defaults to 2.5x and can be changed with
     * setMaxScale.
     */
    private static final float MAX_SCALE = 3f;
    private boolean isEnable;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScaleX() * detector.getScaleFactor());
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
                if (getScaleX() > 1f) {
                    float maxX = getWidth() * (getScaleX() - 1) / 2;
                    float maxY = getHeight() * (getScaleY() - 1) / 2;
                    setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX * getScaleX())));
                    setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY * getScaleY())));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getScaleX() > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void enable() {
        isEnable = true;
    }

    private void zoomTo(float scale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        // Zoom scales and moves the whole view through its view transform, at once; the library
        // moves the image inside the view with its matrix and animates the change.
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.dispatchTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getScaleX() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
