/*
 * Robolectric end-to-end tests drive real app screens against a local backend reached over HTTP on
 * `port`. Each test seeds data by posting forms through `call`, then taps through activities, and
 * reads the backend again to check what the screens sent. `started` and `open` move from one
 * screen to the next by catching the launch intent and building the target activity from it.
 * `idle` and `runUntil` let queued main-looper work and network answers land before each check.
 * The static news-author cache in `ZaiUKApplication` carries over between tests, so b18 clears it
 * first.
 */
package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import androidx.viewpager.widget.ViewPager;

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
import java.util.Arrays;
import java.util.Collections;

import backend.LocalBackend;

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
import dorratia.zaiuk.activity.home.SearchActivity;
import dorratia.zaiuk.activity.local.BossBindActivity;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.activity.local.StoreDetailActivity;
import dorratia.zaiuk.activity.local.WriteStoreCommentActivity;
import dorratia.zaiuk.activity.mine.MyCommentActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.scan.activity.CodeUtils;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.StoreSupplySubmitDialog;

/**
 * Jobs B10-B13: a good and a store page reached through search (like, comment, goods, reviews, map, complaint, a review
 * with photos and my reviews list, claim);
 * B17, B18: read news from the home screen (like, collect, comment, long picture); certify as an author and publish news.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreNewsJobsTest extends AppTestBase {

    /** The next screen started, past the home screen's location-permission request. */
    private static Intent started(Activity from) {
        // Waits up to 15 s for the next intent the activity launched. If that intent is the
        // platform's runtime-permission request, which the home screen fires for location, it is
        // skipped and a second intent is awaited instead.
        Intent started = waitForStartedActivity(from, 15_000);
        return PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction()) ? waitForStartedActivity(from, 15_000) : started;
    }

    /** Taps the view and builds the activity its tap starts. */
    private static <T extends Activity> T open(Activity from, View tap, Class<T> type) {
        // The click must come before waiting, since the launch intent is only recorded once the
        // tap's handler runs.
        tap.performClick();
        Intent started = started(from);
        // Fails fast with both class names if the tap opened a different screen than expected,
        // before any time is spent building it.
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup() takes the new activity through create, start, resume and visible, so its views
        // can be found and tapped straight away.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Posts a form to the backend stand-in and returns the answer's "result", whatever its kind. */
    private JsonElement call(String path, String... keyValues) throws Exception {
        // The varargs alternate key, value, key, value; an odd count makes `keyValues[i + 1]`
        // throw ArrayIndexOutOfBoundsException. Only values are URL-encoded. For example
        // ("newsId", "7", "content", "a b") becomes "newsId=7&content=a+b".
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        // The URL is the backend's API root on this machine plus the given path, so "seller/add"
        // posts to "/api/seller/add".
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // Reading the input stream sends the request and waits for the whole answer, which must be
        // a JSON object.
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        // Paged answers carry their data under "page" rather than "result", so list calls get the
        // page object with its "total", "records" or "rows". The result is null if neither key is
        // present.
        return answer.has("page") ? answer.get("page") : answer.get("result");
    }

    /**
     * Runs every task already queued and due on the paused main looper: dialogs, toasts and view
     * updates posted by the last tap.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void b17_readNewsFromHomeLikeCollectCommentAndShare() throws Exception {
        // The first user writes two articles through the API, so the list screen has something to
        // show. The second user's tokens are the ones that later read back the collect.
        registerUser("13800000171", "secret1");
        String at = loginAsApp("13800000171", "secret1").get("accesstoken").getAsString();
        call("news/api/news/add", "title", "Tube strike on Monday", "content", "<p>No trains</p>", "type", "1", "access_token", at);
        call("news/api/news/add", "title", "New bus routes", "content", "<p>Route 88</p>", "type", "1", "access_token", at);
        registerUser("13800000172", "secret1");
        String reader = loginAsApp("13800000172", "secret1").get("visittoken").getAsString();

        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The "more news" link is drawn only once the home screen has loaded news, so tapping it
        // earlier could miss.
        runUntil(() -> isDrawn(home.findViewById(R.id.tv_more_news)), 10_000); // the news block, once news came
        Activity list = open(home, home.findViewById(R.id.tv_more_news), NewsListActivity.class);
        View decor = list.getWindow().getDecorView();
        runUntil(() -> rowShowing(decor, "New bus routes") != null && rowShowing(decor, "Tube strike on Monday") != null, 15_000);
        assertTrue(isDrawn(rowShowing(decor, "New bus routes")) && isDrawn(rowShowing(decor, "Tube strike on Monday")));
        Activity news = open(list, rowShowing(decor, "Tube strike on Monday"), NewsDetailActivity.class);
        runUntil(() -> visibleTexts(news).contains("Tube strike on Monday"), 15_000);
        // The article id comes from the extra the list row put on the launch intent. It is used
        // for every backend check below.
        long id = news.getIntent().getLongExtra("id", 0);
        TextView likes = news.findViewById(R.id.details_tv_like);
        news.findViewById(R.id.ll_like).performClick();
        runUntil(() -> "1".equals(likes.getText().toString()), 10_000);
        // The like is counted on the backend as well as on screen, so a change to only the label
        // would fail here.
        assertEquals(1, call("news/api/news/likeList", "newsId", "" + id).getAsJsonObject().get("total").getAsInt());

        TextView collects = news.findViewById(R.id.details_cb_fav);
        collects.performClick();
        runUntil(() -> "1".equals(collects.getText().toString()), 10_000);
        // The collect is looked up with the second user's visit token, proving it was stored for
        // the reader and not for the author.
        assertEquals(1, call("news/api/user/collect", "visittoken", reader).getAsJsonObject().get("total").getAsInt());

        news.findViewById(R.id.ly_write).performClick();
        // Lets the comment input panel open before the send button is tapped.
        idle();
        news.findViewById(R.id.details_tv_send).performClick();
        // An empty send must be refused with the toast, and nothing is posted.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // Clears the toast's queued work so that the next toast check sees a fresh one.
        idle();
        ((TextView) news.findViewById(R.id.details_edt_comment)).setText("Walking then");
        news.findViewById(R.id.details_tv_send).performClick();
        TextView comments = news.findViewById(R.id.tv_comment);
        // The comment counter label reads "评论 1" once the single comment is stored and the list
        // reloaded.
        runUntil(() -> "评论 1".equals(comments.getText().toString()), 10_000);
        View article = news.getWindow().getDecorView();
        runUntil(() -> isDrawn(rowShowing(article, "Walking then")), 10_000); // the comment's row under the article
        JsonObject stored = call("news/api/comment/list", "newsId", "" + id).getAsJsonObject();
        assertEquals("Walking then", stored.getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString());
        // A reply to the comment: tapping the comment opens its replies under it.
        String first = stored.getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString();
        // The reply is written by the article's author through the API, attached to the first
        // comment by its id, so it appears only in that comment's replies panel.
        call("news/api/comment/add", "newsId", "" + id, "commentId", first, "content", "Same here", "access_token", at);
        // Tapping the comment row's layout, not its text, is what opens the second-level comments
        // list.
        rowShowing(article, "Walking then").findViewById(R.id.layout).performClick();
        View replies = news.findViewById(R.id.rv_second_comments);
        runUntil(() -> isDrawn(rowShowing(replies, "Same here")), 10_000);
        TextView commentDate = rowShowing(replies, "Same here").findViewById(R.id.tv_date);
        assertTrue(isDrawn(commentDate)); // the comment's day above its replies
        // The header row shows the comment's calendar day, formatted the same way the app formats
        // stamps, here today's date.
        assertEquals(CommonUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd"), commentDate.getText().toString());
        TextView replyAge = rowShowing(replies, "Same here").findViewById(R.id.item_tv_date);
        // The reply was just posted, so its age must be a count with a seconds or minutes suffix.
        // The actual text is passed as the failure message.
        assertTrue(replyAge.getText().toString(), isDrawn(replyAge) && replyAge.getText().toString().matches("\\d+(秒|分钟)前"));
        // Its author deletes the comment from the replies panel: the comment goes, the article stays.
        rowShowing(replies, "Same here").findViewById(R.id.delete_first).performClick();
        // Deleting from the replies panel removes the top comment itself, and with it its row
        // under the article.
        runUntil(() -> rowShowing(article, "Walking then") == null, 10_000);
        assertEquals(0, call("news/api/comment/list", "newsId", "" + id).getAsJsonObject().getAsJsonArray("records").size());
        // The article survives the comment's deletion and still answers with its title.
        assertEquals("Tube strike on Monday", call("news/api/news/detail", "newsId", "" + id).getAsJsonObject().getAsJsonObject("news").get("title").getAsString());
        // Written from the bottom bar after that, a comment is on the article again, not a reply.
        news.findViewById(R.id.ly_write).performClick();
        idle();
        TextView edit = news.findViewById(R.id.details_edt_comment);
        edit.setText("Buses run though");
        news.findViewById(R.id.details_tv_send).performClick();
        // The edit box is cleared once the send succeeds, which is the signal that the post went
        // through.
        runUntil(() -> edit.getText().length() == 0, 10_000); // sent
        stored = call("news/api/comment/list", "newsId", "" + id).getAsJsonObject();
        // After the delete, the new text is the only record. That shows it went to the article,
        // not as a reply to the removed comment.
        assertEquals("Buses run though", stored.getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString());

        // The long-picture save path checks that external storage is mounted; Robolectric reports
        // it unmounted unless set.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, where the picture is saved
        news.findViewById(R.id.img_more).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_download_longpic).performClick();
        idle();
        Dialog longPic = ShadowDialog.getLatestDialog();
        assertTrue(longPic.isShowing());
        // The preview image holds the generated bitmap, read directly from its drawable.
        Bitmap pic = ((BitmapDrawable) ((ImageView) longPic.findViewById(R.id.img)).getDrawable()).getBitmap();
        View content = ((ViewGroup) news.findViewById(R.id.scrollview)).getChildAt(0);
        // The picture is taller than the article's scroll content because a code strip is appended
        // below it.
        assertTrue(pic.getHeight() > content.getHeight()); // the article, then the strip with the QR code
        assertEquals("zaiuk://news/" + id, CodeUtils.decode(pic));
    }

    /**
     * Writes a 40 by 30 blank PNG into the app's cache directory and returns its file, replacing
     * any earlier file of the same name. It is used as a photo the user picked.
     */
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
        // The gallery picker is launched for a result; that intent is needed to route the fake
        // result back to the right request.
        Intent picker = started(screen);
        LocalMedia photo = new LocalMedia();
        photo.setPath(writeImage(name).getPath());
        // The path is set twice because the picker's result carries both the plain path and the
        // path it uses on Android Q and later.
        photo.setAndroidQToPath(photo.getPath());
        photo.setMimeType("image/png");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        // The screen shows an upload progress dialog as soon as the result arrives. It is caught
        // now, before anything else becomes the latest dialog, and the wait ends when the upload
        // closes it.
        Dialog uploading = ShadowDialog.getLatestDialog();
        runUntil(() -> !uploading.isShowing(), 15_000);
    }

    @Test
    public void b18_certifyAsAuthorPublishNewsAndSeeMyNewsPage() throws Exception {
        // Without clearing, an author cached by an earlier test would make the entry tile skip
        // certification.
        ZaiUKApplication.setNewsAuth(null); // a static of the app: no author from an earlier test
        registerUser("13800000181", "secret1");
        String at = loginAsApp("13800000181", "secret1").get("accesstoken").getAsString();
        // Granting storage up front lets the photo slots open the picker without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        Activity home = homeScreen.get();
        // Switches to the "me" tab, where the news-author tile lives.
        home.findViewById(R.id.ll_mine).performClick();
        idle();

        // With no author cached, the tile opens the certification start screen.
        Activity init = open(home, home.findViewById(R.id.fl_feizhou), InitAuthenticationActivity.class);
        init.findViewById(R.id.btn_start).performClick();
        // Starting without ticking the agreement checkbox must be refused with the toast.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        idle();
        ((CheckBox) init.findViewById(R.id.cb_agree)).setChecked(true);
        AuthenticationActivity auth = open(init, init.findViewById(R.id.btn_start), AuthenticationActivity.class);
        ((TextView) auth.findViewById(R.id.et_card_num)).setText("G12345678");
        pickPhoto(auth, R.id.img_cardnum_front, "front.png");
        pickPhoto(auth, R.id.img_cardnum_back, "back.png");
        // Card number and both photo slots are filled and their labels drawn before submitting.
        assertTrue(drawnTexts(auth).containsAll(Arrays.asList("身份证号", "身份证正面", "身份证反面", "提交")));
        auth.findViewById(R.id.btn_confirm).performClick();
        // The screen finishes itself after a successful submit; the toast is checked only after
        // that.
        runUntil(auth::isFinishing, 10_000);
        assertTrue(ShadowToast.showedToast("提交成功"));
        JsonObject certified = call("news/api/auth/info", "access_token", at).getAsJsonObject().getAsJsonObject("mtoAuth");
        assertEquals("G12345678", certified.get("idCard").getAsString());
        // The stored front picture is an uploaded URL from the app's upload path, not the local
        // file path.
        assertTrue(certified.get("idFront").getAsString().contains("/zaiuk/"));

        // An article is written through the API so the author's own page has a row to show.
        call("news/api/news/add", "title", "Market reopens", "content", "<p>Saturday</p>", "access_token", at);
        // Pausing and resuming the home activity re-runs the tab's reload, which fetches and
        // caches the author state.
        homeScreen.pause().resume(); // back on the "me" tab, which reloads the author state
        runUntil(() -> ZaiUKApplication.getNewsAuth() != null, 10_000);
        // With the author now cached, the same tile opens the author's own news page instead of
        // certification.
        home.findViewById(R.id.fl_feizhou).performClick();
        Intent myPageIntent = started(home);
        assertEquals(NewsMyHomeActivity.class.getName(), myPageIntent.getComponent().getClassName());
        ActivityController<NewsMyHomeActivity> myPage = Robolectric.buildActivity(NewsMyHomeActivity.class, myPageIntent).setup();
        Activity mine = myPage.get();
        View decor = mine.getWindow().getDecorView();
        runUntil(() -> rowShowing(decor, "Market reopens") != null, 15_000);
        assertTrue(isDrawn(rowShowing(decor, "Market reopens")) && isDrawn(mine.findViewById(R.id.tv_publish)));

        Activity write = open(mine, mine.findViewById(R.id.tv_publish), NewNewsActivity.class);
        ((TextView) write.findViewById(R.id.et_title)).setText("Night buses return");
        write.findViewById(R.id.tv_preview).performClick();
        // A title without content is refused when previewing, with the app's own string resource
        // as the toast.
        assertEquals(write.getString(R.string.enter_content), ShadowToast.getTextOfLatestToast());
        idle();
        ((TextView) write.findViewById(R.id.et_content)).setText("From Friday the N29 runs again");
        Activity preview = open(write, write.findViewById(R.id.tv_preview), NewsPreviewActivity.class);
        // Confirming the preview publishes the article and opens its detail page.
        Activity news = open(preview, preview.findViewById(R.id.btn_confirm), NewsDetailActivity.class);
        runUntil(() -> visibleTexts(news).contains("Night buses return"), 15_000);
        JsonObject stored = call("news/api/news/detail", "newsId", "" + news.getIntent().getLongExtra("id", 0)).getAsJsonObject().getAsJsonObject("news");
        // The stored content contains the typed text, though it may be wrapped in markup.
        assertTrue(stored.get("content").getAsString().contains("From Friday the N29 runs again"));

        // Resuming the page reloads it, so the article just published joins the earlier one.
        myPage.pause().resume(); // back on my news page
        runUntil(() -> rowShowing(decor, "Night buses return") != null && rowShowing(decor, "Market reopens") != null, 15_000);

        // Clears the cache again so the author header must be fetched by the page itself.
        ZaiUKApplication.setNewsAuth(null); // not cached yet, as after a new start
        Activity mineAgain = open(news, news.findViewById(R.id.img_head), NewsMyHomeActivity.class); // my page from my news
        runUntil(() -> ZaiUKApplication.getNewsAuth() != null, 10_000); // loaded for the header
        idle();
        // The header name is the cached author's nickname once both have loaded.
        assertEquals(ZaiUKApplication.getNewsAuth().getNickName(), ((TextView) mineAgain.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * The seeded store's id, set by `seedStore` and used to address that store's reviews; JUnit
     * makes a new instance per test, so it is never shared.
     */
    private long storeId;

    /** A store owner files a store (an entered merchant: its intro picture's size) and two goods through the backend's API; returns the owner's access token. */
    private String seedStore() throws Exception {
        // Creates the first store with coordinates, used later for map navigation, and intro
        // picture size. Its id is read from the nested "seller" object of the answer.
        String owner = registerUser("13800000111", "secret1").get("accesstoken").getAsString();
        storeId = call("seller/add", "companyName", "Golden Wok Camden", "city", "London", "type", "Restaurant", "companyAddress",
                "12 Camden High St", "latitudes", "51.539", "longitude", "-0.142", "intro_weithd", "750", "intro_height", "1334", "access_token", owner)
                .getAsJsonObject().getAsJsonObject("seller").get("id").getAsLong();
        // Both goods use type "5" and belong to the owner, so the store shows "2件商品". Each good
        // also recommends the other.
        call("publish/save", "title", "Pork buns", "content", "Six per box", "type", "5", "price", "4.50", "access_token", owner);
        call("publish/save", "title", "Spring rolls", "content", "Crispy", "type", "5", "price", "3.20", "access_token", owner);
        String other = registerUser("13800000113", "secret1").get("accesstoken").getAsString();
        // A second store under another user gives the intro tab something to recommend and gives
        // b12 a second store to review.
        call("seller/add", "companyName", "Lucky Noodle Bar", "city", "London", "type", "Restaurant", "access_token", other);
        return owner;
    }

    /** Home, search for the words, the results tab, the row showing the text: the screen its tap opens. */
    private <T extends Activity> T openFromSearch(String words, int tab, String row, Class<T> type) {
        // A fresh home screen is built each time, so search starts from an empty editor.
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        idle();
        Activity search = open(home, home.findViewById(R.id.tv_search), SearchActivity.class);
        ((TextView) search.findViewById(R.id.search_editor)).setText(words);
        search.findViewById(R.id.iv_search).performClick();
        idle();
        ((ViewPager) search.findViewById(R.id.search_viewpager)).setCurrentItem(tab);
        View decor = search.getWindow().getDecorView();
        // Waits for the search answer to fill the chosen tab before tapping the matching row.
        runUntil(() -> rowShowing(decor, row) != null, 10_000);
        return open(search, rowShowing(decor, row), type);
    }

    private Activity openStoreFromSearch() {
        return openFromSearch("Golden Wok", 2, "Golden Wok Camden", StoreDetailActivity.class);
    }

    @Test
    public void b10_goodFromSearchShowsPriceStoreAndTakesLikeAndComment() throws Exception {
        seedStore();
        registerUser("13800000101", "secret1");
        loginAsApp("13800000101", "secret1");
        Activity good = openFromSearch("buns", 3, "Pork buns", GoodDetailActivity.class);
        // The price 4.50 is shown as "￡4.5", trailing zero dropped, beside the store's count of
        // two goods.
        runUntil(() -> visibleTexts(good).contains("￡4.5") && visibleTexts(good).contains("2件商品"), 10_000);
        assertTrue(visibleTexts(good).contains("Golden Wok Camden"));
        View decor = good.getWindow().getDecorView();
        runUntil(() -> rowShowing(decor, "Spring rolls") != null, 10_000); // guess you like
        // The guess-you-like list shows the store's other good but not the one on screen.
        assertNull(rowShowing(good.findViewById(R.id.rv_like), "Pork buns")); // not the good itself
        long id = good.getIntent().getLongExtra("id", 0);

        TextView likes = good.findViewById(R.id.details_tv_like);
        good.findViewById(R.id.ll_like).performClick();
        runUntil(() -> "1".equals(likes.getText().toString()), 10_000);
        // The like is counted on the backend for this good's id.
        assertEquals(1, call("publish/like/list", "publishId", "" + id).getAsJsonObject().get("total").getAsInt());

        idle();
        good.findViewById(R.id.tv_write_comment).performClick();
        idle();
        good.findViewById(R.id.details_tv_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        idle();
        ((TextView) good.findViewById(R.id.details_edt_comment)).setText("Still warm at six?");
        good.findViewById(R.id.details_tv_send).performClick();
        TextView comments = good.findViewById(R.id.tv_comment);
        runUntil(() -> "评论 1".equals(comments.getText().toString()), 10_000);
        idle();
        // After the comment the page keeps the store's row, and both the comment and the
        // recommendation are drawn.
        assertTrue(drawnTexts(good).contains("Golden Wok Camden")); // the store's row, then the comment and guess-you-like rows
        assertTrue(isDrawn(rowShowing(decor, "Still warm at six?")) && isDrawn(rowShowing(decor, "Spring rolls")));
        JsonObject stored = call("publish/comment/list", "publishId", "" + id).getAsJsonObject();
        assertEquals("Still warm at six?", stored.getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString());

        idle();
        Activity store = open(good, good.findViewById(R.id.store_view), StoreDetailActivity.class);
        // Tapping the store block opens the store page, whose summary line joins city, type and
        // goods count with bars.
        runUntil(() -> visibleTexts(store).contains("London | Restaurant | 2件商品"), 10_000);
    }

    @Test
    public void b11_storePageGoodsReviewsLocateAndComplain() throws Exception {
        String owner = seedStore();
        // Two reviews, one from the owner and one from the tester, give the reviews tab two rows
        // and a count of 2.
        call("seller/point", "sellerAuthId", "" + storeId, "point", "5", "pointContent", "Best buns in town", "access_token", owner);
        registerUser("13800000112", "secret1");
        String me = loginAsApp("13800000112", "secret1").get("accesstoken").getAsString();
        call("seller/point", "sellerAuthId", "" + storeId, "point", "3", "pointContent", "Slow on Sundays", "access_token", me);
        Activity store = openStoreFromSearch();
        View decor = store.getWindow().getDecorView();
        runUntil(() -> visibleTexts(store).contains("London | Restaurant | 2件商品"), 10_000);
        runUntil(() -> rowShowing(decor, "Lucky Noodle Bar") != null, 10_000); // the intro tab recommends other stores
        // The address and all four tab labels are drawn on the store page.
        assertTrue(drawnTexts(store).containsAll(Arrays.asList("12 Camden High St", "介绍", "商品", "帖子", "点评")));
        assertTrue(isDrawn(rowShowing(decor, "Lucky Noodle Bar")));
        ((ViewPager) store.findViewById(R.id.viewpager)).setCurrentItem(1, false); // no drawing frames here to run a smooth scroll
        // Tab 1 lists the goods; only the first has to be drawn, the second only present.
        runUntil(() -> isDrawn(rowShowing(decor, "Pork buns")) && rowShowing(decor, "Spring rolls") != null, 10_000);
        ((ViewPager) store.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        // Tab 3 lists the reviews with their texts.
        runUntil(() -> isDrawn(rowShowing(decor, "Best buns in town")) && isDrawn(rowShowing(decor, "Slow on Sundays")), 10_000);
        assertTrue(visibleTexts(store).contains("2点评"));

        // An installed maps package makes that option usable in the navigation chooser.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(store.getPackageManager()).installPackage(maps);
        store.findViewById(R.id.tv_location).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_google).performClick();
        // The navigation intent carries the coordinates stored with the store, latitude then
        // longitude.
        assertEquals("google.navigation:q=51.539,-0.142", started(store).getData().toString());

        idle();
        store.findViewById(R.id.iv_more).performClick();
        idle();
        // "More" opens a popup window rather than a dialog, so the complaint entry is found in its
        // content view by text.
        viewShowing(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "投诉").performClick();
        idle();
        Dialog complain = ShadowDialog.getLatestDialog();
        complain.findViewById(R.id.tv_ok).performClick();
        // Confirming with an empty title is refused with the toast.
        assertEquals("请输入投诉标题", ShadowToast.getTextOfLatestToast());
        ((TextView) complain.findViewById(R.id.et_title)).setText("Closed at noon");
        ((TextView) complain.findViewById(R.id.et_content)).setText("The door said open");
        complain.findViewById(R.id.tv_ok).performClick();
        // The complaint's success toast appears only after the backend answers.
        runUntil(() -> ShadowToast.showedToast("success"), 10_000);
    }

    @Test
    public void b13_claimUnclaimedStoreWithMailCode() throws Exception {
        // The first user is the store's assistant; its visit token is given to the listing so the
        // claim can route to it.
        JsonObject manager = registerUser("13800000131", "secret1");
        String listed = registerUser("13800000132", "secret1").get("accesstoken").getAsString();
        // The listing user adds a claimable store with no goods, naming an assistant.
        call("seller/add", "companyName", "Golden Wok Camden", "city", "London", "type", "Restaurant", "canClaim", "1", "intro_weithd", "750", "intro_height", "1334",
                "assistantName", "Amy", "assistantVisittoken", manager.get("visittoken").getAsString(), "access_token", listed);
        registerUser("13800000133", "secret1");
        loginAsApp("13800000133", "secret1");
        Activity store = openStoreFromSearch();
        // No goods were added, so the summary ends in "0件商品".
        runUntil(() -> visibleTexts(store).contains("London | Restaurant | 0件商品"), 10_000);

        Activity bind = open(store, store.findViewById(R.id.tv_boss_bind), BossBindActivity.class);
        ((TextView) bind.findViewById(R.id.et_name)).setText("Li Wei");
        ((TextView) bind.findViewById(R.id.et_mail)).setText("boss@example.com");
        ((TextView) bind.findViewById(R.id.et_phone)).setText("07700900123");
        bind.findViewById(R.id.tv_get_code).performClick();
        // Waits until the backend has recorded a mail code and the send button is disabled for its
        // countdown.
        runUntil(() -> LocalBackend.sentCode("boss@example.com") != null && !bind.findViewById(R.id.tv_get_code).isEnabled(), 10_000);
        ((TextView) bind.findViewById(R.id.et_vcode)).setText(LocalBackend.sentCode("boss@example.com") + "9"); // a wrong code
        bind.findViewById(R.id.tv_save).performClick();
        runUntil(() -> ShadowToast.showedToast("验证码错误"), 10_000);
        ((TextView) bind.findViewById(R.id.et_vcode)).setText(LocalBackend.sentCode("boss@example.com"));
        // Lets the refusal finish before the second save is tapped.
        idle();
        bind.findViewById(R.id.tv_save).performClick();
        // The correct code leads to the submit dialog rather than a toast.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof StoreSupplySubmitDialog, 10_000);
        Activity chat = open(bind, ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok), ChatActivity.class);
        // Its confirm opens a chat with the assistant named in the listing.
        assertEquals("Amy", chat.getIntent().getStringExtra("name"));
    }

    @Test
    public void b12_reviewStoreWithPhotosAndListMyReviews() throws Exception {
        seedStore();
        registerUser("13800000121", "secret1");
        String me = loginAsApp("13800000121", "secret1").get("accesstoken").getAsString();
        // The other store's id is looked up by keyword from the store list, and one review is
        // written there first so the review list will span two stores.
        long other = call("seller/list", "keyword", "Lucky").getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject().get("id").getAsLong();
        call("seller/point", "sellerAuthId", "" + other, "point", "4", "pointContent", "Good noodles", "access_token", me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity store = openStoreFromSearch();
        runUntil(() -> visibleTexts(store).contains("London | Restaurant | 2件商品"), 10_000);

        // The review screen is opened from the store page of the seeded store, which has no
        // reviews yet.
        WriteStoreCommentActivity review = open(store, store.findViewById(R.id.rl_write_comment), WriteStoreCommentActivity.class);
        review.findViewById(R.id.tv_save).performClick();
        // Saving with no score is refused with the toast, before content or photos are checked.
        assertEquals("请打分", ShadowToast.getTextOfLatestToast());
        // Star views are numbered from 0, so img3 gives a score of 4.
        review.findViewById(R.id.img3).performClick(); // the fourth star
        ((TextView) review.findViewById(R.id.et_content)).setText("Crispy rolls, kind staff");
        RecyclerView photos = review.findViewById(R.id.rv_image);
        // The photo list shows only its add cell until its adapter is set up.
        runUntil(() -> photos.getChildCount() > 0, 15_000);
        photos.getChildAt(0).findViewById(R.id.rl_add).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_from_mobile_phone).performClick();
        Intent picker = started(review);
        ArrayList<LocalMedia> three = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            LocalMedia photo = new LocalMedia();
            photo.setPath(writeImage(name).getPath());
            photo.setAndroidQToPath(photo.getPath());
            photo.setMimeType("image/png");
            three.add(photo);
        }
        // Three picked photos come back at once in one picker result.
        shadowOf(review).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(three));
        // Their upload is done when the screen has its list of file URLs.
        runUntil(() -> review.getFileUrls() != null, 15_000);
        idle();
        // Cells 0 to 2 are the photos and cell 3 is the add cell; the score's word shows under the
        // stars.
        assertTrue(isDrawn(photos.getChildAt(3)) && drawnTexts(review).contains("推荐前往")); // three photos, the add cell, the stars' word
        // The camera path asks for camera and audio permissions, so both are granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        photos.getChildAt(3).findViewById(R.id.rl_add).performClick(); // a fourth, taken with the camera
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_from_camera).performClick();
        // The camera screen's result is returned with result code 101 and the picture's path under
        // "picPath".
        shadowOf(review).receiveResult(started(review), 101, new Intent().putExtra("picPath", writeImage("d.png").getPath()));
        // Four photos plus the add cell make five items, and the URLs are present again after the
        // new upload.
        runUntil(() -> photos.getAdapter().getItemCount() == 5 && review.getFileUrls() != null, 15_000);
        review.findViewById(R.id.tv_save).performClick();
        runUntil(review::isFinishing, 10_000);
        // The seeded store had no reviews before, so the first row is this one, with score 4 and
        // all four pictures.
        JsonObject stored = call("seller/pointlist", "sellerAuthId", "" + storeId).getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("4", stored.get("point").getAsString());
        assertEquals(4, stored.getAsJsonArray("pointPicture").size());

        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.ll_mine).performClick();
        idle();
        // The "me" tab's reviews entry opens the list of this user's reviews.
        Activity mine = open(home, home.findViewById(R.id.tv_dinping), MyCommentActivity.class);
        View decor = mine.getWindow().getDecorView();
        // Both reviews, on the two different stores, are listed.
        runUntil(() -> rowShowing(decor, "Crispy rolls, kind staff") != null && rowShowing(decor, "Good noodles") != null, 10_000);
        // Each row names its store, so the seeded store's name appears too.
        assertNotNull(rowShowing(decor, "Golden Wok Camden"));
    }
}
