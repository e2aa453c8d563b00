/*
 * Covers the message tab's wider jobs under Robolectric against the local backend: notice screens,
 * finding people and groups, and creating, scanning into, managing and sharing to group chats.
 * Every test starts with accounts, which registers me and two peers, names them, binds all three
 * on the chat server and has both peers follow me. Most tests then call openHome, which builds the
 * home page on its message tab and waits for my chat user and socket. Screens are reached by
 * tapping views and building the started intent with build, which keeps each controller and intent
 * so a test can later drive a lifecycle or hand back a result. Checks read drawn or visible texts,
 * toasts, and the backend's own state through call and call0.
 */
package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import dorratia.zaiuk.socket.SocketManager;

/** Jobs E2, E4, E5, E7, E8, E9, E10, E11: notices, finding people, making, managing, joining and sharing to group chats, scanning. */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreJobsTest extends AppTestBase {

    /**
     * Set per test by accounts and openHome. home is also built directly by the sharing test,
     * which skips the message tab.
     */
    private long myChatId;
    private JsonObject peer, peer2;
    private long peerChatId, peer2ChatId;
    private Activity home;

    /** Posts a form to the backend stand-in and returns the answer's "result", whatever its kind. */
    private JsonElement call(String path, String... keyValues) throws Exception {
        // Keys and values alternate, as in callBackend, and an odd count throws when the last
        // value is missing.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        // Paged list answers hold their data under "page", which is taken in preference to
        // "result". If an answer has both, "page" wins.
        return answer.has("page") ? answer.get("page") : answer.get("result");
    }

    /** Two peers (Peer, Peer2) who follow me; I log in as the app does and the home page binds my chat user. */
    private JsonObject me;

    /** Me and two peers (Peer, Peer2) who follow me, all bound to the chat server; I log in as the app does. */
    private void accounts() throws Exception {
        // The granted permissions include the camera, which the scanner screen relies on, so
        // permission checks pass without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        JsonObject mine = registerUser("13900000001", "secret1");
        peer = registerUser("13900000002", "secret1");
        peer2 = registerUser("13900000003", "secret1");
        // Display names are set through the app's own settings endpoint, so screens that show
        // account names show "Peer" and "Peer2".
        callBackend("setting/nameEdit", "access_token", peer.get("visittoken").getAsString(), "userName", "Peer");
        callBackend("setting/nameEdit", "access_token", peer2.get("visittoken").getAsString(), "userName", "Peer2");
        peerChatId = call("v1/user/bind", "thirdId", peer.get("visittoken").getAsString(), "nickname", "Peer").getAsLong();
        peer2ChatId = call("v1/user/bind", "thirdId", peer2.get("visittoken").getAsString(), "nickname", "Peer2").getAsLong();
        myChatId = call("v1/user/bind", "thirdId", mine.get("visittoken").getAsString(), "nickname", "Me").getAsLong();
        me = loginAsApp("13900000001", "secret1");
        // Each peer follows me: the access token is the peer's and the visittoken is mine. The
        // creating test lists these followers, and the system-message test looks for the follow
        // notices.
        for (JsonObject p : new JsonObject[]{peer, peer2})
            callBackend("msg/userAttention", "access_token", p.get("visittoken").getAsString(), "visittoken", me.get("visittoken").getAsString());
    }

    /** The home page (it binds my chat user and opens the chat socket) on its message tab. */
    private void openHome() {
        // Builds the home page, switches to the message tab, then waits up to 10 s for my chat
        // user and a connected socket.
        home = Robolectric.buildActivity(dorratia.zaiuk.activity.home.HomePageActivity.class, new Intent()).setup().get();
        home.findViewById(R.id.ll_message).performClick();
        runUntil(() -> ZaiUKApplication.getInstance().getChatUserId() == myChatId && SocketManager.getInstance().isConnect(), 10_000);
    }

    private void login() throws Exception {
        accounts();
        openHome();
    }

    /** Opens an item of the message tab's "more" pop-up; answers the screen it starts, built from that intent. */
    private <T extends Activity> T openFromMore(int item, Class<T> screen) {
        // The "more" button lives in the message tab's fragment, so the test searches the fragment
        // manager for it instead of the activity's views.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments())
            if (f instanceof dorratia.zaiuk.fragment.home.MessageFragment) f.getView().findViewById(R.id.more).performClick();
        // The item is clicked in the most recently shown pop-up window, which is the one the
        // "more" tap just opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        Intent in = waitForStartedActivity(home, 15_000);
        assertEquals(screen.getName(), in.getComponent().getClassName());
        // The screen is built from the started intent, so its extras reach it. It is not put in
        // the screens or intents maps.
        return Robolectric.buildActivity(screen, in).setup().get();
    }

    /**
     * Sets the text, then sends a full Enter key press (down and up), the search and send action
     * of these screens.
     */
    private static void typeAndEnter(EditText edit, String text) {
        edit.requestFocus();
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The visible view showing exactly this text under v, or null. */
    private static View findText(View v, String text) {
        // Search is depth-first and returns the first match. A subtree that is not VISIBLE is
        // skipped entirely, unlike viewShowing in the base class.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list row (a child of a RecyclerView) that shows this text. */
    private static View rowOf(Activity a, String text) {
        return rowIn(a.getWindow().getDecorView(), text);
    }

    /**
     * Climbs from the matching text view to the direct child of a RecyclerView. The text must be
     * shown inside a list row: if no visible view shows it, v is null and the call throws.
     */
    private static View rowIn(View root, String text) {
        View v = findText(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Member ids are joined with commas, so (5, 7) becomes "5,7" and no members gives "". The
     * group is created with me as its owner, and its id is returned as a string.
     */
    private String group(String title, long... members) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (long m : members) ids.append(ids.length() > 0 ? "," : "").append(m);
        return call("v1/group/", "userId", String.valueOf(myChatId), "userIds", ids.toString(), "title", title).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void e9_myGroupChatsListAndSearch() throws Exception {
        login();
        String g1 = group("Hiking club", peerChatId);
        group("Book club", peerChatId, peer2ChatId);
        call("v1/group/", "userId", String.valueOf(peerChatId), "userIds", "", "title", "Not mine");
        Activity list = openFromMore(R.id.tv_mine_group, dorratia.zaiuk.activity.groupChat.MyGroupChatActivity.class);
        runUntil(() -> drawnTexts(list).contains("Book club"), 10_000);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Hiking club") && visibleTexts(list).contains("3名成员"));
        assertFalse(visibleTexts(list).contains("Not mine"));

        // Searching filters the list, and Book club disappearing shows the filter took effect.
        typeAndEnter(list.findViewById(R.id.et_search), "Hiking");
        runUntil(() -> !visibleTexts(list).contains("Book club"), 10_000);
        // Tapping a row starts the group chat and passes the group's id.
        rowOf(list, "Hiking club").performClick();
        Intent open = waitForStartedActivity(list, 15_000);
        assertEquals(dorratia.zaiuk.activity.message.GroupChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(g1, open.getStringExtra("groupChatId"));
    }

    @Test
    public void e5_createGroupChatFromFollowers() throws Exception {
        login();
        Activity create = openFromMore(R.id.tv_create_group, dorratia.zaiuk.activity.groupChat.CreateGroupChatActivity.class);
        runUntil(() -> drawnTexts(create).contains("Peer2"), 10_000);
        ((EditText) create.findViewById(R.id.et_name)).setText("Weekend trip");
        // Only one follower is selected, so the create screen refuses and shows the toast checked
        // below.
        rowOf(create, "Peer").findViewById(R.id.iv_select).performClick();
        create.findViewById(R.id.tv_ok).performClick();
        assertEquals("至少选择2个成员", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the click debouncer lets the next click through

        rowOf(create, "Peer2").findViewById(R.id.iv_select).performClick();
        create.findViewById(R.id.tv_ok).performClick();
        // The screen finishing means the group was created. The backend is then checked from
        // Peer2's side, with three members counted (me and both peers).
        runUntil(create::isFinishing, 10_000);
        String groups = call("v1/group/user/chat/list", "userId", String.valueOf(peer2ChatId)).toString();
        assertTrue(groups, groups.contains("Weekend trip") && groups.contains("\"totalNum\":3"));
    }

    @Test
    public void e4_findPeopleAndSayHello() throws Exception {
        login();
        Activity find = openFromMore(R.id.tv_find_user, dorratia.zaiuk.activity.groupChat.FindUserActivity.class);
        // An empty search is refused with a toast and sends no request.
        typeAndEnter(find.findViewById(R.id.et_search), "");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        typeAndEnter(find.findViewById(R.id.et_search), "Peer");
        runUntil(() -> rowShowing(find.findViewById(R.id.rv_data), "Peer2") != null, 10_000);
        assertTrue(isDrawn(rowShowing(find.findViewById(R.id.rv_data), "Peer2")));
        // In a person's row this button follows them. Afterwards my own follow list holds exactly
        // that one user, because the earlier follows ran the other way.
        rowIn(find.findViewById(R.id.rv_data), "Peer2").findViewById(R.id.tv_concern).performClick();
        runUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(1, callBackend("user/attentions", "access_token", me.get("visittoken").getAsString()).getAsJsonArray("users").size());

        // A group the search finds offers joining to one who never applied; the request then waits.
        String walks = call("v1/group/", "userId", String.valueOf(peerChatId), "userIds", "", "title", "Peer walks").getAsJsonObject().get("id").getAsString();
        typeAndEnter(find.findViewById(R.id.et_search), "Peer");
        runUntil(() -> visibleTexts(find).contains("Peer walks"), 10_000);
        // In a group's row the same button id offers joining. Its label changes to the applied
        // text once the request is sent.
        View join = rowOf(find, "Peer walks").findViewById(R.id.tv_concern);
        assertTrue("join offered", join.isShown());
        join.performClick();
        runUntil(() -> shows(rowOf(find, "Peer walks"), "已申请"), 10_000);
        // The owner's application list must hold my chat id, so the request really waits on the
        // backend.
        assertTrue(call0("v1/group/application/list", "userId", String.valueOf(peerChatId), "groupChatId", walks).contains("\"userId\":" + myChatId));
        // The hello button opens a greeting dialog. The test waits for the dialog, then for its
        // content to show Peer2, before picking a greeting row.
        rowIn(find.findViewById(R.id.rv_data), "Peer2").findViewById(R.id.tv_hello).performClick();
        runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof dorratia.zaiuk.view.GreetDialog, 10_000);
        android.app.Dialog greet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        runUntil(() -> findText(greet.getWindow().getDecorView(), "Peer2") != null, 15_000);
        rowIn(greet.getWindow().getDecorView(), "Hi，很高兴认识你").performClick();
        Intent chat = waitForStartedActivity(find, 15_000);
        assertEquals(dorratia.zaiuk.activity.message.ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Picking a greeting opens a private chat with Peer2, with the chosen greeting passed as
        // the content extra.
        assertEquals(peer2ChatId, chat.getLongExtra("chatUserId", 0));
        assertEquals("Hi，很高兴认识你", chat.getStringExtra("content"));
    }

    /** Taps a row of the message list's header (comments, @, likes, system) and builds the screen it starts. */
    private Activity openHeaderRow(int row) throws Exception {
        // The header rows start their screens, and build turns the intent into a running screen
        // registered in the maps.
        home.findViewById(row).performClick();
        return build(waitForStartedActivity(home, 15_000));
    }

    /** The screens built so far, to drive their lifecycle. */
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<Activity>> screens = new java.util.HashMap<>();

    /**
     * Each built screen's starting intent. The sharing test hands it back as the request in
     * receiveResult.
     */
    private final java.util.Map<Activity, Intent> intents = new java.util.HashMap<>();

    /** Builds the screen a started intent names. */
    @SuppressWarnings("unchecked")
    private Activity build(Intent in) throws Exception {
        // Only explicit intents can be built, because the class is loaded from the component's
        // name.
        assertTrue(in.toString(), in.getComponent() != null);
        // setup runs create, start and resume, so the screen is visible and has started its loads
        // when build returns.
        org.robolectric.android.controller.ActivityController<Activity> c =
                Robolectric.buildActivity((Class<Activity>) Class.forName(in.getComponent().getClassName()), in).setup();
        screens.put(c.get(), c);
        intents.put(c.get(), in);
        return c.get();
    }

    @Test
    public void e2_commentsAndMentionsAndReply() throws Exception {
        login();
        // Saving a post answers its id as a plain string.
        String postId = call("publish/save", "access_token", me.get("visittoken").getAsString(), "title", "Harbour", "content", "Harbour walk").getAsString();
        call("publish/comment", "access_token", peer.get("visittoken").getAsString(), "publishId", postId, "content", "Lovely harbour");
        // quote_users lists mentioned users' tokens, separated by commas, so this comment mentions
        // me.
        call("publish/comment", "access_token", peer2.get("visittoken").getAsString(), "publishId", postId, "content", "Come see this",
                "quote_users", me.get("visittoken").getAsString() + ",");
        Activity comments = openHeaderRow(R.id.message_discuss);
        runUntil(() -> drawnTexts(comments).contains("Lovely harbour"), 10_000);
        assertTrue(visibleTexts(comments).toString(), visibleTexts(comments).contains("Peer") && visibleTexts(comments).contains("Come see this"));

        // The reply button opens the screen's own reply editor. Sending is checked on the backend,
        // not on screen.
        rowOf(comments, "Lovely harbour").findViewById(R.id.reply).performClick();
        EditText reply = comments.findViewById(R.id.reply_editor);
        reply.setText("Thanks!");
        comments.findViewById(R.id.tv_send_comment).performClick();
        runUntil(() -> call0("publish/comment/list", "publishId", postId).contains("Thanks!"), 10_000);

        Activity mentions = openHeaderRow(R.id.message_at);
        runUntil(() -> drawnTexts(mentions).contains("Come see this"), 10_000);
        // The mentions screen must show only the comment that mentioned me, not Peer's plain
        // comment.
        assertTrue(visibleTexts(mentions).toString(), visibleTexts(mentions).contains("Peer2") && !visibleTexts(mentions).contains("Lovely harbour"));
    }

    /**
     * Wraps checked exceptions so backend reads can be used inside runUntil's lambdas.
     */
    private String call0(String path, String... keyValues) {
        try {
            return call(path, keyValues).toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void e2_likesAndSystemMessages() throws Exception {
        login();
        String postId = call("publish/save", "access_token", me.get("visittoken").getAsString(), "title", "Harbour", "content", "Harbour walk").getAsString();
        // Peer2 likes the post and Peer collects it. The likes screen is expected to show both
        // names and the post's title.
        call("publish/like", "access_token", peer2.get("visittoken").getAsString(), "publishId", postId);
        call("publish/collection", "access_token", peer.get("visittoken").getAsString(), "publishId", postId);
        Activity likes = openHeaderRow(R.id.message_like);
        runUntil(() -> drawnTexts(likes).contains("Peer2"), 10_000);
        assertTrue(visibleTexts(likes).toString(), visibleTexts(likes).contains("Peer") && visibleTexts(likes).contains("Harbour"));

        Activity system = openHeaderRow(R.id.message_system);
        // Each peer's follow from accounts appears as a system notice naming that peer.
        runUntil(() -> drawnTexts(system).contains("Peer关注了你"), 10_000);
        assertTrue(visibleTexts(system).toString(), visibleTexts(system).contains("Peer2关注了你"));
    }

    /** Shows the scanner a picture of a QR code (the stand-in's PNG at url, or one the app draws of text): the camera frame's path. */
    private static void scanPicture(Activity scan, String url, String text) throws Exception {
        // Either downloads the PNG at url or draws a 300 by 300 code of text. The bitmap goes
        // straight to the capture fragment's analyze, the path a camera frame takes.
        android.graphics.Bitmap frame = url != null
                ? android.graphics.BitmapFactory.decodeStream(new URL(url).openStream())
                : dorratia.zaiuk.scan.activity.CodeUtils.createImage(text, 300, 300, null);
        ((dorratia.zaiuk.scan.activity.CaptureFragment) ((androidx.fragment.app.FragmentActivity) scan).getSupportFragmentManager()
                .findFragmentById(R.id.fl_my_container)).analyze(frame);
    }

    private Activity openScanner() {
        return openFromMore(R.id.tv_scan, dorratia.zaiuk.activity.scan.ScanActivity.class);
    }

    @Test
    public void e8_joinGroupByScanAndApproveRequests() throws Exception {
        accounts();
        JsonObject chess = call("v1/group/", "userId", String.valueOf(peerChatId), "userIds", "", "title", "Chess club").getAsJsonObject();
        String tennis = group("Tennis club");
        call("v1/group/application/", "userId", String.valueOf(peerChatId), "groupChatId", tennis, "content", "let me in");
        call("v1/group/application/", "userId", String.valueOf(peer2ChatId), "groupChatId", tennis, "content", "me too");
        openHome();

        Activity scan = openScanner();
        scanPicture(scan, chess.get("groupChatQRCode").getAsString(), null);
        Activity join = build(waitForStartedActivity(scan, 15_000));
        assertTrue(drawnTexts(join).toString(), drawnTexts(join).contains("Chess club") && drawnTexts(join).contains("1名成员"));
        assertTrue("join offered", join.findViewById(R.id.rl_join).isEnabled() && join.findViewById(R.id.tv_join).isShown());
        join.findViewById(R.id.rl_join).performClick();
        runUntil(() -> join.findViewById(R.id.tv_joined).isShown(), 10_000);
        // Joining only files an application, which the owner Peer then sees.
        runUntil(() -> call0("v1/group/application/list", "userId", String.valueOf(peerChatId), "groupChatId", chess.get("id").getAsString())
                .contains("\"userId\":" + myChatId), 10_000);

        // The pending applications to my group appear on the message tab as one notice row that
        // names Peer2 and a count. Tapping it opens the request list.
        runUntil(() -> drawnTexts(home).contains("Peer2等2人申请入群"), 10_000);
        findText(home.getWindow().getDecorView(), "Peer2等2人申请入群").performClick();
        Activity requests = build(waitForStartedActivity(home, 15_000));
        runUntil(() -> drawnTexts(requests).contains("Peer2"), 10_000);
        // Peer is approved and Peer2 refused. The members list then holds Peer but not Peer2.
        rowOf(requests, "Peer").findViewById(R.id.tv_agree).performClick();
        runUntil(() -> visibleTexts(requests).contains("已同意"), 10_000);
        rowOf(requests, "Peer2").findViewById(R.id.tv_refuse).performClick();
        runUntil(() -> visibleTexts(requests).contains("已拒绝"), 10_000);
        String members = call("v1/group/user/list", "userId", String.valueOf(myChatId), "groupChatId", tennis).toString();
        assertTrue(members, members.contains("\"nickname\":\"Peer\"") && !members.contains("Peer2"));
    }

    @Test
    public void e11_scanUserCardGroupCodeAndWebPage() throws Exception {
        login();
        // Peer's personal code picture comes from the backend. Scanning it opens Peer's profile,
        // keyed by Peer's visittoken.
        String card = callBackend("user/myQRCode", "access_token", peer.get("visittoken").getAsString()).get("qrCodeUrl").getAsString();
        Activity scan = openScanner();
        scanPicture(scan, card, null);
        Intent user = waitForStartedActivity(scan, 15_000);
        assertEquals(dorratia.zaiuk.activity.mine.OtherActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(peer.get("visittoken").getAsString(), user.getStringExtra("id"));
        // After the reset, scanning the same picture shows an expiry toast and starts no screen.
        callBackend("user/resetMyQRCode", "access_token", peer.get("visittoken").getAsString()); // the old card no longer holds
        Activity scanOld = openScanner();
        scanPicture(scanOld, card, null);
        runUntil(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(null, shadowOf(scanOld).getNextStartedActivity());

        String hiking = group("Hiking club", peerChatId);
        String code = call("v1/group/detail", "userId", String.valueOf(myChatId), "groupChatId", hiking).getAsJsonObject().get("groupChatQRCode").getAsString();
        Activity scan2 = openScanner();
        scanPicture(scan2, code, null);
        Intent chat = waitForStartedActivity(scan2, 15_000);
        assertEquals(dorratia.zaiuk.activity.message.GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(hiking, chat.getStringExtra("groupChatId"));

        Activity scan3 = openScanner();
        // A code holding a plain web address opens a screen with that address as its url extra.
        scanPicture(scan3, null, "https://example.org/events");
        Intent web = waitForStartedActivity(scan3, 15_000);
        assertEquals("https://example.org/events", web.getStringExtra("url"));
    }

    /** From the message tab: the group's row opens its chat; the chat's member icon opens the group's info screen. */
    private Activity openGroupInfo(String title) throws Exception {
        // Waits for the row, opens the chat from it, then opens the info screen from the chat's
        // member icon. The info screen must show three members (me and both peers), which every
        // caller's group has.
        runUntil(() -> visibleTexts(home).contains(title), 10_000);
        rowOf(home, title).findViewById(R.id.layout).performClick();
        Activity chat = build(waitForStartedActivity(home, 15_000));
        chat.findViewById(R.id.iv_member).performClick();
        Activity info = build(waitForStartedActivity(chat, 15_000));
        runUntil(() -> drawnTexts(info).contains("群聊信息(3)") && drawnTexts(info).contains("Peer2"), 10_000);
        return info;
    }

    /** Taps a view that opens a screen, builds that screen from the started intent. */
    private Activity tapOpen(Activity from, int view) throws Exception {
        // Taps a view, waits for the screen it starts and builds it. The tests use this for
        // screens that answer within 15 s.
        from.findViewById(view).performClick();
        return build(waitForStartedActivity(from, 15_000));
    }

    private String groupDetail(String id) {
        // Reads the group as me, the owner. The answer includes my own settings under "me".
        return call0("v1/group/detail", "userId", String.valueOf(myChatId), "groupChatId", id);
    }

    @Test
    public void e7_renameAnnounceAndMuteGroup() throws Exception {
        accounts();
        String id = group("Hiking club", peerChatId, peer2ChatId);
        openHome();
        Activity info = openGroupInfo("Hiking club");

        Activity name = tapOpen(info, R.id.ll_group_name);
        ((EditText) name.findViewById(R.id.et_content)).setText("Hiking crew");
        name.findViewById(R.id.tv_save).performClick();
        // The editor finishing means the new name was saved. The notice editor below works the
        // same way.
        runUntil(name::isFinishing, 10_000);
        Activity notice = tapOpen(info, R.id.tv_to_notice);
        ((EditText) notice.findViewById(R.id.et_content)).setText("Meet at the station at 8");
        notice.findViewById(R.id.tv_publish).performClick();
        runUntil(notice::isFinishing, 10_000);
        info.findViewById(R.id.switch_msg_push).performClick();
        // The switch's selected state changes only after the screen has changed the push setting.
        // The backend then holds isPush 0 for me.
        runUntil(() -> info.findViewById(R.id.switch_msg_push).isSelected(), 10_000);

        JsonObject g = JsonParser.parseString(groupDetail(id)).getAsJsonObject();
        assertEquals("Hiking crew", g.get("title").getAsString());
        assertEquals("Meet at the station at 8", g.get("announcement").getAsString());
        assertEquals(0, g.getAsJsonObject("me").get("isPush").getAsInt());
        screens.get(info).pause().resume(); // back from the editors the info screen reloads
        runUntil(() -> visibleTexts(info).contains("Hiking crew") && visibleTexts(info).contains("Meet at the station at 8"), 10_000);

        Activity qr = tapOpen(info, R.id.tv_group_qr); // the group's code; the owner makes a new one
        assertTrue(visibleTexts(qr).toString(), visibleTexts(qr).contains("Hiking crew") && visibleTexts(qr).contains("3名成员"));
        String code = g.get("groupChatQRCode").getAsString();
        // Resetting asks for confirmation in a dialog. The old code must then disappear from the
        // group's detail.
        qr.findViewById(R.id.tv_reset).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_change).performClick();
        runUntil(() -> !groupDetail(id).contains(code), 10_000);
    }

    @Test
    public void e7_manageMembersAndDisband() throws Exception {
        accounts();
        String id = group("Hiking club", peerChatId, peer2ChatId);
        openHome();
        Activity info = openGroupInfo("Hiking club");
        Activity manage = tapOpen(info, R.id.tv_manage);
        runUntil(() -> drawnTexts(manage).contains("Peer2"), 10_000);

        // The option button mutes Peer. Its label changing shows the mute took effect, and Peer's
        // own message is then refused with code 500.
        rowOf(manage, "Peer").findViewById(R.id.tv_option).performClick();
        runUntil(() -> visibleTexts(manage).contains("解禁"), 10_000);
        assertEquals("a muted member's message is refused", "500", peerSays(id, "muted words"));
        rowOf(manage, "Peer").findViewById(R.id.tv_more).performClick();
        // The more button opens a pop-up whose item makes Peer a manager.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_set_manage).performClick();
        runUntil(() -> visibleTexts(manage).contains("管理"), 10_000);
        // Removing Peer2 needs the dialog's confirmation. The wait is on the backend, because the
        // list reloads afterwards.
        rowOf(manage, "Peer2").findViewById(R.id.tv_del).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        runUntil(() -> !groupDetail(id).contains("Peer2"), 10_000);
        String g = groupDetail(id);
        // Checked as raw JSON text: Peer is muted and a manager, and two members remain.
        assertTrue(g, g.contains("\"isMangerBan\":1") && g.contains("\"isManager\":1") && g.contains("\"totalNum\":2"));
        assertFalse(call0("v1/group/record/list", "userId", String.valueOf(myChatId), "groupChatId", id).contains("muted words"));
        runUntil(() -> !visibleTexts(manage).contains("Peer2"), 10_000); // the list has reloaded its rows
        // Tapping the option again lifts the mute, and Peer's next message is accepted with code
        // 200 and stored.
        rowOf(manage, "Peer").findViewById(R.id.tv_option).performClick();
        runUntil(() -> !visibleTexts(manage).contains("解禁"), 10_000);
        assertEquals("200", peerSays(id, "free words"));
        assertTrue(call0("v1/group/record/list", "userId", String.valueOf(myChatId), "groupChatId", id).contains("free words"));

        // Runs queued main-thread work before the disband tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Disbanding needs the dialog's confirmation. Afterwards the group leaves my group list.
        info.findViewById(R.id.tv_dismiss).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        runUntil(() -> !call0("v1/group/user/chat/list", "userId", String.valueOf(myChatId)).contains("Hiking club"), 10_000);
    }

    /** Peer, on its own client of the chat relay, says a text in a group; answers the relay's code for it. */
    private String peerSays(String groupId, String text) throws Exception {
        // The read timeout makes readLine throw after 10 s rather than block forever if the relay
        // never answers.
        try (java.net.Socket k = new java.net.Socket("127.0.0.1", backend.LocalBackend.relayPort())) {
            k.setSoTimeout(10_000);
            java.io.Writer w = new java.io.OutputStreamWriter(k.getOutputStream(), "UTF-8");
            java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(k.getInputStream(), "UTF-8"));
            JsonObject body = new JsonObject();
            body.addProperty("content", text);
            body.addProperty("contentType", "TEXT");
            body.addProperty("senderUserId", peerChatId);
            body.addProperty("groupChatId", groupId);
            // BIND and GROUP_CHAT are sent in one flush. Frames of other types are skipped while
            // reading, and the first GROUP_CHAT frame's code is returned. "" means the relay
            // closed the connection first.
            w.write("{\"messageType\":\"BIND\",\"body\":\"" + peerChatId + "\"}\n");
            w.write("{\"messageType\":\"GROUP_CHAT\",\"body\":" + new com.google.gson.Gson().toJson(body.toString()) + "}\n");
            w.flush();
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject f = JsonParser.parseString(line).getAsJsonObject();
                if ("GROUP_CHAT".equals(f.get("messageType").getAsString())) return f.get("code").getAsString();
            }
            return "";
        }
    }

    /** From the home feed: the post's row opens its detail; the detail's forward button opens the share sheet. */
    private Activity openShareSheet(String title) throws Exception {
        // The post's row is found by its title on the home feed. The detail must show both the
        // title and the body before the forward button is tapped.
        runUntil(() -> findText(home.getWindow().getDecorView(), title) != null, 15_000);
        rowOf(home, title).performClick();
        Activity detail = build(waitForStartedActivity(home, 15_000));
        runUntil(() -> visibleTexts(detail).contains(title) && visibleTexts(detail).contains("Stalls from ten"), 15_000);
        return tapOpen(detail, R.id.forwarding);
    }

    @Test
    public void e10_sharePostToGroupChatAndWeibo() throws Exception {
        accounts();
        String hiking = group("Hiking club", peerChatId);
        String post = call("publish/save", "access_token", peer2.get("visittoken").getAsString(), "title", "Night market", "content", "Stalls from ten",
                "type", "1", "readAuth", "1").getAsString();
        // The home page is built without switching tabs, so its feed shows the post. The wait
        // covers only my chat user id.
        home = Robolectric.buildActivity(dorratia.zaiuk.activity.home.HomePageActivity.class, new Intent()).setup().get();
        runUntil(() -> ZaiUKApplication.getInstance().getChatUserId() == myChatId, 10_000);

        Activity sheet0 = openShareSheet("Night market");
        sheet0.findViewById(R.id.share_to_weibo).performClick();
        // Delivers the share SDK's result as a new intent, the way its client answers. The sheet
        // then shows a success toast and finishes.
        screens.get(sheet0).newIntent(new Intent().putExtra(com.sina.weibo.sdk.share.WbShareHandler.EXTRA_RESULT_CODE,
                com.sina.weibo.sdk.share.WbShareHandler.RESULT_OK)); // the Weibo client's answer
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet0.isFinishing());
        runUntil(() -> { // the share earns points in the ledger and counts on the post
            try {
                // The points ledger is read with my access token and must hold exactly one share
                // entry.
                com.google.gson.JsonArray flows = call("integral/flow", "access_token", me.get("accesstoken").getAsString()).getAsJsonObject().getAsJsonArray("flows");
                return flows.size() == 1 && "分享".equals(flows.get(0).getAsJsonObject().get("name").getAsString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 10_000);
        // After that single share, my points total is 2 and the post's share count is 1.
        assertEquals(2, callBackend("user/info", "access_token", me.get("accesstoken").getAsString()).getAsJsonObject("user").get("points").getAsInt());
        assertEquals(1, callBackend("publish/detail", "publishId", post).getAsJsonObject("publish").get("shareNum").getAsInt());

        Activity sheet = openShareSheet("Night market");
        Activity choose = tapOpen(sheet, R.id.tv_share);
        runUntil(() -> drawnTexts(choose).contains("Hiking club"), 10_000);
        // Sharing with no group selected is refused with a toast.
        choose.findViewById(R.id.tv_share).performClick();
        assertEquals("请选择要分享的群", ShadowToast.getTextOfLatestToast());
        rowOf(choose, "Hiking club").findViewById(R.id.iv_select).performClick();
        // Runs the selection's queued work before the share tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        choose.findViewById(R.id.tv_share).performClick();
        // The chooser's result is handed back to the sheet with the intent the chooser was built
        // from, since the sheet only finishes once it receives that result.
        shadowOf(sheet).receiveResult(intents.get(choose), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        runUntil(sheet::isFinishing, 10_000);
        String records = call0("v1/group/record/list", "userId", String.valueOf(peerChatId), "groupChatId", hiking);
        // The group's records, read as Peer, hold a PUBLISH record carrying the post's title.
        assertTrue(records, records.contains("PUBLISH") && records.contains("Night market"));
        home.findViewById(R.id.ll_message).performClick(); // the card shows in the group's chat
        runUntil(() -> visibleTexts(home).contains("Hiking club"), 10_000);
        rowOf(home, "Hiking club").findViewById(R.id.layout).performClick();
        Activity chat = build(waitForStartedActivity(home, 15_000));
        // The shared post shows as a card in the group's chat, which draws the post's body text.
        runUntil(() -> drawnTexts(chat).contains("Stalls from ten"), 10_000);
    }
}
