package dorratia.zaiuk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;
import dorratia.zaiuk.bean.auth.UserBean;
import dorratia.zaiuk.utils.CommonUtils;

/** Runs the backend stand-in on this machine and points the app at it, as the README's start does. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected int port;

    @Before
    public void startBackend() throws Exception {
        // On Android, Retrofit hands a Call's callback to the main thread; it knows Android by the VM's name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        // The signed-in user is static and would outlive the test that stored it.
        ZaiUKApplication.removeUser();
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class, PICTURES);
        port = LocalBackend.start(0);
        System.setProperty("zaiuk.server", "127.0.0.1:" + port);
    }

    /**
     * Glide's loader of web pictures with the waits' read limit: the backend stand-in on this machine may keep a picture
     * waiting longer than Glide's 2.5 s on a loaded 2-core machine, and the picture would then not show.
     */
    private static final ModelLoaderFactory<GlideUrl, InputStream> PICTURES = new ModelLoaderFactory<GlideUrl, InputStream>() {
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factories) {
            ModelLoader<GlideUrl, InputStream> http = new HttpGlideUrlLoader();
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                    return http.buildLoadData(url, width, height, new Options().set(HttpGlideUrlLoader.TIMEOUT, 15_000));
                }

                @Override
                public boolean handles(GlideUrl url) {
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    };

    @After
    public void stopBackend() {
        // The chat socket is a singleton that outlives a test (the home screen connects it).
        dorratia.zaiuk.socket.SocketManager.getInstance().disconnect();
        LocalBackend.stop();
    }

    /** Lets the main looper and the app's background requests run until the condition holds. */
    protected static void runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        fail("condition not reached in " + millis + " ms");
    }

    /**
     * Runs leave, which closes screens before their answers come, lets the answers come for 3 s and
     * fails on what they threw: RxJava hands it on, which ends the app on a phone.
     */
    protected static void assertLateAnswersDontCrash(Runnable leave) throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        leave.run();
        for (int i = 0; i < 15; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    protected static Intent waitForStartedActivity(Activity from, long millis) {
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        return started[0];
    }

    protected static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A view a user sees: shown, with a size, and at least partly inside the window. */
    protected static boolean isDrawn(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect());
    }

    /** The texts that are drawn on the screen (see isDrawn), in layout order. */
    protected static List<String> drawnTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collectDrawn(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectDrawn(View view, List<String> out) {
        if (!isDrawn(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectDrawn(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The row of a visible list whose text views show the text, or null. */
    protected static View rowShowing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** The text view under root that shows exactly the text, or null. */
    protected static View viewShowing(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewShowing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static void saveScreenshot(Activity activity, String name) {
        saveScreenshot(activity.getWindow().getDecorView(), name);
    }

    /** Draws the screen once, as a frame does: scrolls and animations that move on drawing (a pager's page turn) go on. */
    protected static Bitmap drawFrame(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves a picture of a window's root view (an activity's or a dialog's) under target/. */
    protected static void saveScreenshot(View root, String name) {
        Bitmap bitmap = drawFrame(root);
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
    }

    /** Posts a form to the backend stand-in as the app's API client does and returns the answer's "result". */
    protected JsonObject callBackend(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
    }

    /** Registers a phone account through the backend, the password hashed as the app sends it; returns the user. */
    protected JsonObject registerUser(String phone, String password) throws Exception {
        return callBackend("auth/register", "account", phone, "country_code", "86",
                "password", CommonUtils.encrypt(password)).getAsJsonObject("user");
    }

    /** Logs in through the backend and stores the user as the login screen does on success. */
    protected JsonObject loginAsApp(String phone, String password) throws Exception {
        JsonObject user = callBackend("auth/login", "account", phone, "country_code", "86",
                "password", CommonUtils.encrypt(password)).getAsJsonObject("user");
        ZaiUKApplication.saveUser(new Gson().fromJson(user, UserBean.class));
        return user;
    }
}
