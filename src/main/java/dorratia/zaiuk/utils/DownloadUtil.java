/*
 * Shares one OkHttpClient through a lazily made singleton and runs each download on its own new
 * thread. The response is streamed to a file named after the URL's last path segment. Percent
 * progress is reported after each chunk, and the download ends in a success or failure call.
 */
package dorratia.zaiuk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a directory (keeping the URL's file name) on a background thread;
 * the listener is called from that thread.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        new Thread(() -> {
            // try-with-resources closes the response on every path, including the early failure
            // return.
            try (Response response = okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status counts as failure, as does a missing body.
                if (!response.isSuccessful() || body == null) {
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, getNameFromUrl(url));
                // contentLength is -1 when the server sends no length, and progress is then
                // reported as 0 throughout.
                long total = body.contentLength();
                long sum = 0;
                try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // The multiplication by 100 is done on the long before dividing, so large
                        // files don't overflow: 4,096 of 8,192 bytes gives 50.
                        listener.onDownloading(total > 0 ? (int) (sum * 100 / total) : 0);
                    }
                }
                // Reached only after both streams are closed, so the file is complete when the
                // listener hears of it.
                listener.onDownloadSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onDownloadFailed();
            }
        }).start();
    }

    private static String getNameFromUrl(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        /**
         * @param progress percent done
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
