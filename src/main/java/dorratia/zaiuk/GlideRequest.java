/*
 * A RequestBuilder subclass for Glide image requests. It overrides the builder methods the app
 * uses solely to cast their result back to GlideRequest, so chains such as
 * load(...).asAvatar().placeholder(...) keep the extension methods available. Each extension
 * method builds a new GlideOptions, lets ZaiUKGlideExtension configure it, and merges it into this
 * request through apply. Both constructors are package-private, so only code in this package
 * creates requests.
 */
package dorratia.zaiuk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.net.URL;

/**
 * RequestBuilder whose chained calls stay GlideRequest and which carries the options of
 * ZaiUKGlideExtension (in the form Glide's annotation processor generates).
 */
@SuppressWarnings({"unused", "deprecation"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  // Copy constructor: carries another builder's settings into a request with a different transcode
  // type, as getDownloadOnlyRequest does for File.
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  // Creates a fresh request tied to one Glide instance and RequestManager, producing the given
  // transcode class.
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @CheckResult
  @NonNull
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Copies this request into a File request and adds Glide's download-only options, so the same
    // model is fetched into a file instead of being decoded for display.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int id) {
    // Casts the superclass result back to GlideRequest so the chain keeps the extension methods;
    // every override below follows the same pattern.
    return (GlideRequest<TranscodeType>) super.placeholder(id);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int id) {
    return (GlideRequest<TranscodeType>) super.error(id);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Fixes the target size in pixels instead of using the target view's size; for example,
    // override(200, 100) loads for a 200 by 100 target.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // Single-value form: the same size is used for width and height.
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  // Accepts only Bitmap transformations, which is the form the extension options and crops here
  // use.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> asAvatar() {
    // Every extension call builds its own GlideOptions, so no options object is shared between
    // requests. Options set there overwrite the same options set earlier in this chain.
    return apply(new GlideOptions().asAvatar());
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> asRoundedImage() {
    return apply(new GlideOptions().asRoundedImage());
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> roundedCrop() {
    return apply(new GlideOptions().roundedCrop());
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> roundedCrop(int radius) {
    // The radius is forwarded unchanged to the extension through a new GlideOptions.
    return apply(new GlideOptions().roundedCrop(radius));
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> defaultAvatar() {
    return apply(new GlideOptions().defaultAvatar());
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> defaultRoundedAvatar() {
    return apply(new GlideOptions().defaultRoundedAvatar());
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> imageLoading() {
    return apply(new GlideOptions().imageLoading());
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> headLoading() {
    return apply(new GlideOptions().headLoading());
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
    // All extension methods funnel through here, so a change to this cast affects every one of
    // them.
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    // Accepts any model Glide has a loader for; the typed overloads below cover specific model
    // kinds.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer id) {
    // Loads a raw or drawable resource by its id.
    return (GlideRequest<TranscodeType>) super.load(id);
  }

  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    // Kept deprecated, in line with RequestBuilder's own URL overload.
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
    // Loads image data already held in memory as bytes.
    return (GlideRequest<TranscodeType>) super.load(bytes);
  }

  @Override
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    // Gives an independent copy, so a configured request can serve another load without changing
    // this one.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
