/*
 * Wraps common Glide requests (plain, with placeholder, original size, circular and rounded) in
 * static methods that each check canLoad first and then start a request into the given ImageView.
 * canLoad refuses a null context or view and an Activity that is finishing or destroyed, so those
 * calls quietly do nothing. Every rounded variant centre-crops before rounding, so the corners are
 * cut from the cropped frame. Two of them pass the radius straight to GlideRoundedTransformation,
 * while loadImageWithRounderC converts dp to pixels itself for Glide's RoundedCorners.
 */
package dorratia.zaiuk.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import dorratia.zaiuk.GlideRoundedTransformation;

/**
 * Image loading through Glide. The model may be a URL string, a Uri, a File or a resource id.
 * Rounded corner radii are in dp.
 */
public class GlideUtil {

    /**
     * Glide refuses loads for a destroyed activity; such loads are skipped.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        // A null context or view counts as nothing to load, not as an error.
        if (context == null || imageView == null) {
            return false;
        }
        // Only an Activity context has a lifecycle to check here; any other context is always
        // allowed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void loadImage(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The same drawable serves as the placeholder while loading and as the error image when the
     * load fails.
     */
    public static void loadImageWithPlaceholder(Context context, Object url, int placeholder, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadImageWithOriginSize(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        // Target.SIZE_ORIGINAL on both axes makes Glide decode at the source's own pixel size
        // instead of the view's size.
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImageWithPlaceholder(Context context, Object url, int placeholder, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadImageWithRounder(Context context, Object url, ImageView imageView, int radius) {
        if (!canLoad(context, imageView)) return;
        // The order of transforms matters: CenterCrop fills the view's bounds first, then
        // GlideRoundedTransformation rounds that result, receiving the radius unconverted.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new GlideRoundedTransformation(radius)))
                .into(imageView);
    }

    public static void loadImageWithRounderWithPlaceHolder(Context context, Object url, ImageView imageView, int radius, int placeholder) {
        if (!canLoad(context, imageView)) return;
        // Uses the same crop-then-round chain as loadImageWithRounder, with one drawable as both
        // placeholder and error image.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new GlideRoundedTransformation(radius))
                        .placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Centre-cropped with Glide's own rounded corners.
     */
    public static void loadImageWithRounderC(Context context, Object url, ImageView imageView, int radius) {
        if (!canLoad(context, imageView)) return;
        // The dp radius is converted to pixels and floored at 1 because RoundedCorners rejects a
        // radius that is not above zero; a radius of 0 still yields 1 px.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtils.dp2px(context, radius)))))
                .into(imageView);
    }
}
