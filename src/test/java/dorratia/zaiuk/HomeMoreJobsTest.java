/*
 * Runs further home-screen jobs under Robolectric, each seeding data through form posts to the
 * local backend before building the real activities. Most tests log a user in with login(); post()
 * stores posts under the token that login() or postByOther() leaves in the token field. Screens
 * started by a tap are opened through tapAndOpen or waitForStartedActivity, and results between
 * activities are handed over with receiveResult. Screen checks are paired with backend checks,
 * some polled through backendUntil. The tests cover unread chats and sign-in, search, city choice,
 * categories and rentals, reports and blocks, meet-ups and their group chat, topics, city pages
 * and the local tab.
 */
package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;
import com.tencent.map.geolocation.TencentLocationManager;

import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.CityHomePageActivity;
import dorratia.zaiuk.activity.discovery.ServGetDetailsActivity;
import dorratia.zaiuk.activity.home.HomeClassifyFilterActivity;
import dorratia.zaiuk.activity.home.subclass.MarketActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.SearchActivity;
import dorratia.zaiuk.activity.home.TopicPageActivity;
import dorratia.zaiuk.view.BlockUserDialog;
import dorratia.zaiuk.view.CommonNoticeDialog;
import dorratia.zaiuk.view.ReportResultDialog;
import dorratia.zaiuk.view.SignRemindDialog;

/** Jobs B2-B5, B8, B9, B14-B16: home-screen work, city, search, categories, reports, meet-ups, topics, city and local pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreJobsTest extends AppTestBase {
    /**
     * Access token that post() sends as access_token. login() and the tests that seed as another
     * user reassign it, so it names whoever acted last.
     */
    private String token;

    /** Logs a user in as the app does; keeps the access token for seeding. */
    private JsonObject login() throws Exception {
        String at = registerUser("13800000031", "secret1").get("accesstoken").getAsString();
        // Sets a gender before logging in, because a meet-up asks a user with no gender for one
        // first.
        callBackend("setting/sexEdit", "access_token", at, "sex", "女"); // a meet-up asks a user with no gender first
        JsonObject user = loginAsApp("13800000031", "secret1");
        token = user.get("accesstoken").getAsString();
        return user;
    }

    /** Stores a post through the backend's API as the publish screen does (more pairs override the defaults); returns its id. */
    private long post(String title, String... more) throws Exception {
        // The eight default entries go first and the caller's pairs are appended after them, so a
        // key given again appears twice in the form. For example, post("Sunday picnic", "type",
        // "3") sends type=1 and later type=3.
        String[] kv = new String[8 + more.length];
        String[] base = {"title", title, "content", title + " text", "type", "1", "access_token", token};
        System.arraycopy(base, 0, kv, 0, 8);
        System.arraycopy(more, 0, kv, 8, more.length);
        return backend("publish/save", kv).get("result").getAsLong();
    }

    /** Posts a form to the backend as the app's API client does and returns the whole answer. */
    private JsonObject backend(String path, String... keyValues) throws Exception {
        // Same encoding as an app form: values are URL-encoded and keys are not, joined by "&".
        // The arguments must come in pairs, or the i + 1 index throws.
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

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    private Activity openHome() {
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    /** Taps a view and builds the screen the tap starts. */
    private <T extends Activity> T tapAndOpen(Activity from, int viewId, Class<T> type) {
        // The tap only records the started intent. The method checks that intent's target class
        // and then builds that activity from the intent.
        from.findViewById(viewId).performClick();
        Intent started = waitForStartedActivity(from, 15_000);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Polls the backend until the answer's result field at path (dot separated) has the value. */
    private void backendUntil(String value, String field, String path, String... keyValues) {
        // Each poll re-posts the same request and reads the "result" object, so the backend must
        // answer with one.
        runUntil(() -> {
            try {
                JsonObject r = backend(path, keyValues).getAsJsonObject("result");
                // A dotted field walks nested objects: "user.latitude" steps into "user" and then
                // reads "latitude". A plain "unreadNum" skips the loop.
                String[] f = field.split("\\.");
                for (int i = 0; i < f.length - 1; i++) r = r.getAsJsonObject(f[i]);
                // A missing final field counts as not yet matched rather than an error. The value
                // is compared as a string, so "2" matches a numeric 2.
                return r.has(f[f.length - 1]) && value.equals(r.get(f[f.length - 1]).getAsString());
            } catch (Exception e) {
                // Any request or parse failure is rethrown unchecked, so it surfaces from the
                // condition instead of being treated as false.
                throw new RuntimeException(e);
            }
        }, 10_000);
    }

    @Test
    public void b2_homeCountsAndClearsUnreadChatsRemindsSignInUploadsLocation() throws Exception {
        // Grants location and storage permissions before the home screen starts, so its location
        // upload runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The mock position is the latitude checked later in user/info as "51.5072".
        TencentLocationManager.setMockLocation(51.5072, -0.1276, "London");
        JsonObject me = login();
        // Binds each user's visit token to a chat user id. These ids are the sender and receiver
        // in the relayed messages.
        long myChatId = backend("v1/user/bind", "thirdId", me.get("visittoken").getAsString()).get("result").getAsLong();
        JsonObject peer = registerUser("13800000032", "secret1");
        long peerChatId = backend("v1/user/bind", "thirdId", peer.get("visittoken").getAsString()).get("result").getAsLong();
        // Lines are sent to the chat relay socket. The unread count is polled while the socket is
        // still open, inside the try block.
        try (Socket s = new Socket("127.0.0.1", LocalBackend.relayPort())) {
            Writer w = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
            // Binds the connection as the peer before sending chat lines. Each message is one JSON
            // object ending in a newline.
            w.write("{\"messageType\":\"BIND\",\"body\":\"" + peerChatId + "\"}\n");
            for (String text : new String[]{"hi", "still on for tonight?"}) {
                // The chat body is itself JSON, carried as an escaped string: each \\\" here
                // becomes \" in the sent line.
                String body = "{\\\"content\\\":\\\"" + text + "\\\",\\\"contentType\\\":\\\"TEXT\\\",\\\"senderUserId\\\":"
                        + peerChatId + ",\\\"receiverUserId\\\":" + myChatId + "}";
                w.write("{\"messageType\":\"CHAT\",\"body\":\"" + body + "\"}\n");
            }
            w.flush();
            // Waits until the backend counts both messages as unread before the home screen opens.
            backendUntil("2", "unreadNum", "v1/chat/unreadNum", "access_token", token);
        }

        Activity home = openHome();
        // The badge must show the two unread messages from the backend.
        runUntil(() -> "2".equals(((TextView) home.findViewById(R.id.tv_unread)).getText().toString()), 10_000);
        assertTrue(isDrawn(home.findViewById(R.id.rl_unread)));
        // The home screen uploads the mock location, and the test checks it through user/info.
        backendUntil("51.5072", "user.latitude", "user/info", "access_token", token);

        // The sign-in reminder (the e-mail prompt may open beside it).
        runUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SignRemindDialog), 10_000);
        // Before the reminder is tapped, the stored attend flag must still be 0.
        backendUntil("0", "attendFlag", "user/attendFlag", "access_token", token);
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SignRemindDialog).findFirst().get()
                .findViewById(R.id.tv_sign).performClick();
        backendUntil("1", "attendFlag", "user/attendFlag", "access_token", token);

        // Opens the message tab, where the clear button appears. Clearing must hide the badge,
        // reset it to "0" and zero the backend's count.
        home.findViewById(R.id.ll_message).performClick();
        runUntil(() -> home.findViewById(R.id.tv_clear_msg).getVisibility() == View.VISIBLE, 10_000);
        home.findViewById(R.id.tv_clear_msg).performClick();
        runUntil(() -> home.findViewById(R.id.rl_unread).getVisibility() == View.GONE, 10_000);
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_unread)).getText().toString());
        backendUntil("0", "unreadNum", "v1/chat/unreadNum", "access_token", token);
    }

    @Test
    public void b4_searchShowsMatchingPostsHotKeysAndHistory() throws Exception {
        login();
        post("Brixton market stalls");
        post("Camden market food");
        post("Flat to rent in Leeds");
        // A meet-up post (type 3) whose content is "Sunday picnic text". The meet-up tab search
        // below matches on that content.
        post("Sunday picnic", "type", "3", "userNum", "4", "classify", "生活");
        backend("seller/add", "company_name", "Borough market deli", "access_token", token);
        Activity home = openHome();
        SearchActivity search = tapAndOpen(home, R.id.tv_search, SearchActivity.class);
        // The hot keys have loaded once "美食" is visible.
        runUntil(() -> visibleTexts(search).contains("美食"), 10_000);

        search.findViewById(R.id.iv_search).performClick();
        // Searching with an empty box must raise the enter_content toast and send no query.
        assertEquals(search.getString(R.string.enter_content), ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) search.findViewById(R.id.search_editor)).setText("market");
        search.findViewById(R.id.iv_search).performClick();
        runUntil(() -> rowShowing(decor(search), "Camden market food") != null, 10_000);
        assertTrue(isDrawn(rowShowing(decor(search), "Brixton market stalls")));
        saveScreenshot(search, "b4-search-posts.png");
        // The Leeds post does not contain "market", so it must stay out of the results.
        assertNull(rowShowing(decor(search), "Flat to rent in Leeds"));
        com.google.android.material.tabs.TabLayout tabs = search.findViewById(R.id.tab_layout);
        // Tab index 2 lists sellers, matched here by the company_name stored through seller/add.
        tabs.getTabAt(2).view.performClick(); // 商家
        runUntil(() -> rowShowing(decor(search), "Borough market deli") != null, 10_000);

        // A new search made on another tab reaches the meet-up tab that showed the last one.
        tabs.getTabAt(1).view.performClick(); // 攒局
        // Keeps the meet-up fragment's view, so later waits read that tab even while another tab
        // is selected.
        View meetUps = search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof dorratia.zaiuk.fragment.home.SearchGroupFragment).findFirst().get().getView();
        // No meet-up matches "market", so the tab shows its empty-result line quoting the query.
        runUntil(() -> rowShowing(meetUps, "未找到“market”相关内容") != null, 10_000);
        tabs.getTabAt(0).view.performClick();
        ((TextView) search.findViewById(R.id.search_editor)).setText("picnic");
        search.findViewById(R.id.iv_search).performClick();
        // The search for "picnic" was made from tab 0, and the meet-up tab must still pick it up
        // when reselected.
        tabs.getTabAt(1).view.performClick();
        runUntil(() -> rowShowing(meetUps, "Sunday picnic text") != null, 10_000);

        // Two cancel taps, each followed by an idle, take the screen back to its hot-key view. The
        // search is then kept as a history tag, and the result rows are gone.
        search.findViewById(R.id.tv_cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        search.findViewById(R.id.tv_cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(drawnTexts(search).contains("market")); // now a history tag above the hot keys
        assertNull(rowShowing(decor(search), "Camden market food"));
    }

    @Test
    public void b3_chosenCityIsKeptAndLocalFeedFollowsIt() throws Exception {
        login();
        // Two posts in different cities, so the local feed's contents show which city is in force.
        post("Curry mile night", "city", "Manchester");
        post("Tower bridge walk", "city", "London");
        HomePageActivity home = (HomePageActivity) openHome();
        home.findViewById(R.id.ll_local).performClick();
        // Before any choice, only the London post is asserted to be drawn.
        runUntil(() -> isDrawn(rowShowing(decor(home), "Tower bridge walk")), 10_000);
        // The local tab's fragment is found by its "local" tag. Its view holds the address label
        // that opens the city chooser.
        View local = home.getSupportFragmentManager().findFragmentByTag("local").getView();
        local.findViewById(R.id.address).performClick();
        Intent started = waitForStartedActivity(home, 15_000);
        assertEquals(ChooseCityActivity.class.getName(), started.getComponent().getClassName());
        Activity choose = Robolectric.buildActivity(ChooseCityActivity.class, started).setup().get();
        // Row texts are matched exactly, so "Leeds" is written with its two trailing spaces.
        runUntil(() -> rowShowing(decor(choose), "Leeds  ") != null, 10_000);
        assertTrue(isDrawn(rowShowing(decor(choose), "Leeds  ")));
        saveScreenshot(choose, "b3-choose-city.png");

        // Typing "manc" into the chooser's search must list Manchester in rv_result.
        choose.findViewById(R.id.tv_search).performClick();
        ((TextView) choose.findViewById(R.id.et_search)).setText("manc");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(isDrawn(rowShowing(choose.findViewById(R.id.rv_result), "Manchester")));
        rowShowing(choose.findViewById(R.id.rv_result), "Manchester").performClick();
        // Choosing a city finishes the chooser at once.
        assertTrue(choose.isFinishing());
        // The chooser's result is handed to the home screen explicitly, with the chooser's own
        // result intent.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // After the change, the London post drops out and the Manchester post appears. The label
        // and the app-wide current city both read Manchester.
        runUntil(() -> rowShowing(decor(home), "Tower bridge walk") == null, 10_000);
        assertNotNull(rowShowing(decor(home), "Curry mile night"));
        assertEquals("Manchester", ((TextView) local.findViewById(R.id.address)).getText().toString());
        assertEquals("Manchester", ZaiUKApplication.getCurrentCountry());
    }

    /** Another user's post, stored through the backend's API as theirs; then logs this user in. */
    private String postByOther(String title) throws Exception {
        // Registers 13800000033, so only one such author per test. The author's token is used for
        // post(), and login() then switches the token to the main user.
        JsonObject author = registerUser("13800000033", "secret2");
        token = author.get("accesstoken").getAsString();
        post(title);
        login();
        return author.get("visittoken").getAsString();
    }

    /** Taps the post's row in the home feed and opens the detail screen the tap starts. */
    private Activity openPostFromFeed(String title) {
        Activity home = openHome();
        runUntil(() -> rowShowing(decor(home), title) != null, 15_000);
        rowShowing(decor(home), title).performClick();
        Intent detail = waitForStartedActivity(home, 15_000);
        Activity post = Robolectric.buildActivity(PublishNoteDetailActivity.class, detail).setup().get();
        runUntil(() -> visibleTexts(post).contains(title), 15_000);
        return post;
    }

    /** Taps the detail screen's "more" button and then an item of the menu it drops down. */
    private static void tapMoreItem(Activity post, int itemId) {
        // Idles after each tap: once so the dropdown shows, and once so the item's tap takes
        // effect. The item is looked up in the most recent popup window.
        post.findViewById(R.id.iv_more).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(itemId).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void b8_reportPostAndBlockItsAuthor() throws Exception {
        postByOther("Cheap phones, DM me");
        Activity post = openPostFromFeed("Cheap phones, DM me");

        tapMoreItem(post, R.id.report);
        // The report dialog is the most recently shown dialog right after the menu tap.
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.report_tv_submit).performClick();
        // Submitting with no reason ticked must raise this toast and keep the dialog open.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) report.findViewById(R.id.report_cb_marketing)).setChecked(true);
        ((TextView) report.findViewById(R.id.report_editor)).setText("Spam every day");
        report.findViewById(R.id.report_tv_submit).performClick();
        // A successful submit closes the report dialog and shows a ReportResultDialog.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof ReportResultDialog, 10_000);
        assertFalse(report.isShowing());
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(isDrawn(done) && shows(done, "举报已提交"));

        tapMoreItem(post, R.id.block);
        BlockUserDialog confirm = (BlockUserDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The toast text comes from the backend's answer, so "success" means the block was stored.
        runUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()), 10_000); // the backend's answer
        // After the block, this user's recommend feed must hold none of the author's posts. The
        // author has only the one post, so the total is 0.
        assertEquals(0, backend("v2/recommend", "access_token", token).getAsJsonObject("page").get("total").getAsInt());
        tapMoreItem(post, R.id.block);
        // Reopening the menu, the block item's text must now read 取消拉黑.
        assertEquals("取消拉黑", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_black)).getText().toString());
    }

    /** The last dialog of that type the app showed. */
    private static <T extends android.app.Dialog> T shown(Class<T> type) {
        // Scans every dialog shown so far and keeps the last one of the given type. Returns null
        // when none was shown, so callers then fail with a NullPointerException.
        T out = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) out = type.cast(d);
        return out;
    }

    @Test
    public void b9_joinMeetUpFromTheMeetUpTab() throws Exception {
        // The other user's meet-up is posted under their token, and login() then switches to the
        // main user, who owns Board games.
        JsonObject owner = registerUser("13800000033", "secret2");
        token = owner.get("accesstoken").getAsString();
        long picnic = post("Picnic", "type", "3", "userNum", "4", "classify", "生活");
        login();
        long games = post("Board games", "type", "3", "userNum", "6", "classify", "生活");
        Activity home = openHome();
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.classify_tab_layout);
        // The meet-up tab is at index 2, so the waits need more than two category tabs loaded.
        runUntil(() -> tabs.getTabCount() > 2, 10_000);
        tabs.getTabAt(2).view.performClick(); // 攒局
        runUntil(() -> rowShowing(decor(home), "Picnic text") != null && rowShowing(decor(home), "Board games text") != null, 10_000);

        rowShowing(decor(home), "Board games text").findViewById(R.id.btn_join).performClick();
        // Board games is the main user's own meet-up, so joining it is refused and nothing is
        // sent. The stored user list checked below stays empty.
        shown(CommonNoticeDialog.class).findViewById(R.id.tv_ok).performClick(); // my own meet-up: refused, nothing sent
        rowShowing(decor(home), "Picnic text").findViewById(R.id.btn_join).performClick();
        shown(CommonNoticeDialog.class).findViewById(R.id.tv_ok).performClick(); // 确认加入？
        // Only after confirming on Picnic does its row switch to 已参加, while Board games keeps
        // 我要参加.
        runUntil(() -> shows(rowShowing(decor(home), "Picnic text"), "已参加"), 10_000);
        assertTrue(shows(rowShowing(decor(home), "Board games text"), "我要参加"));
        // The backend must record the join on Picnic: joinedFlag 1, and vacancyNum 3 against its
        // userNum of 4.
        JsonObject bureau = backend("publish/detail", "publishId", "" + picnic, "access_token", token)
                .getAsJsonObject("result").getAsJsonObject("publish").getAsJsonObject("bureau");
        assertEquals(1, bureau.get("joinedFlag").getAsInt());
        assertEquals(3, bureau.get("vacancyNum").getAsInt());
        assertEquals(0, backend("publish/detail", "publishId", "" + games, "access_token", token)
                .getAsJsonObject("result").getAsJsonObject("publish").getAsJsonObject("bureau").getAsJsonArray("users").size());

        rowShowing(decor(home), "Picnic text").performClick(); // its page: the owner and me, and a way out
        Intent started = waitForStartedActivity(home, 15_000);
        Activity detail = Robolectric.buildActivity(PublishNoteDetailActivity.class, started).setup().get();
        runUntil(() -> isDrawn(detail.findViewById(R.id.tv_exit)), 10_000);
        RecyclerView members = detail.findViewById(R.id.rv_users_collapse);
        // The member strip must hold two users: the owner and the main user.
        assertEquals(2, members.getChildCount());
        assertTrue(isDrawn(members.getChildAt(1)));
        saveScreenshot(detail, "b9-meetup.png");
        detail.findViewById(R.id.tv_exit).performClick();
        shown(CommonNoticeDialog.class).findViewById(R.id.tv_ok).performClick(); // 确认退出？
        // Leaving the meet-up must bring back the join button and set the stored joinedFlag back
        // to 0.
        runUntil(() -> isDrawn(detail.findViewById(R.id.tv_join)), 10_000);
        assertEquals(0, backend("publish/detail", "publishId", "" + picnic, "access_token", token)
                .getAsJsonObject("result").getAsJsonObject("publish").getAsJsonObject("bureau").get("joinedFlag").getAsInt());

        // The tab pages on: scrolling to the end of the second page brings the third.
        for (int i = 1; i <= 21; i++) post("Walk " + i, "type", "3", "userNum", "4", "classify", "生活");
        // 21 walks plus Picnic and Board games make 23 meet-ups, so the tab needs three pages of
        // ten.
        Activity again = openHome();
        com.google.android.material.tabs.TabLayout tabs2 = again.findViewById(R.id.classify_tab_layout);
        runUntil(() -> tabs2.getTabCount() > 2, 10_000);
        tabs2.getTabAt(2).view.performClick(); // 攒局
        runUntil(() -> rowShowing(decor(again), "Walk 21 text") != null, 10_000);
        // Takes the list from the parent of a visible row.
        RecyclerView walks = (RecyclerView) rowShowing(decor(again), "Walk 21 text").getParent();
        for (int pages = 2; pages <= 3; pages++) { // 23 meet-ups: the third page holds the last 3
            // Loaded items expected after the given page: 2 gives 20, and 3 gives min(23, 30) =
            // 23.
            int shown = Math.min(23, pages * 10);
            runUntil(() -> {
                // Scrolls to the last item on each poll, so the next page loads until the adapter
                // holds the expected count.
                walks.scrollToPosition(walks.getAdapter().getItemCount() - 1);
                return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) walks.getAdapter()).getData().size() == shown;
            }, 10_000);
        }

        // Three join my meet-up; from its group chat's member management I remove two of them at once.
        for (String[] who : new String[][]{{"13800000034", "Ann"}, {"13800000035", "Bob"}, {"13800000036", "Cid"}}) {
            // Registers three more users, renames each to a fixed display name and has each join
            // Board games.
            String at = registerUser(who[0], "secret3").get("accesstoken").getAsString();
            backend("setting/nameEdit", "userName", who[1], "access_token", at);
            backend("publish/bureau/join", "publishId", "" + games, "access_token", at);
        }
        // The meet-up's group chat id comes from its bureau detail and opens the chat info screen
        // as type 2.
        String chat = backend("publish/detail", "publishId", "" + games, "access_token", token).getAsJsonObject("result")
                .getAsJsonObject("publish").getAsJsonObject("bureau").get("groupChatId").getAsString();
        Activity info = Robolectric.buildActivity(dorratia.zaiuk.activity.message.GroupChatInfoActivity.class,
                new Intent().putExtra("id", chat).putExtra("type", 2)).setup().get(); // as the group chat's member icon opens it
        runUntil(() -> visibleTexts(info).contains("Cid"), 10_000);
        Activity manage = tapAndOpen(info, R.id.tv_manage, dorratia.zaiuk.activity.message.GroupMemberManageActivity.class);
        runUntil(() -> rowShowing(decor(manage), "Ann") != null && rowShowing(decor(manage), "Cid") != null, 10_000);
        rowShowing(decor(manage), "Ann").performClick();
        rowShowing(decor(manage), "Bob").performClick();
        // Ann and Bob are selected, then finish and the confirm dialog remove both in one step.
        // Only Cid's row stays, and the stored user list drops to one.
        manage.findViewById(R.id.tv_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        runUntil(() -> rowShowing(decor(manage), "Ann") == null && rowShowing(decor(manage), "Bob") == null, 10_000);
        assertNotNull(rowShowing(decor(manage), "Cid"));
        assertEquals(1, backend("publish/detail", "publishId", "" + games, "access_token", token)
                .getAsJsonObject("result").getAsJsonObject("publish").getAsJsonObject("bureau").getAsJsonArray("users").size());

        // Ann, removed, opens the group's page again (as from the chat she still has): it shows, with no rights of hers.
        JsonObject ann = loginAsApp("13800000034", "secret3");
        // Sets the app's chat user id to Ann's bound id, as the chat socket would. Without it the
        // screen would judge rights as the previous user.
        ZaiUKApplication.getInstance().setChatUserId(backend("v1/user/bind", "thirdId", ann.get("visittoken").getAsString(), "nickname", "Ann")
                .get("result").getAsLong()); // as the chat socket binds her
        Activity removed = Robolectric.buildActivity(dorratia.zaiuk.activity.message.GroupChatInfoActivity.class,
                new Intent().putExtra("id", chat).putExtra("type", 2)).setup().get();
        runUntil(() -> visibleTexts(removed).contains("Cid"), 10_000);
        // Removed from the group, Ann still sees the page but not the manage entry.
        assertFalse(isDrawn(removed.findViewById(R.id.tv_manage)));
    }

    @Test
    public void b14_topicPageFromAPostsTag() throws Exception {
        postByOther("Jollof stall review");
        // Both of this user's posts carry the same topic label. The author's post has none, so the
        // topic page must leave it out.
        post("Suya night market", "label", "街头美食", "labels", "街头美食");
        post("Chops at the corner", "label", "街头美食", "labels", "街头美食");
        Activity detail = openPostFromFeed("Chops at the corner");
        com.zhy.view.flowlayout.TagFlowLayout tags = detail.findViewById(R.id.details_tfl_topic);
        runUntil(() -> tags.getChildCount() > 0, 10_000);
        tags.getChildAt(0).performClick();
        Intent started = waitForStartedActivity(detail, 15_000);
        assertEquals(TopicPageActivity.class.getName(), started.getComponent().getClassName());
        Activity topic = Robolectric.buildActivity(TopicPageActivity.class, started).setup().get();

        // The topic page shows the label wrapped in #.
        assertEquals("#街头美食#", ((TextView) topic.findViewById(R.id.topic)).getText().toString());
        runUntil(() -> rowShowing(decor(topic), "Suya night market") != null && rowShowing(decor(topic), "Chops at the corner") != null, 10_000);
        assertTrue(isDrawn(rowShowing(decor(topic), "Suya night market")));
        assertNull(rowShowing(decor(topic), "Jollof stall review"));
        // The header must read exactly this, counting the two tagged posts.
        assertEquals("2篇帖子    1次浏览量", ((TextView) topic.findViewById(R.id.info)).getText().toString());
        saveScreenshot(topic, "b14-topic.png");

        topic.findViewById(R.id.join_in_topic).performClick(); // opens the publish menu with the topic
        // The publish menu appears after a delay, so the looper is advanced 300 ms before the
        // photo button is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(isDrawn(topic.findViewById(R.id.button_photo)));
        topic.findViewById(R.id.button_photo).performClick();
        // The publish screen must receive the topic label as its "topic" extra.
        assertEquals("街头美食", waitForStartedActivity(topic, 15_000).getStringExtra("topic"));
    }

    @Test
    public void b5_browseOneCategoryAndSwitchItsSubCategory() throws Exception {
        login();
        // Posts spread over several categories and sub-categories, so each screen's filter can be
        // checked by what it leaves out.
        post("Ramen on Brick Lane", "classifyId", "11");
        post("Dim sum in Soho", "classifyId", "11");
        post("Weekend in York", "classifyId", "13");
        post("Barista wanted", "classifyId", "161");
        post("Night porter, Soho", "classifyId", "161");
        // Four rentals differ in city, area, room type and price. Only the Camden single room at
        // 800 meets every filter applied below.
        post("Camden double room", "classifyId", "151", "city", "London", "address", "1 Camden Rd, Camden", "content", "两室, garden");
        post("Camden single room", "classifyId", "151", "city", "London", "address", "9 Camden Rd, Camden", "content", "单间, quiet", "price", "800");
        post("Soho studio", "classifyId", "151", "city", "London", "address", "2 Dean St, Soho", "content", "单间, central");
        post("Ancoats loft", "classifyId", "151", "city", "Manchester", "address", "Ancoats", "content", "单间, loft");
        Activity home = openHome();
        // The 闲置 shortcut opens the category screen with its first sub-category, which must leave
        // out the travel post.
        Activity filter = tapAndOpen(home, R.id.tv_unusable, HomeClassifyFilterActivity.class);
        assertEquals("闲置", ((TextView) filter.findViewById(R.id.toolbar_title)).getText().toString());
        runUntil(() -> rowShowing(decor(filter), "Ramen on Brick Lane") != null && rowShowing(decor(filter), "Dim sum in Soho") != null, 10_000);
        assertTrue(isDrawn(rowShowing(decor(filter), "Dim sum in Soho")));
        assertNull(rowShowing(decor(filter), "Weekend in York"));

        // Picking the 旅行 sub-category must swap the list to the travel post.
        rowShowing(filter.findViewById(R.id.rv_classify), "旅行").performClick();
        runUntil(() -> rowShowing(decor(filter), "Weekend in York") != null, 10_000);
        assertNull(rowShowing(decor(filter), "Ramen on Brick Lane"));

        // The jobs entry opens the same screen class, and both job posts must be drawn there.
        Activity jobs = tapAndOpen(home, R.id.tv_job, HomeClassifyFilterActivity.class); // a list, not a grid
        runUntil(() -> rowShowing(decor(jobs), "Barista wanted") != null, 10_000);
        assertTrue(isDrawn(rowShowing(decor(jobs), "Barista wanted")));
        assertTrue(isDrawn(rowShowing(decor(jobs), "Night porter, Soho")));
        saveScreenshot(jobs, "b5-jobs.png");

        // Rentals (15): its first sub-category, narrowed by city, area and a filter option.
        Activity rent = tapAndOpen(home, R.id.tv_rent, HomeClassifyFilterActivity.class);
        // Waits for the 整租 sub-category and the Manchester loft, so the city filter starts from
        // all four rentals.
        runUntil(() -> rowShowing(rent.findViewById(R.id.rv_classify), "整租") != null && rowShowing(decor(rent), "Ancoats loft") != null, 10_000);
        assertEquals(View.VISIBLE, rent.findViewById(R.id.ll_filter).getVisibility());
        rent.findViewById(R.id.tv_city).performClick();
        // The city picker's intent is answered directly with "London" in the "extra" field,
        // without building the picker.
        shadowOf(rent).receiveResult(shadowOf(rent).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("extra", "London"));
        // London leaves three rentals, newest first, so the order is the reverse of posting.
        runUntil(() -> listed(rent).equals(java.util.Arrays.asList("Soho studio", "Camden single room", "Camden double room")), 10_000);
        rent.findViewById(R.id.ll_area).performClick();
        // Picking Camden drops the Soho studio.
        runUntil(() -> viewShowing(rent.findViewById(R.id.tag_area), "Camden") != null, 10_000);
        viewShowing(rent.findViewById(R.id.tag_area), "Camden").performClick();
        rent.findViewById(R.id.ll_filter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the next tap is taken once this one is done
        // The 单间 tag is found in rv_filter, but its parent row is what takes the tap.
        View single = viewShowing(rent.findViewById(R.id.rv_filter), "单间"); // 户型
        assertTrue(isDrawn(single));
        ((View) single.getParent()).performClick(); // the tag's row takes the tap
        ((TextView) ((RecyclerView) rent.findViewById(R.id.rv_filter)).getChildAt(0).findViewById(R.id.edt_input1)).setText("1000"); // 租金: only its 最大
        // 单间 leaves only the Camden single room, and a 1000 maximum rent keeps it at its price of
        // 800.
        rent.findViewById(R.id.tv_ok).performClick();
        runUntil(() -> listed(rent).equals(java.util.Collections.singletonList("Camden single room")), 10_000);
        assertNotNull(rowShowing(decor(rent), "Camden single room"));
    }

    /** The titles of the posts the category screen lists. */
    private static java.util.List<String> listed(Activity screen) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Reads titles from the adapter's data, so items loaded but not yet drawn are counted too.
        // Every item must be a PublishNoteBean, or the cast throws.
        for (Object p : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rv_data)).getAdapter()).getData())
            titles.add(((dorratia.zaiuk.bean.home.PublishNoteBean) p).getTitle());
        return titles;
    }

    @Test
    public void b15_cityPageFromAPostShowsItsPostsAndJoinsItsMeetUp() throws Exception {
        // The owner's London meet-up, with this user not yet in it, is the one the city page
        // offers to join.
        JsonObject owner = registerUser("13800000033", "secret2");
        token = owner.get("accesstoken").getAsString();
        post("Thames picnic", "type", "3", "userNum", "5", "city", "London", "classify", "生活");
        login();
        post("Curry mile night", "city", "Manchester");
        post("Camden lock stroll", "city", "London");
        Activity detail = openPostFromFeed("Camden lock stroll");
        runUntil(() -> "London".equals(((TextView) detail.findViewById(R.id.tv_location)).getText().toString()), 10_000);
        CityHomePageActivity city = tapAndOpen(detail, R.id.tv_location, CityHomePageActivity.class);
        TextView meetUps = city.findViewById(R.id.tv_zanju_num);

        assertEquals("London", ((TextView) city.findViewById(R.id.address)).getText().toString());
        // The city page counts 0 meet-ups joined by this user and one London post of theirs. The
        // Manchester post stays out.
        runUntil(() -> "0攒局".equals(meetUps.getText().toString()) && rowShowing(decor(city), "Camden lock stroll") != null, 10_000);
        assertEquals("1帖子", ((TextView) city.findViewById(R.id.tv_publish_num)).getText().toString());
        assertNull(rowShowing(decor(city), "Curry mile night"));
        assertTrue(isDrawn(rowShowing(decor(city), "Camden lock stroll")));
        // Before joining, the meet-up row shows one person in. After the join it must show two,
        // marked 已加入, and the count must read 1攒局.
        assertTrue(shows(rowShowing(city.findViewById(R.id.rv_group), "Thames picnic"), "   已有1人加入"));
        assertTrue(isDrawn(rowShowing(city.findViewById(R.id.rv_group), "Thames picnic")));
        assertTrue(isDrawn(rowShowing(decor(city), "Camden lock stroll")));

        city.findViewById(R.id.tv_join).performClick();
        shown(CommonNoticeDialog.class).findViewById(R.id.tv_ok).performClick(); // 确认加入？
        runUntil(() -> "1攒局".equals(meetUps.getText().toString()), 10_000);
        assertEquals(View.VISIBLE, city.findViewById(R.id.tv_joined).getVisibility());
        assertTrue(shows(rowShowing(city.findViewById(R.id.rv_group), "Thames picnic"), "   已有2人加入"));
        assertTrue(shows(rowShowing(city.findViewById(R.id.rv_group), "Thames picnic"), "已加入"));
        saveScreenshot(city, "b15-city.png");
    }

    @Test
    public void b15_leavingACityListOrAServiceBeforeItsAnswers() throws Exception {
        login();
        // Each screen is created and destroyed at once, before its requests answer. The assert
        // checks that those late answers do not crash.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(MarketActivity.class, ServGetDetailsActivity.class))
            assertLateAnswersDontCrash(() -> Robolectric.buildActivity(screen,
                    new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", 1L)).create().destroy()); // back at once
    }

    /** The page of the local tab's pager that shows now. */
    private static View currentLocalPage(HomePageActivity home) {
        // The pager's current page is the child fragment whose menu is visible and that has a
        // view. If none matches, null is returned and callers' waits keep polling.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().findFragmentByTag("local").getChildFragmentManager().getFragments())
            if (f.isMenuVisible() && f.getView() != null) return f.getView();
        return null;
    }

    @Test
    public void b16_localTabListsLocalPostsByCategory() throws Exception {
        login();
        post("Old bike for sale", "classifyId", "2");
        post("Sofa, free to collect", "classifyId", "2");
        post("Room in a flat share", "classifyId", "3");
        // The local tab starts on a page with all three posts.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get(); // a phone's screen
        home.findViewById(R.id.ll_local).performClick();
        runUntil(() -> currentLocalPage(home) != null && rowShowing(currentLocalPage(home), "Room in a flat share") != null, 10_000);
        assertTrue(isDrawn(rowShowing(currentLocalPage(home), "Old bike for sale")));

        com.google.android.material.tabs.TabLayout tabs = home.getSupportFragmentManager().findFragmentByTag("local").getView().findViewById(R.id.tab_layout);
        // Tab index 2 must be labelled 二手 and, once chosen, list only the two posts in that
        // category, dropping the room.
        assertEquals("二手", tabs.getTabAt(2).getText().toString());
        assertTrue(isDrawn(tabs.getTabAt(2).view));
        tabs.getTabAt(2).view.performClick();
        runUntil(() -> rowShowing(currentLocalPage(home), "Sofa, free to collect") != null, 10_000);
        assertNotNull(rowShowing(currentLocalPage(home), "Old bike for sale"));
        assertNull(rowShowing(currentLocalPage(home), "Room in a flat share"));
    }
}
