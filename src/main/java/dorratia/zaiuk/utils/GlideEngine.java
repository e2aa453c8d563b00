/*
 * Adapts Glide to PictureSelector's ImageEngine, so the picker's grid cells, folder covers, GIFs
 * and preview pages all load through the one instance that createGlideEngine returns. Grid and
 * folder thumbnails are fixed-size, centre-cropped requests that show the library's placeholder
 * while loading. The two preview overloads both go through loadPreview, which decodes a full
 * Bitmap first so that its width and height can decide, via MediaUtils.isLongImg, which of the two
 * views shows it. The preview overloads differ only in whether a loading callback is shown before
 * the decode and hidden after it.
 */
package dorratia.zaiuk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import dorratia.zaiuk.R;

/**
 * PictureSelector's image loader backed by Glide. Long images in the preview go to the
 * subsampling view, other images to the plain ImageView.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created lazily by createGlideEngine; the private constructor leaves that method as the only
     * way to get an instance.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The indicator is shown before the request starts, and loadPreview hides it on success
        // and on failure; a cleared request hides nothing.
        if (callback != null) {
            callback.onShowLoading();
        }
        loadPreview(context, url, imageView, longImageView, callback);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        loadPreview(context, url, imageView, longImageView, null);
    }

    private void loadPreview(Context context, String url, ImageView imageView,
                             SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loads as a Bitmap rather than straight into a view, so the decoded size is known before
        // choosing the view; the no-argument CustomTarget asks for the original size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                boolean isLong = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImageView != null) {
                    longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                }
                // Exactly one of the two views ends up visible: the long view only when the image
                // is long and that view exists, otherwise the ImageView, so a long image falls
                // back to the ImageView when longImageView is null.
                imageView.setVisibility(isLong && longImageView != null ? View.GONE : View.VISIBLE);
                if (isLong && longImageView != null) {
                    // Quick-scale and zoom are enabled before the bitmap is set, so gestures work
                    // from the first display.
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, null, 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // Nothing is released here: the bitmap has already been handed to a view, and the
            // loading indicator is not touched.
            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // An override of 180x180 with sizeMultiplier 0.5 makes Glide decode at about 90x90 pixels
        // and then centre-crop; the placeholder shows until the bitmap arrives.
        Glide.with(context).asBitmap().load(url)
                .apply(new RequestOptions().override(180, 180).centerCrop().sizeMultiplier(0.5f)
                        .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells request 200x200 pixels, centre-cropped and without a size multiplier, so they
        // decode larger than folder covers.
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(200, 200).centerCrop()
                        .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(imageView);
    }
}
