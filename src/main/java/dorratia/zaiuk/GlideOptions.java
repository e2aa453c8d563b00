/*
 * A RequestOptions subclass whose extra methods each pass this instance to the matching static
 * method in ZaiUKGlideExtension, which changes it in place. Each then returns the same object, so
 * calls can chain. GlideRequest creates a fresh instance for each extension call and applies it,
 * which is how these options reach a request.
 */
package dorratia.zaiuk;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions with the options of ZaiUKGlideExtension (in the form Glide's annotation processor
 * generates).
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Overridden only to narrow the return type to GlideOptions, so chains keep the extension
    // methods.
    return (GlideOptions) super.apply(options);
  }

  @NonNull
  public GlideOptions asAvatar() {
    // The extension changes this object in place, so this object is returned rather than a new
    // one.
    ZaiUKGlideExtension.asAvatar(this);
    return this;
  }

  @NonNull
  public GlideOptions asRoundedImage() {
    ZaiUKGlideExtension.asRoundedImage(this);
    return this;
  }

  @NonNull
  public GlideOptions roundedCrop() {
    ZaiUKGlideExtension.roundedCrop(this);
    return this;
  }

  @NonNull
  public GlideOptions roundedCrop(int radius) {
    // The radius is passed through unchanged; its unit and any checks belong to the extension.
    ZaiUKGlideExtension.roundedCrop(this, radius);
    return this;
  }

  @NonNull
  public GlideOptions defaultAvatar() {
    ZaiUKGlideExtension.defaultAvatar(this);
    return this;
  }

  @NonNull
  public GlideOptions defaultRoundedAvatar() {
    ZaiUKGlideExtension.defaultRoundedAvatar(this);
    return this;
  }

  @NonNull
  public GlideOptions imageLoading() {
    ZaiUKGlideExtension.imageLoading(this);
    return this;
  }

  @NonNull
  public GlideOptions headLoading() {
    ZaiUKGlideExtension.headLoading(this);
    return this;
  }
}
