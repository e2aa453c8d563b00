/*
 * Process-wide helper that loads a picker picture into an ImageView with Glide, preferring an
 * existing thumbnail file over the source path.
 */
package dorratia.zaiuk.view.PhotoPicker;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows local pictures in the photo picker: the thumbnail when it exists on disk, otherwise the
 * picture itself, loaded with Glide.
 */
public class ImageDisplayer {

    private static ImageDisplayer instance;
    private final Context context;

    private ImageDisplayer(Context context) {
        // The application context is kept so the shared instance does not hold the Activity that
        // first asked for it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ImageDisplayer getInstance(Context context) {
        if (instance == null) {
            instance = new ImageDisplayer(context);
        }
        return instance;
    }

    public void displayBmp(ImageView imageView, String thumbPath, String sourcePath) {
        // The thumbnail is used only when its path is non-empty and the file exists; an empty
        // fallback clears the view.
        String path = !TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists() ? thumbPath : sourcePath;
        if (TextUtils.isEmpty(path)) {
            imageView.setImageBitmap(null);
            return;
        }
        Glide.with(context).load(new File(path)).centerCrop().into(imageView);
    }
}
