/*
 * Streams an OkHttp response body into a file in a public external directory, on a new thread per
 * call, sharing one OkHttpClient through a synchronized singleton. The listener gets status 0 for
 * progress, 1 once with the saved file at the end, and -1 with no file on any failure. Every
 * listener call comes from the download thread. After a successful write, the media scanner is
 * asked to index the file.
 */
package dorratia.zaiuk.utils.filedownload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP into one of the public directories (Pictures, Movies, Downloads)
 * on a background thread and reports progress to an OnFileDownListener (from that thread).
 */
public class HttpDownFileUtils {

    private static HttpDownFileUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    private HttpDownFileUtils() {
    }

    public static synchronized HttpDownFileUtils getInstance() {
        if (instance == null) {
            instance = new HttpDownFileUtils();
        }
        return instance;
    }

    /**
     * @param fileName  name of the saved file
     * @param url       file address
     * @param directory an Environment.DIRECTORY_* name
     */
    public void downFileFromServiceToPublicDir(String fileName, String url, Context context, String directory, OnFileDownListener listener) {
        new Thread(() -> {
            File dir = Environment.getExternalStoragePublicDirectory(directory);
            // If the directory cannot be created, opening the output stream throws and the
            // listener gets -1.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            // try-with-resources closes the Response, and with it the body, on every path out.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // An HTTP error code or a missing body reports -1 before any file is opened.
                if (!response.isSuccessful() || body == null) {
                    listener.onFileDownStatus(-1, null, 0, 0, -1);
                    return;
                }
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // The percentage comes from bytes so far; with an unknown length
                        // (contentLength -1) it stays 0, while 4096 of 16384 bytes gives 25.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Progress is reported only when the whole-number percentage changes,
                        // which limits progress calls to at most 101 per download when the length
                        // is known.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onFileDownStatus(0, null, progress, done, total);
                        }
                    }
                }
                // The scan broadcast lets gallery and media apps see the new file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                listener.onFileDownStatus(1, file, 100, done, total);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including one partway through the write, reports -1 with no file.
                listener.onFileDownStatus(-1, null, 0, 0, -1);
            }
        }).start();
    }
}
