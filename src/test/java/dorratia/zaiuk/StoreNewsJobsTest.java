package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import dorratia.news.activity.AuthenticationActivity;
import dorratia.news.activity.InitAuthenticationActivity;
import dorratia.news.activity.NewNewsActivity;
import dorratia.news.activity.NewsDetailActivity;
import dorratia.news.activity.NewsMyHomeActivity;
import dorratia.news.activity.NewsPreviewActivity;
import dorratia.news.activity.NewsListActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.scan.activity.CodeUtils;

/** Jobs B17, B18: read news from the home screen (like, collect, comment, long picture); certify as an author and publish news. */
@RunWith(RobolectricTestRunner.class)
public class StoreNewsJobsTest extends AppTestBase {

    /** The row of a visible list whose text views show the text, or null. */
    private static View rowShowing(View view, String text) {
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

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The next screen started, past the home screen's location-permission request. */
    private static Intent started(Activity from) {
        Intent started = waitForStartedActivity(from, 5_000);
        return started.getComponent() == null ? waitForStartedActivity(from, 5_000) : started;
    }

    /** Taps the view and builds the activity its tap starts. */
    private static <T extends Activity> T open(Activity from, View tap, Class<T> type) {
        tap.performClick();
        Intent started = started(from);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Posts a form to the backend stand-in and returns the answer's "result", whatever its kind. */
    private JsonElement call(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        return answer.has("page") ? answer.get("page") : answer.get("result");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void b17_readNewsFromHomeLikeCollectCommentAndShare() throws Exception {
        registerUser("13800000171", "secret1");
        String at = loginAsApp("13800000171", "secret1").get("accesstoken").getAsString();
        call("news/api/news/add", "title", "Tube strike on Monday", "content", "<p>No trains</p>", "access_token", at);
        call("news/api/news/add", "title", "New bus routes", "content", "<p>Route 88</p>", "access_token", at);
        registerUser("13800000172", "secret1");
        String reader = loginAsApp("13800000172", "secret1").get("visittoken").getAsString();

        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        idle();
        Activity list = open(home, home.findViewById(R.id.tv_more_news), NewsListActivity.class);
        View decor = list.getWindow().getDecorView();
        runUntil(() -> rowShowing(decor, "New bus routes") != null && rowShowing(decor, "Tube strike on Monday") != null, 15_000);
        Activity news = open(list, rowShowing(decor, "Tube strike on Monday"), NewsDetailActivity.class);
        runUntil(() -> visibleTexts(news).contains("Tube strike on Monday"), 15_000);
        long id = news.getIntent().getLongExtra("id", 0);
        TextView likes = news.findViewById(R.id.details_tv_like);
        news.findViewById(R.id.ll_like).performClick();
        runUntil(() -> "1".equals(likes.getText().toString()), 10_000);
        assertEquals(1, call("news/api/news/likeList", "newsId", "" + id).getAsJsonObject().get("total").getAsInt());

        TextView collects = news.findViewById(R.id.details_cb_fav);
        collects.performClick();
        runUntil(() -> "1".equals(collects.getText().toString()), 10_000);
        assertEquals(1, call("news/api/user/collect", "visittoken", reader).getAsJsonObject().get("total").getAsInt());

        news.findViewById(R.id.ly_write).performClick();
        idle();
        news.findViewById(R.id.details_tv_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        idle();
        ((TextView) news.findViewById(R.id.details_edt_comment)).setText("Walking then");
        news.findViewById(R.id.details_tv_send).performClick();
        TextView comments = news.findViewById(R.id.tv_comment);
        runUntil(() -> "评论 1".equals(comments.getText().toString()), 10_000);
        JsonObject stored = call("news/api/comment/list", "newsId", "" + id).getAsJsonObject();
        assertEquals("Walking then", stored.getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, where the picture is saved
        news.findViewById(R.id.img_more).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_download_longpic).performClick();
        idle();
        Dialog longPic = ShadowDialog.getLatestDialog();
        assertTrue(longPic.isShowing());
        Bitmap pic = ((BitmapDrawable) ((ImageView) longPic.findViewById(R.id.img)).getDrawable()).getBitmap();
        View article = ((ViewGroup) news.findViewById(R.id.scrollview)).getChildAt(0);
        assertTrue(pic.getHeight() > article.getHeight()); // the article, then the strip with the QR code
        assertEquals("zaiuk://news/" + id, CodeUtils.decode(pic));
    }

    private static File writeImage(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a photo slot, picks "from gallery" and hands the picker's answer (a photo on the phone) back. */
    private static void pickPhoto(Activity screen, int slot, String name) throws Exception {
        Thread.sleep(850); // the picker ignores a launch within 800 ms (wall clock) of the last one
        screen.findViewById(slot).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_from_gallery).performClick();
        Intent picker = started(screen);
        LocalMedia photo = new LocalMedia();
        photo.setPath(writeImage(name).getPath());
        photo.setAndroidQToPath(photo.getPath());
        photo.setMimeType("image/png");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        Dialog uploading = ShadowDialog.getLatestDialog();
        runUntil(() -> !uploading.isShowing(), 15_000);
    }

    @Test
    public void b18_certifyAsAuthorPublishNewsAndSeeMyNewsPage() throws Exception {
        ZaiUKApplication.setNewsAuth(null); // a static of the app: no author from an earlier test
        registerUser("13800000181", "secret1");
        String at = loginAsApp("13800000181", "secret1").get("accesstoken").getAsString();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        Activity home = homeScreen.get();
        home.findViewById(R.id.ll_mine).performClick();
        idle();

        Activity init = open(home, home.findViewById(R.id.fl_feizhou), InitAuthenticationActivity.class);
        init.findViewById(R.id.btn_start).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        idle();
        ((CheckBox) init.findViewById(R.id.cb_agree)).setChecked(true);
        AuthenticationActivity auth = open(init, init.findViewById(R.id.btn_start), AuthenticationActivity.class);
        ((TextView) auth.findViewById(R.id.et_card_num)).setText("G12345678");
        pickPhoto(auth, R.id.img_cardnum_front, "front.png");
        pickPhoto(auth, R.id.img_cardnum_back, "back.png");
        auth.findViewById(R.id.btn_confirm).performClick();
        runUntil(auth::isFinishing, 10_000);
        assertTrue(ShadowToast.showedToast("提交成功"));
        JsonObject certified = call("news/api/auth/info", "access_token", at).getAsJsonObject().getAsJsonObject("mtoAuth");
        assertEquals("G12345678", certified.get("idCard").getAsString());
        assertTrue(certified.get("idFront").getAsString().contains("/zaiuk/"));

        call("news/api/news/add", "title", "Market reopens", "content", "<p>Saturday</p>", "access_token", at);
        homeScreen.pause().resume(); // back on the "me" tab, which reloads the author state
        runUntil(() -> ZaiUKApplication.getNewsAuth() != null, 10_000);
        home.findViewById(R.id.fl_feizhou).performClick();
        Intent myPageIntent = started(home);
        assertEquals(NewsMyHomeActivity.class.getName(), myPageIntent.getComponent().getClassName());
        ActivityController<NewsMyHomeActivity> myPage = Robolectric.buildActivity(NewsMyHomeActivity.class, myPageIntent).setup();
        Activity mine = myPage.get();
        View decor = mine.getWindow().getDecorView();
        runUntil(() -> rowShowing(decor, "Market reopens") != null, 15_000);

        Activity write = open(mine, mine.findViewById(R.id.tv_publish), NewNewsActivity.class);
        ((TextView) write.findViewById(R.id.et_title)).setText("Night buses return");
        write.findViewById(R.id.tv_preview).performClick();
        assertEquals(write.getString(R.string.enter_content), ShadowToast.getTextOfLatestToast());
        idle();
        ((TextView) write.findViewById(R.id.et_content)).setText("From Friday the N29 runs again");
        Activity preview = open(write, write.findViewById(R.id.tv_preview), NewsPreviewActivity.class);
        Activity news = open(preview, preview.findViewById(R.id.btn_confirm), NewsDetailActivity.class);
        runUntil(() -> visibleTexts(news).contains("Night buses return"), 15_000);
        JsonObject stored = call("news/api/news/detail", "newsId", "" + news.getIntent().getLongExtra("id", 0)).getAsJsonObject().getAsJsonObject("news");
        assertTrue(stored.get("content").getAsString().contains("From Friday the N29 runs again"));

        myPage.pause().resume(); // back on my news page
        runUntil(() -> rowShowing(decor, "Night buses return") != null && rowShowing(decor, "Market reopens") != null, 15_000);
    }
}
