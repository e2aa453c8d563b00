/*
 * Converts a time range of a video into a GIF89a file on a background thread. encoder samples
 * frames at fixed steps and writes the header once the first frame fixes the size. It then appends
 * each frame through writeFrame, which maps pixels to palette indices for writeLzw, and writeLzw
 * packs codes through BitWriter into length-prefixed sub-blocks. Events reach TranslateCallback
 * only through post, which drops them while no callback is set, so setCallback belongs before
 * encoder.
 */
package dorratia.zaiuk.gif.gifencoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a stretch of a video into an animated GIF. Frames are taken with MediaMetadataRetriever,
 * scaled to at most MAX_WIDTH wide, mapped to a fixed 216-colour palette and LZW-compressed.
 * The first frame is also saved as a JPEG cover. Work runs on its own thread; the callback is
 * called on the main thread.
 */
public class GifExtractor {

    private static final int MAX_WIDTH = 320;

    private final Context context;
    private final String videoPath;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TranslateCallback callback;

    public GifExtractor(Context context, String videoPath) {
        this.context = context;
        this.videoPath = videoPath;
    }

    public void setCallback(TranslateCallback callback) {
        this.callback = callback;
    }

    /**
     * Encodes the video from begin to end (ms) into gifPath, taking fps frames per second of
     * video; the GIF plays speed frames per second.
     */
    public void encoder(String gifPath, long begin, long end, int fps, int speed) {
        post(() -> callback.onStart());
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(gifPath))) {
                if (videoPath.startsWith("content://")) {
                    retriever.setDataSource(context, Uri.parse(videoPath));
                } else {
                    retriever.setDataSource(videoPath);
                }
                // fps 10 gives a 100 ms step, so begin 0 to end 3000 yields 30 frames. fps below 1
                // counts as 1, and a range shorter than one step still yields one frame.
                long step = 1000L / Math.max(1, fps);
                int total = (int) Math.max(1, (end - begin) / step);
                // Delay is in hundredths of a second: speed 10 gives 10, i.e. 0.1 s per frame.
                int delay = 100 / Math.max(1, speed);
                int width = 0;
                int height = 0;
                for (int i = 0; i < total; i++) {
                    // getFrameAtTime takes microseconds, hence the * 1000.
                    Bitmap frame = retriever.getFrameAtTime((begin + i * step) * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                    // A missing first frame fails the whole job, while a later gap ends the GIF
                    // early with the frames already written.
                    if (frame == null) {
                        if (i == 0) {
                            throw new IOException("no frame");
                        }
                        break;
                    }
                    String thumbPath = "";
                    if (i == 0) {
                        // '/x/clip.gif' gives '/x/clip_cover.jpg', and a path without .gif just
                        // gets '_cover.jpg' appended.
                        thumbPath = gifPath.replaceAll("\\.gif$", "") + "_cover.jpg";
                        try (OutputStream cover = new FileOutputStream(thumbPath)) {
                            frame.compress(Bitmap.CompressFormat.JPEG, 90, cover);
                        }
                        // The size comes from the first frame with its aspect ratio kept, so
                        // 1280x720 gives 320x180. The header needs this size, which is why it is
                        // written here; every later frame is scaled to it.
                        width = Math.min(MAX_WIDTH, frame.getWidth());
                        height = Math.max(1, frame.getHeight() * width / frame.getWidth());
                        writeHeader(out, width, height);
                    }
                    Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true);
                    writeFrame(out, scaled, delay);
                    final String path = thumbPath;
                    // The reported size is the unscaled video frame, not the GIF size.
                    final int w = frame.getWidth();
                    final int h = frame.getHeight();
                    final int progress = (i + 1) * 100 / total;
                    post(() -> callback.onUpdate(path, w, h, progress));
                }
                // The GIF trailer is written here, even after an early stop.
                out.write(0x3B);
                out.flush();
                post(() -> callback.onComplete());
            } catch (Exception e) {
                post(() -> callback.onFail());
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * The lambdas read callback when they run on the main thread, not when they are posted.
     */
    private void post(Runnable runnable) {
        if (callback != null) {
            mainHandler.post(runnable);
        }
    }

    /** GIF89a header, 256-colour global palette (6x6x6 cube, rest black) and endless looping. */
    private static void writeHeader(OutputStream out, int width, int height) throws IOException {
        out.write("GIF89a".getBytes());
        writeShort(out, width);
        writeShort(out, height);
        // 0xF7 sets a global table of 2^(7+1) = 256 entries with 8-bit colour resolution, followed
        // by background index 0 and aspect 0.
        out.write(new byte[]{(byte) 0xF7, 0, 0});
        for (int i = 0; i < 256; i++) {
            if (i < 216) {
                // Entry i has red, green and blue levels i/36, i/6%6 and i%6, each times 51: 215
                // is white and 36 is (51,0,0). Entries 216 to 255 are never indexed by writeFrame.
                out.write(new byte[]{(byte) (i / 36 * 51), (byte) (i / 6 % 6 * 51), (byte) (i % 6 * 51)});
            } else {
                out.write(new byte[]{0, 0, 0});
            }
        }
        out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
        out.write("NETSCAPE2.0".getBytes());
        out.write(new byte[]{0x03, 0x01, 0x00, 0x00, 0x00});
    }

    private static void writeFrame(OutputStream out, Bitmap bitmap, int delay) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indices = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Each channel is rounded to the nearest of six levels: 255 gives 5, 25 gives 0 and 26
            // gives 1. Alpha is ignored, and r*36+g*6+b follows the palette order.
            int r = (((p >> 16) & 0xFF) + 25) / 51;
            int g = (((p >> 8) & 0xFF) + 25) / 51;
            int b = ((p & 0xFF) + 25) / 51;
            indices[i] = (byte) (r * 36 + g * 6 + b);
        }
        // Graphic control extension (frame delay in 1/100 s), then the image descriptor.
        out.write(new byte[]{0x21, (byte) 0xF9, 0x04, 0x00});
        writeShort(out, delay);
        out.write(new byte[]{0x00, 0x00, 0x2C});
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        out.write(0x00);
        writeLzw(out, indices);
    }

    /** LZW image data with 8-bit minimum code size, in 255-byte sub-blocks. */
    private static void writeLzw(OutputStream out, byte[] indices) throws IOException {
        // Codes 0..255 are pixel values, 256 clears and 257 ends; new strings start at 258 with
        // 9-bit codes.
        final int clear = 256;
        final int eoi = 257;
        out.write(8);
        BitWriter bits = new BitWriter(out);
        // The key is prefix code << 8 | next pixel; prefixes stay below 4096, so every key fits an
        // int.
        Map<Integer, Integer> table = new HashMap<>();
        int codeSize = 9;
        int next = eoi + 1;
        bits.write(clear, codeSize);
        int prefix = indices[0] & 0xFF;
        for (int i = 1; i < indices.length; i++) {
            int k = indices[i] & 0xFF;
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            // For an unknown string, emit the longest known prefix, then store prefix+pixel as a
            // new code unless the table is full.
            bits.write(prefix, codeSize);
            // At 4096 the 12-bit table is full, so a clear code is emitted at the current size and
            // the table restarts at 258 with 9 bits.
            if (next == 4096) {
                bits.write(clear, codeSize);
                table.clear();
                codeSize = 9;
                next = eoi + 1;
            } else {
                // Widen before storing a code that does not fit: 512 moves to 10 bits and 2048 to
                // 12.
                if (next >= (1 << codeSize)) {
                    codeSize++;
                }
                table.put(key, next++);
            }
            prefix = k;
        }
        bits.write(prefix, codeSize);
        bits.write(eoi, codeSize);
        bits.finish();
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    /**
     * Packs codes least-significant bit first into bytes, and bytes into sub-blocks of up to 255,
     * each prefixed by its length.
     */
    private static class BitWriter {
        private final OutputStream out;
        private final byte[] block = new byte[255];
        private int blockSize;
        private int current;
        private int currentBits;

        BitWriter(OutputStream out) {
            this.out = out;
        }

        void write(int code, int size) throws IOException {
            // At most 7 pending bits plus 12 new ones are held, so current cannot overflow.
            current |= code << currentBits;
            currentBits += size;
            while (currentBits >= 8) {
                writeByte(current & 0xFF);
                current >>>= 8;
                currentBits -= 8;
            }
        }

        private void writeByte(int b) throws IOException {
            block[blockSize++] = (byte) b;
            if (blockSize == 255) {
                out.write(255);
                out.write(block, 0, 255);
                blockSize = 0;
            }
        }

        void finish() throws IOException {
            // Pads the last byte with zero bits and flushes a short final block with its real
            // length; the zero block then ends the image data.
            if (currentBits > 0) {
                writeByte(current & 0xFF);
            }
            if (blockSize > 0) {
                out.write(blockSize);
                out.write(block, 0, blockSize);
            }
            out.write(0);
        }
    }

    public interface TranslateCallback {
        void onStart();

        /** thumbPath: the cover image, set on the first frame only; w, h: video frame size; speed: progress in %. */
        void onUpdate(String thumbPath, int w, int h, int speed);

        void onComplete();

        void onFail();
    }
}
