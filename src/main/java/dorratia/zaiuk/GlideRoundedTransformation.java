/*
 * Glide transformation that redraws a decoded bitmap with rounded corners. It paints the source
 * through a shader into a rounded rectangle on a bitmap of the same size, so everything outside
 * the rectangle stays transparent. The radius, and the optional clip width and height, are
 * converted from dp to pixels through the application context. The default constructor is the
 * exception: it uses 8 directly as pixels. The outWidth and outHeight that Glide passes in are
 * ignored, and the result always has the source's dimensions.
 */
package dorratia.zaiuk;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import dorratia.zaiuk.utils.CommonUtils;

import java.security.MessageDigest;

/**
 * 自定义圆角Transformation
 */
public class GlideRoundedTransformation extends BitmapTransformation {

    /**
     * This value is used in pixels as it stands and is not passed through dip2px.
     */
    private static final int DEF_RADIUS = 8;
    private int mRadius;
    /**
     * A zero width or height means the rounded rectangle uses the source's own dimension on that
     * axis.
     */
    private int mH=0;
    private int mW=0;

    public GlideRoundedTransformation() {
        this.mRadius = DEF_RADIUS;
    }
    public GlideRoundedTransformation(int radius) {
        // Needs ZaiUKApplication.getContext(), so the application's onCreate must have run first.
        this.mRadius = CommonUtils.dip2px(ZaiUKApplication.getContext(),radius) ;
    }

    public GlideRoundedTransformation(int radius,int mW,int mH) {
        this.mRadius = CommonUtils.dip2px(ZaiUKApplication.getContext(),radius) ;
        this.mW=CommonUtils.dip2px(ZaiUKApplication.getContext(),mW);
        this.mH=CommonUtils.dip2px(ZaiUKApplication.getContext(),mH);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundedBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    private Bitmap roundedBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A pooled bitmap of the exact size is reused when one is available, and a new ARGB_8888
        // bitmap is created only if the pool has none. ARGB_8888 keeps the alpha that the
        // transparent corners need.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP repeats the edge pixels if the rectangle is larger than the source. Anything past
        // the source-sized output bitmap is cut off anyway.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // Example: for a 200x100 source with mW=0, mH=0 and mRadius=16, the rectangle is
        // (0,0,200,100) with 16px corners. With mW=120 px, only the left 120 px are drawn, and the
        // rest stays transparent.
        canvas.drawRoundRect(new RectF(0, 0,mW==0?source.getWidth():mW, mH==0?source.getHeight():mH), mRadius, mRadius, paint);
        return bitmap;
    }
}
