/*
 * Keeps one lazily made instance that builds an OSS client on demand and rebuilds it whenever the
 * endpoint derived from ApiRetrofitClient.localServer() changes. Every public upload method goes
 * through upload. It names a fresh object key, starts an asynchronous put, and relays progress,
 * the success URL and failure to the listener through a main-looper Handler.
 */
package dorratia.zaiuk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;

import java.util.Collections;
import java.util.UUID;

/**
 * 阿里云 OSS 上传：把本地文件传到 OSS，成功后交回对象的地址。
 * <p>
 * Objects go to bucket BUCKET under the key {@code android/<millis>_<uuid><.ext>}. With the
 * {@code zaiuk.server} setting (host:port) the endpoint is {@code http://host:port} with path-style
 * access, so an object is stored at and handed back as {@code http://host:port/<bucket>/<key>};
 * otherwise the endpoint is ENDPOINT and the URL is {@code https://<bucket>.<endpoint host>/<key>}.
 * Listener calls arrive on the main thread.
 */
public class AliYunOssUploadOrDownFileConfig {

    public static final String BUCKET = "zaiuk";
    public static final String ENDPOINT = "https://oss-eu-west-1.aliyuncs.com";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";
    private static final String KEY_PREFIX = "android/";

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from making
     * two instances.
     */
    private static AliYunOssUploadOrDownFileConfig instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OSS oss;
    /**
     * The endpoint the current oss client was built for, compared on each getOss call to detect a
     * changed server setting.
     */
    private String ossEndpoint;

    private AliYunOssUploadOrDownFileConfig() {
    }

    public static synchronized AliYunOssUploadOrDownFileConfig getInstance() {
        if (instance == null) {
            instance = new AliYunOssUploadOrDownFileConfig();
        }
        return instance;
    }

    private static String endpoint() {
        String server = ApiRetrofitClient.localServer();
        return server == null ? ENDPOINT : "http://" + server;
    }

    /**
     * The OSS client for the current endpoint, made again when the server setting changed.
     */
    private synchronized OSS getOss() {
        String endpoint = endpoint();
        // The method is synchronized so that concurrent uploads neither build two clients nor read
        // a half-updated pair of oss and ossEndpoint.
        if (oss == null || !endpoint.equals(ossEndpoint)) {
            ClientConfiguration conf = new ClientConfiguration();
            // Connect timeout of 15 s, socket timeout of 30 s, and at most one retry on error.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(30 * 1000);
            conf.setMaxErrorRetry(1);
            if (ApiRetrofitClient.localServer() != null) {
                String host = endpoint.substring("http://".length());
                int colon = host.indexOf(':');
                conf.setCustomCnameExcludeList(Collections.singletonList(colon < 0 ? host : host.substring(0, colon)));
                conf.setPathStyleAccessEnable(true);
            }
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
            oss = new OSSClient(ZaiUKApplication.getContext(), endpoint, credentialProvider, conf);
            ossEndpoint = endpoint;
        }
        return oss;
    }

    /**
     * The public URL of an object.
     */
    public String getObjectUrl(String objectKey) {
        String server = ApiRetrofitClient.localServer();
        if (server != null) {
            return "http://" + server + "/" + BUCKET + "/" + objectKey;
        }
        return "https://" + BUCKET + "." + ENDPOINT.substring("https://".length()) + "/" + objectKey;
    }

    private static String newObjectKey(String localPath) {
        String ext = "";
        int dot = localPath.lastIndexOf('.');
        // The extension counts only if its dot comes after the last slash: "/sd/pic.jpg" keeps
        // ".jpg", while "/sd/v1.2/file" gets none.
        if (dot >= 0 && dot > localPath.lastIndexOf('/')) {
            ext = localPath.substring(dot);
        }
        // Millisecond time plus a 32-hex-digit UUID without hyphens keeps keys distinct even when
        // the same file is uploaded twice, for example "android/<millis>_<32 hex>.jpg".
        return KEY_PREFIX + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "") + ext;
    }

    public OSSAsyncTask uploadFile(String localPath, OssUploadListener listener) {
        return upload(localPath, listener);
    }

    public OSSAsyncTask uploadFile(Activity activity, String localPath, OssUploadListener listener) {
        return upload(localPath, listener);
    }

    /**
     * 意见反馈图片上传；key 为调用方给这张图的编号
     */
    public OSSAsyncTask uploadCommentImages(String localPath, OssUploadListener listener, int key) {
        return upload(localPath, listener);
    }

    private OSSAsyncTask upload(String localPath, OssUploadListener listener) {
        if (localPath == null) {
            // A null path reports onFail on the main thread, as the async failures do, and returns
            // null, so callers keeping the task must allow for null.
            mainHandler.post(listener::onFail);
            return null;
        }
        String objectKey = newObjectKey(localPath);
        PutObjectRequest put = new PutObjectRequest(BUCKET, objectKey, localPath);
        // Progress arrives from the SDK's thread, and each update is posted to the main thread in
        // the order it came.
        put.setProgressCallback((request, currentSize, totalSize) ->
                mainHandler.post(() -> listener.onProgress(currentSize, totalSize)));
        // The returned task lets the caller cancel the put or wait on it.
        return getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is built by getObjectUrl from the key chosen before the put, not taken
                // from the result.
                String url = getObjectUrl(objectKey);
                mainHandler.post(() -> listener.onSuccess(url));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
                mainHandler.post(listener::onFail);
            }
        });
    }

    public interface OssUploadListener {
        void onSuccess(String url);

        void onFail();

        void onProgress(long currentSize, long totalSize);
    }
}
