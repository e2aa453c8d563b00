package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;

/** Jobs C1-C6: classified posts (market, rent, jobs, services) and questions: view, like, collect, comment. */
@RunWith(RobolectricTestRunner.class)
public class ClassifiedJobsTest extends AppTestBase {

    /** Registers and logs in a user as the app does; returns the access token. */
    private String login(String phone) throws Exception {
        registerUser(phone, "secret1");
        return loginAsApp(phone, "secret1").get("accesstoken").getAsString();
    }

    /** Posts a form to the backend as the app's API client does and returns the whole answer. */
    private JsonObject backend(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
    }

    /** Stores a post through the backend's publish path; returns its id. */
    private long publish(String path, String at, String... keyValues) throws Exception {
        String[] all = java.util.Arrays.copyOf(keyValues, keyValues.length + 2);
        all[keyValues.length] = "access_token";
        all[keyValues.length + 1] = at;
        return backend(path, all).get("result").getAsLong();
    }

    /** Opens a detail screen with the intent the app's lists build (id extra) and waits for the text. */
    private <T extends Activity> T open(Class<T> screen, long id, String shown) {
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        runUntil(() -> visibleTexts(activity).contains(shown), 15_000);
        return activity;
    }

    /** Taps the view and idles the main looper. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Writes a comment in the detail screen's comment box and sends it. */
    private static void comment(Activity screen, String text) {
        tap(screen, R.id.details_tv_editor);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.details_layout_edit_comment).getVisibility());
        ((TextView) screen.findViewById(R.id.details_edt_comment)).setText(text);
        tap(screen, R.id.details_tv_send);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void c1_marketItemLikeCollectCommentSell() throws Exception {
        String at = login("13800000061");
        long id = publish("publish/goods", at, "title", "Oak desk", "content", "Solid, barely used", "price", "40",
                "old_price", "120", "comment_flg", "1");
        publish("publish/goods", at, "title", "Desk lamp", "price", "8", "comment_flg", "1");
        MarketDetailsActivity item = open(MarketDetailsActivity.class, id, "Oak desk");
        runUntil(() -> visibleTexts(item).contains("Desk lamp"), 10_000); // related items
        assertTrue(visibleTexts(item).contains("售价：￡40"));

        tap(item, R.id.ll_mine_like);
        runUntil(() -> "1".equals(text(item, R.id.details_tv_mine_like)), 10_000);
        tap(item, R.id.details_cb_mine_fav);
        runUntil(() -> "1".equals(text(item, R.id.details_cb_mine_fav)), 10_000);
        assertEquals(1, backend("market/likes", "goods_id", "" + id).getAsJsonObject("result").get("total").getAsInt());

        comment(item, "");
        assertEquals(item.getString(R.string.enter_ur_comments), ShadowToast.getTextOfLatestToast());
        comment(item, "Still available?");
        runUntil(() -> visibleTexts(item).contains("评论 1") && visibleTexts(item).contains("Still available?"), 10_000);

        tap(item, R.id.management);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_sold).performClick();
        runUntil(() -> "请求成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        JsonObject stored = backend("market/detail", "goods_id", "" + id).getAsJsonObject("result").getAsJsonObject("goods");
        assertEquals("1", stored.get("saleFlg").getAsString());
        assertEquals(1, stored.get("collectionNum").getAsInt());
    }

    /** Likes, collects and comments on another user's post from its detail screen; the counts come back from the backend. */
    private void likeCollectComment(Activity post, String commentText) {
        tap(post, R.id.ll_like);
        runUntil(() -> "1".equals(text(post, R.id.details_tv_like)), 10_000);
        tap(post, R.id.details_cb_fav);
        runUntil(() -> "1".equals(text(post, R.id.details_cb_fav)), 10_000);
        comment(post, commentText);
        runUntil(() -> visibleTexts(post).contains("评论 1") && visibleTexts(post).contains(commentText), 10_000);
    }

    /** Taps the call button and returns the number the dialer was asked to call. */
    private static String call(Activity post) {
        tap(post, R.id.details_tv_call);
        Intent dial = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().getSchemeSpecificPart();
    }

    @Test
    public void c2_houseRentLikeCollectCommentCall() throws Exception {
        String owner = login("13800000062");
        long id = publish("publish/houseRent", owner, "title", "Room in Camden", "content", "Bright double room", "price", "650",
                "price_type", "1", "room", "2", "comment_flg", "1");
        login("13800000063");
        HouseRentDetailActivity post = open(HouseRentDetailActivity.class, id, "Room in Camden");
        assertTrue(visibleTexts(post).contains("Bright double room"));
        likeCollectComment(post, "Is it still free?");
        JsonObject stored = backend("houserent/detail", "houseRentId", "" + id).getAsJsonObject("result").getAsJsonObject("houserent");
        assertEquals(1, stored.get("likeNum").getAsInt());
        assertEquals(1, stored.get("collectionNum").getAsInt());
        assertEquals("13800000062", call(post));
    }

    @Test
    public void c3_jobPostLikeCollectCommentCall() throws Exception {
        String owner = login("13800000064");
        long id = publish("publish/job", owner, "position", "Barista", "name", "Bean Bar", "content", "Morning shifts",
                "min", "11", "max", "14", "pay_unit", "小时", "comment_flg", "1");
        String liker = registerUser("13800000065", "secret1").get("userName").getAsString();
        loginAsApp("13800000065", "secret1");
        JobDetailActivity post = open(JobDetailActivity.class, id, "Barista");
        assertTrue(visibleTexts(post).contains("Bean Bar"));
        likeCollectComment(post, "Weekends too?");
        tap(post, R.id.ll_praise); // the likers tab lists who liked the post
        runUntil(() -> !visibleTexts(post).contains("Weekends too?") && visibleTexts(post).contains(liker), 10_000);
        assertEquals("13800000064", call(post));
    }
}
