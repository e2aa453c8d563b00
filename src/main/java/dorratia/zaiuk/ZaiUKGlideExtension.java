/*
 * Sets up named Glide request presets, each a static @GlideOption method that edits the
 * RequestOptions it is given. Most pair a placeholder and error drawable with a circle crop or a
 * rounded-corner transform, and Glide exposes each one as a chainable option on its generated
 * request builders.
 */
package dorratia.zaiuk;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.graphics.Bitmap;
import com.bumptech.glide.request.RequestOptions;

@GlideExtension
public class ZaiUKGlideExtension {

    /**
     * Glide extension classes must have a private constructor; the class only holds static
     * options.
     */
    private ZaiUKGlideExtension() {
    }


    @GlideOption
    public static void asAvatar(RequestOptions options) {
        // The same avatar drawable is used while loading and on failure, and the loaded bitmap is
        // cut to a circle.
        options.placeholder(R.mipmap.img_def_avatar)
                .error(R.mipmap.img_def_avatar)
                .circleCrop();
    }

    @GlideOption
    public static void asRoundedImage(RequestOptions options) {
        // CenterCrop runs first inside the MultiTransformation, so the corners are rounded on the
        // already-cropped bitmap. The radius is the line_space_extra_mid dimension in pixels, read
        // through the application context, so that context must exist when this option is applied.
        options.placeholder(R.mipmap.ic_def_rounded_avatar)
                .error(R.mipmap.ic_def_rounded_avatar)
                .centerCrop()
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new GlideRoundedTransformation(ZaiUKApplication.getContext().getResources().getDimensionPixelSize(R.dimen.line_space_extra_mid))));
    }

    @GlideOption
    public static void roundedCrop(RequestOptions options) {
        // Uses the transformation's no-argument constructor, so the radius is whatever default
        // GlideRoundedTransformation defines.
        options.transform(new GlideRoundedTransformation());
    }

    @GlideOption
    public static void roundedCrop(RequestOptions options, int radius) {
        options.transform(new GlideRoundedTransformation(radius));
    }

    @GlideOption
    public static void defaultAvatar(RequestOptions options) {
        options.placeholder(R.mipmap.img_def_avatar)
                .error(R.mipmap.img_def_avatar);
    }

    @GlideOption
    public static void defaultRoundedAvatar(RequestOptions options) {
        options.placeholder(R.mipmap.ic_def_rounded_avatar)
                .error(R.mipmap.ic_def_rounded_avatar);
    }
    @GlideOption
    public static void imageLoading(RequestOptions options) {
        options.placeholder(R.mipmap.img_def_loading)
                .error(R.mipmap.img_def_loading);
    }  @GlideOption
    public static void headLoading(RequestOptions options) {
        options.placeholder(R.mipmap.img_def_avatar)
                .error(R.mipmap.img_def_avatar);
    }


}
