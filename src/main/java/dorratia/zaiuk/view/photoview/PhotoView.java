/*
 * Draws its picture through drawMatrix, which applyMatrix rebuilds as the base fit followed by the
 * user's supp matrix, so zoom and pan act in view coordinates on the fitted picture. The base fit
 * is redone when the drawable or the view size changes. Gestures, setScale and setSuppMatrix
 * change only the supp matrix. Each rebuild also reports the drawable's bounds, mapped by
 * drawMatrix, to the listener.
 */
package dorratia.zaiuk.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view the user can pinch-zoom and drag. The picture is first fitted and centred (base
 * matrix); the user's zoom and pan live in a second, "supp" matrix that callers can read, store
 * and restore.
 */
public class PhotoView extends AppCompatImageView {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnMatrixChangedListener matrixChangeListener;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The MATRIX scale type makes ImageView draw with the matrix given to setImageMatrix
        // instead of its own fit.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the pinch focus point and multiplies the current zoom by each
                // event's factor, so the zoom builds up over the pinch.
                suppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector gives each distance as previous minus current position, so it is
                // negated to move the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    /** Current zoom of the user's matrix (1 = as fitted). */
    public float getScale() {
        suppMatrix.getValues(values);
        // Takes the length of the matrix's first column so that a rotation would not hide the
        // scale; setScale(2) leaves scaleX 2 and skewY 0, which gives 2.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms to scale around the view's centre, replacing any pan. */
    public void setScale(float scale) {
        suppMatrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    /** Copies the user's zoom and pan into matrix. */
    public void getSuppMatrix(Matrix matrix) {
        matrix.set(suppMatrix);
    }

    public boolean setSuppMatrix(Matrix matrix) {
        if (matrix == null) {
            return false;
        }
        suppMatrix.set(matrix);
        applyMatrix();
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The supp matrix is left as it is, so the current zoom and pan carry over to the new
        // picture.
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout the width and height are 0 and the fit stays identity; this
        // redoes the fit once the real size is known.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress, scroll events are not passed on, so two fingers do not
        // also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (getParent() != null) {
            // Stops parent views from taking over the drag until the finger lifts.
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        return true;
    }

    /** Fits the picture inside the view, centred. */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // Called from the ImageView constructor, before the fields exist.
        if (baseMatrix == null) {
            return;
        }
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            // CENTER keeps the aspect ratio: a 200x100 picture in a 400x400 view is scaled by 2 to
            // 400x200 and moved down by 100.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
        Drawable drawable = getDrawable();
        if (matrixChangeListener != null && drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            matrixChangeListener.onMatrixChanged(rect);
        }
    }
}
