package dorratia.zaiuk.view.photoview;

import android.graphics.RectF;

/**
 * Told whenever PhotoView's zoom or pan changes, with the rectangle the image now covers in the
 * view's coordinates.
 */
public interface OnMatrixChangedListener {
    /**
     * Each call receives a new RectF, which the listener may keep.
     */
    void onMatrixChanged(RectF rect);
}
