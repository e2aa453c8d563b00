/*
 * Decodes a barcode from an image file in two passes: a bounds-only decode reads the size, then a
 * subsampled decode supplies the pixels to ZXing's MultiFormatReader. A missing or unreadable file
 * and an image with no readable code both give null.
 */
package dorratia.zaiuk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code in a picture file (blocking; call off the main thread).
 */
public class QRCodeDecoder {

    /**
     * The code's text, or null when the picture holds none.
     */
    public static String syncDecodeQRCode(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        // The sample size is the longer side divided by 800, at least 1. A 4000x3000 photo gives
        // 5, which BitmapFactory rounds down to 4, for 1000x750 pixels. An unreadable file leaves
        // outWidth at -1, which gives 1.
        int sampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 800);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        if (bitmap == null) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER trades speed for a more thorough search, and CHARACTER_SET has byte
            // content read as UTF-8.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
