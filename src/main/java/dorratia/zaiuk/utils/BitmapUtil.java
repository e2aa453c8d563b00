package dorratia.zaiuk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.OutputStream;

/**
 * View snapshots and saving pictures to the gallery.
 */
public class BitmapUtil {

    /**
     * Draws the view (at its laid-out size) into a bitmap; a view not yet laid out (inflated only)
     * is measured and laid out at its natural size first; null when it has no size.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // A view that was only inflated reports 0×0. UNSPECIFIED specs let it take its content
        // size, so it can be drawn without being on screen.
        if (view != null && (view.getWidth() <= 0 || view.getHeight() <= 0)) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Still zero after layout, for example with empty content. createBitmap rejects a zero
        // size, so null is returned instead.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG in the gallery; returns the new picture's Uri or null.
     */
    public static Uri saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        if (bmp == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picName + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert returns null when the provider refuses the row; nothing is written then.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        // The stream is closed on every path. Quality 100 is JPEG's highest.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
