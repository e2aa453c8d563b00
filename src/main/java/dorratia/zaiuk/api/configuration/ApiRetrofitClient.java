package dorratia.zaiuk.api.configuration;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import dorratia.zaiuk.ZaiUKApplication;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the app and runs their requests.
 * <p>
 * Server setting: the Java system property {@code zaiuk.server} ({@code host:port}). When it is
 * set, every base URL handed to this class keeps its path but is sent to
 * {@code http://host:port}; when it is unset the given URLs are used as they are. The socket, OSS
 * and other clients read the same setting through {@link #localServer()}.
 */
public class ApiRetrofitClient {

    /**
     * 主接口地址
     */
    public static final String BASE_URL = "https://app.example/africa/api/";
    /**
     * 警报接口的主机，AlarmServiceApi 的路径自带 africa-warn/api/
     */
    public static final String BASE_URL_WARN = "https://app.example/";

    /**
     * Keyed by the resolved URL, so the same base URL maps to a different client when zaiuk.server
     * changes.
     */
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();
    private static OkHttpClient okHttpClient;
    private static Gson gson;

    /**
     * The value of the {@code zaiuk.server} property ({@code host:port}), or null when unset.
     */
    public static String localServer() {
        String server = System.getProperty("zaiuk.server");
        // A blank or whitespace-only value counts as unset, and the value is trimmed.
        return server == null || server.trim().isEmpty() ? null : server.trim();
    }

    /**
     * Applies the server setting to a URL: with {@code zaiuk.server} set, scheme, host and port
     * become {@code http://host:port} and the path and query stay.
     */
    public static String resolveUrl(String url) {
        String server = localServer();
        if (server == null || url == null) {
            return url;
        }
        HttpUrl given = HttpUrl.parse(url);
        // The trailing slash makes this a full URL HttpUrl can parse. A server given without a
        // port gets 80, the http default.
        HttpUrl local = HttpUrl.parse("http://" + server + "/");
        // If either URL cannot be parsed, the given URL is used unchanged.
        if (given == null || local == null) {
            return url;
        }
        return given.newBuilder().scheme("http").host(local.host()).port(local.port()).build().toString();
    }

    public static IServiceApi buildApi() {
        return builderRetrofit().create(IServiceApi.class);
    }

    public static Retrofit builderRetrofit() {
        return builderNewRetrofit(BASE_URL);
    }

    public static Retrofit builderRetrofit(String url) {
        return builderNewRetrofit(url);
    }

    /**
     * 根据地址创建Retrofit，同一地址只创建一次
     */
    public static synchronized Retrofit builderNewRetrofit(String url) {
        // The URL is resolved before the cache lookup, so the key is always the URL actually used.
        String baseUrl = resolveUrl(url);
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static Retrofit builderAdricaWarnRetrofit() {
        return builderNewRetrofit(BASE_URL_WARN);
    }

    /**
     * 执行请求：io线程请求，主线程回调
     */
    @SuppressWarnings("unchecked")
    public static <T> void doOption(Observable<T> observable, Observer observer) {
        // The request runs on an io thread and the observer is called on the main thread, so
        // callbacks may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 上传文件的请求体：表单参数加选中的文件
     */
    public static RequestBody getRequestBody(Map<String, String> params, Uri uri) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null value are left out of the form.
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (uri != null) {
            String name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
            // A name without a dot gets ".jpg", e.g. "12345" becomes "12345.jpg". "photo.png" is
            // kept as it is.
            if (!name.contains(".")) {
                name = name + ".jpg";
            }
            builder.addFormDataPart("file", name,
                    RequestBody.create(MediaType.parse("image/*"), readUri(uri)));
        }
        return builder.build();
    }

    private static byte[] readUri(Uri uri) {
        try (InputStream in = ZaiUKApplication.getContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // A null stream or a read error both produce an empty byte array, so the upload sends
            // an empty file instead of failing.
            while (in != null && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    private static OkHttpClient getOkHttpClient() {
        // Lazily created and not synchronized on its own. It is only reached from the synchronized
        // builderNewRetrofit, so all clients share one instance.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Gson whose String fields also accept numbers, booleans, objects and arrays (kept as JSON
     * text), so BaseResult&lt;String&gt; reads whatever the server puts in result.
     */
    public static Gson getGson() {
        // One shared Gson instance, built on first use, with the lenient String adapter below.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new LenientStringAdapter())
                    .create();
        }
        return gson;
    }

    private static class LenientStringAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // Numbers reach the default branch, where nextString returns them as text, e.g. 12
            // becomes "12".
            JsonToken token = in.peek();
            switch (token) {
                case NULL:
                    in.nextNull();
                    return null;
                case BOOLEAN:
                    return String.valueOf(in.nextBoolean());
                case BEGIN_OBJECT:
                case BEGIN_ARRAY:
                    // The whole object or array is consumed and returned as JSON text, e.g.
                    // {"a":1} becomes "{\"a\":1}".
                    JsonElement element = JsonParser.parseReader(in);
                    return element.toString();
                default:
                    return in.nextString();
            }
        }
    }
}
