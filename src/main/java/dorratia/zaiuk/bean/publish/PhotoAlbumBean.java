/*
 * Holds one image path with its view state: a Matrix, a scale, after-scale X and Y values, a
 * seeBig flag, a selection flag, a showScale and a center point. The path and Matrix reference are
 * set once in the constructor, and every other value has a setter so it can change after
 * construction.
 */
package dorratia.zaiuk.bean.publish;

import android.graphics.Matrix;

/**
 * 相册中的一张图片及其缩放状态
 */
public class PhotoAlbumBean {
    private String path;
    /**
     * Only the reference is stored, so changes made through getMatrix(), or by whoever passed the
     * Matrix in, act on the same object.
     */
    private Matrix matrix;
    private float scale;
    private float afterScaleX;
    private float afterScaleY;
    private boolean seeBig;
    private boolean selected;
    /**
     * Not set by the constructor; it reads -1 until setShowScale is called.
     */
    private float showScale = -1;
    /**
     * centerX and centerY start at 0 until their setters are called.
     */
    private float centerX;
    private float centerY;

    /**
     * Takes every state value except showScale and the center point from its arguments.
     */
    public PhotoAlbumBean(String path, Matrix matrix, float scale, float afterScaleX, float afterScaleY, boolean seeBig, boolean selected) {
        this.path = path;
        this.matrix = matrix;
        this.scale = scale;
        this.afterScaleX = afterScaleX;
        this.afterScaleY = afterScaleY;
        this.seeBig = seeBig;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getAfterScaleX() {
        return afterScaleX;
    }

    public void setAfterScaleX(float afterScaleX) {
        this.afterScaleX = afterScaleX;
    }

    public float getAfterScaleY() {
        return afterScaleY;
    }

    public void setAfterScaleY(float afterScaleY) {
        this.afterScaleY = afterScaleY;
    }

    public boolean isSeeBig() {
        return seeBig;
    }

    public void setSeeBig(boolean seeBig) {
        this.seeBig = seeBig;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getShowScale() {
        return showScale;
    }

    public void setShowScale(float showScale) {
        this.showScale = showScale;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }
}
