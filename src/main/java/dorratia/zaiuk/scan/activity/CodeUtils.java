package dorratia.zaiuk.scan.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code helpers on zxing: make a QR bitmap (optionally with a logo in the middle), read the text
 * of a code in a bitmap, and set up a CaptureFragment.
 */
public class CodeUtils {

    /**
     * Argument key shared by setFragmentArgs and CaptureFragment.onCreateView.
     */
    public static final String LAYOUT_ID = "layout_id";

    /**
     * QR code of text, w x h pixels, black on white; a logo, when given, is drawn in the centre at
     * a fifth of the width.
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        // Empty text or a size of zero or less gives null without calling zxing.
        if (text == null || text.isEmpty() || w <= 0 || h <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Quiet zone of one module around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            // Row-major order: pixel (x, y) is at y * w + x, so with w 300 the pixel (10, 2) is
            // index 610.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if (logo != null) {
                // The logo square is sized on the width even when h differs. With w and h of 500
                // it is 100 px, placed at (200, 200).
                int size = w / 5;
                int left = (w - size) / 2;
                int top = (h - size) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * Text of the code found in bitmap, or null when there is none.
     */
    public static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The whole bitmap is read as ARGB ints, row by row, the layout RGBLuminanceSource
        // expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gives the capture fragment the layout to show (0: its default).
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        // -1 leaves the fragment's arguments as they are. 0 is stored and means no extra layout.
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
