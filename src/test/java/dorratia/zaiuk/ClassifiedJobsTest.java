package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.AnswerDetailsActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.CommentActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.activity.issue.PublishOthersActivity;
import dorratia.zaiuk.activity.issue.WriteAnswerActivity;
import dorratia.zaiuk.activity.mine.OtherActivity;
import dorratia.zaiuk.view.ReportResultDialog;
import dorratia.zaiuk.view.richeditor.RichEditor;

/** Jobs C1-C6: classified posts (market, rent, jobs, services) and questions: view, like, collect, comment. */
@RunWith(RobolectricTestRunner.class)
public class ClassifiedJobsTest extends AppTestBase {

    /** Registers and logs in a user as the app does; returns the access token. */
    private String login(String phone) throws Exception {
        // The registration answer is dropped; only the login answer is used, since it carries the
        // token.
        registerUser(phone, "secret1");
        // loginAsApp also stores this user in the app, so each call to login changes who the
        // screens act as.
        return loginAsApp(phone, "secret1").get("accesstoken").getAsString();
    }

    /** Posts a form to the backend as the app's API client does and returns the whole answer. */
    private JsonObject backend(String path, String... keyValues) {
        // Checked IOExceptions are wrapped so this can be called inside BooleanSupplier lambdas,
        // such as the poll in c6, which cannot throw them.
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                // Only values are URL-encoded; keys are passed as written. "&" goes before every
                // pair but the first, e.g. ("a","1","b","2") gives a=1&b=2. An odd argument count
                // throws ArrayIndexOutOfBoundsException on the last key.
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.toString().getBytes("UTF-8"));
            // The whole answer object is returned, not just "result", so callers choose the part
            // they need. For an error status, getInputStream throws IOException, which then fails
            // the test as a RuntimeException.
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Stores a post through the backend's publish path; returns its id. */
    private long publish(String path, String at, String... keyValues) throws Exception {
        // copyOf pads with two nulls that the next lines fill, so the token always goes last, e.g.
        // 6 values become 8.
        String[] all = java.util.Arrays.copyOf(keyValues, keyValues.length + 2);
        all[keyValues.length] = "access_token";
        all[keyValues.length + 1] = at;
        // The publish answer's "result" is read as a number, the new post's id.
        return backend(path, all).get("result").getAsLong();
    }

    /** Opens a detail screen with the intent the app's lists build (id extra) and waits for the text. */
    private <T extends Activity> T open(Class<T> screen, long id, String shown) {
        // The id goes in as a long extra under the key "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests are already sent.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Seeing the text shows that the detail request has answered and been bound; 15 s leaves
        // room on a loaded machine.
        runUntil(() -> visibleTexts(activity).contains(shown), 15_000);
        return activity;
    }

    /** The screen's own view with the id, not one inside a list row (related items reuse the ids). */
    private static View find(View view, int id) {
        // The root is checked before the RecyclerView test, so a list that itself has the id is
        // still returned; only its children are skipped.
        if (view.getId() == id) return view;
        // The search never enters a RecyclerView, because related-item rows reuse the screen's
        // ids. The first match in depth-first order wins.
        if (!(view instanceof ViewGroup) || view instanceof RecyclerView) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of the screen's answer list that shows the text. */
    private static View rowOf(Activity screen, String text) {
        // Only rows currently laid out are children, so an answer scrolled off screen is not found
        // and raises the AssertionError below.
        RecyclerView list = screen.findViewById(R.id.question_answer_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row is assumed to hold a TextView with id content; a row without one throws
            // NullPointerException here.
            if (((TextView) row.findViewById(R.id.content)).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the screen's view and idles the main looper. */
    private static void tap(Activity screen, int id) {
        // find returns null when no such view exists outside lists, and the test then fails with a
        // NullPointerException.
        find(screen.getWindow().getDecorView(), id).performClick();
        // idle runs only work already queued on the main looper; answers from the backend arrive
        // later, so callers wait with runUntil.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Writes a comment in the detail screen's comment box and sends it. */
    private static void comment(Activity screen, String text) {
        // Tapping the prompt must open the edit layout before typing, which the next check
        // confirms.
        tap(screen, R.id.details_tv_editor);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.details_layout_edit_comment).getVisibility());
        ((TextView) screen.findViewById(R.id.details_edt_comment)).setText(text);
        // Empty text is sent too, so the screen's own check produces the toast that the tests
        // read.
        tap(screen, R.id.details_tv_send);
    }

    /**
     * Goes through find, so a related row that reuses the id is never read.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) find(screen.getWindow().getDecorView(), id)).getText().toString();
    }

    @Test
    public void c1_marketItemLikeCollectCommentSell() throws Exception {
        // One user both publishes and views, so this is the owner's screen, whose management
        // button is used later.
        String at = login("13800000061");
        long id = publish("publish/goods", at, "title", "Oak desk", "content", "Solid, barely used", "price", "40",
                "old_price", "120", "comment_flg", "1");
        // This second item exists only to fill the related list.
        publish("publish/goods", at, "title", "Desk lamp", "price", "8", "comment_flg", "1");
        MarketDetailsActivity item = open(MarketDetailsActivity.class, id, "Oak desk");
        runUntil(() -> visibleTexts(item).contains("Desk lamp"), 10_000); // related items
        assertNull(rowShowing(item.findViewById(R.id.rv_relative), "Oak desk")); // not the item itself
        // The expected text includes the full-width pound sign "￡" and must match exactly.
        assertTrue(visibleTexts(item).contains("售价：￡40"));

        // The owner's screen is checked through the like and collect views named with "mine", not
        // the ones likeCollectComment taps on another user's post.
        tap(item, R.id.ll_mine_like);
        runUntil(() -> "1".equals(text(item, R.id.details_tv_mine_like)), 10_000);
        tap(item, R.id.details_cb_mine_fav);
        // The collect checkbox's own text carries the count.
        runUntil(() -> "1".equals(text(item, R.id.details_cb_mine_fav)), 10_000);
        // The backend's like total confirms the like was stored and not only shown.
        assertEquals(1, backend("market/likes", "goods_id", "" + id).getAsJsonObject("result").get("total").getAsInt());

        // On this screen the refusal text is read from a string resource; the other kinds compare
        // a literal.
        comment(item, "");
        assertEquals(item.getString(R.string.enter_ur_comments), ShadowToast.getTextOfLatestToast());
        comment(item, "Still available?");
        // Both the count label "评论 1" and the comment itself must appear before the row is
        // checked.
        runUntil(() -> visibleTexts(item).contains("评论 1") && visibleTexts(item).contains("Still available?"), 10_000);
        // isDrawn needs a size and a visible rectangle, so the row must be laid out and on screen,
        // not just attached.
        assertTrue(isDrawn(rowShowing(item.getWindow().getDecorView(), "Still available?"))); // the comment list's row

        tap(item, R.id.management); // off the shelf: kept, and offered back on when reopened
        // The latest dialog is the one the management button just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_off).performClick();
        // The request answers asynchronously, so the toast text is what the test waits for.
        runUntil(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        JsonObject off = backend("market/detail", "goods_id", "" + id).getAsJsonObject("result").getAsJsonObject("goods");
        // The stored goods now has shelfFlg 1 and no "type" key.
        assertEquals(1, off.get("shelfFlg").getAsInt());
        assertFalse(off.has("type"));
        // A new activity instance reads the stored state again, so its dialog now offers the other
        // shelf label.
        MarketDetailsActivity reopened = open(MarketDetailsActivity.class, id, "Oak desk");
        tap(reopened, R.id.management);
        TextView shelf = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_off);
        assertEquals("上架", shelf.getText().toString());
        shelf.performClick();
        runUntil(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);

        // The item is marked sold only after it is back on the shelf.
        tap(reopened, R.id.management);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_sold).performClick();
        runUntil(() -> "请求成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        JsonObject stored = backend("market/detail", "goods_id", "" + id).getAsJsonObject("result").getAsJsonObject("goods");
        // saleFlg is compared as the string "1". collectionNum is still 1 from the earlier
        // collect, so the shelf changes kept the count.
        assertEquals("1", stored.get("saleFlg").getAsString());
        assertEquals(1, stored.get("collectionNum").getAsInt());
    }

    /** Likes, collects and comments on another user's post from its detail screen; the counts come back from the backend. */
    private void likeCollectComment(Activity post, String commentText) {
        // These ids (ll_like, details_tv_like, details_cb_fav) are the ones a viewer who is not
        // the owner taps.
        tap(post, R.id.ll_like);
        runUntil(() -> "1".equals(text(post, R.id.details_tv_like)), 10_000);
        tap(post, R.id.details_cb_fav);
        runUntil(() -> "1".equals(text(post, R.id.details_cb_fav)), 10_000);
        comment(post, commentText);
        runUntil(() -> visibleTexts(post).contains("评论 1") && visibleTexts(post).contains(commentText), 10_000);
        // The class name is the assertion message, so a failure inside c4's loop names the kind.
        assertTrue(post.getClass().getSimpleName(), isDrawn(rowShowing(post.getWindow().getDecorView(), commentText)));
    }

    /** Taps the call button and returns the number the dialer was asked to call. */
    private static String call(Activity post) {
        tap(post, R.id.details_tv_call);
        // getNextStartedActivity returns null if nothing was started, and the next line then
        // throws.
        Intent dial = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // This is the part of the data URI after the scheme, e.g. "0123" for tel:0123.
        return dial.getData().getSchemeSpecificPart();
    }

    @Test
    public void c2_houseRentLikeCollectCommentCall() throws Exception {
        // The owner publishes, then a second user logs in, so the detail screen is shown to
        // someone other than the owner.
        String owner = login("13800000062");
        long id = publish("publish/houseRent", owner, "title", "Room in Camden", "content", "Bright double room", "price", "650",
                "price_type", "1", "room", "2", "comment_flg", "1", "facilities_ids", "1,3", "furniture_ids", "2"); // WiFi, 停车位; 书桌
        login("13800000063");
        HouseRentDetailActivity post = open(HouseRentDetailActivity.class, id, "Room in Camden");
        assertTrue(visibleTexts(post).contains("Bright double room"));
        // Each amenity must be drawn in its own row, not merely be present in the views.
        assertTrue(isDrawn(rowShowing(post.getWindow().getDecorView(), "停车位")) && isDrawn(rowShowing(post.getWindow().getDecorView(), "书桌"))); // the amenities
        comment(post, ""); // an empty comment is refused on the screen
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        likeCollectComment(post, "Is it still free?");
        JsonObject stored = backend("houserent/detail", "houseRentId", "" + id).getAsJsonObject("result").getAsJsonObject("houserent");
        assertEquals(1, stored.get("likeNum").getAsInt());
        assertEquals(1, stored.get("collectionNum").getAsInt());
        // The number dialled is the phone the owner registered with.
        assertEquals("13800000062", call(post));
    }

    @Test
    public void c3_jobPostLikeCollectCommentCall() throws Exception {
        String owner = login("13800000064");
        long id = publish("publish/job", owner, "position", "Barista", "name", "Bean Bar", "content", "Morning shifts",
                "min", "11", "max", "14", "pay_unit", "小时", "comment_flg", "1", "welfare_name", "包吃,签证担保");
        // The liker's userName from registration is the text the likers tab is expected to show.
        String liker = registerUser("13800000065", "secret1").get("userName").getAsString();
        loginAsApp("13800000065", "secret1");
        JobDetailActivity post = open(JobDetailActivity.class, id, "Barista");
        assertTrue(visibleTexts(post).contains("Bean Bar"));
        // The comma-separated perks are shown joined by a space; startsWith allows text after
        // them.
        assertTrue(((TextView) post.findViewById(R.id.tv_welfare)).getText().toString().startsWith("包吃 签证担保")); // the perks
        comment(post, ""); // an empty comment is refused on the screen
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        likeCollectComment(post, "Weekends too?");
        tap(post, R.id.ll_praise); // the likers tab lists who liked the post
        // Switching tabs must hide the comment and show the liker's name.
        runUntil(() -> !visibleTexts(post).contains("Weekends too?") && visibleTexts(post).contains(liker), 10_000);
        assertEquals("13800000064", call(post));
    }

    /** The other classified kinds: the path the publish screen posts to, the detail screen the app's lists open. */
    private static final Object[][] OTHER_KINDS = {
            {"publish/motor", MotoDetailActivity.class}, {"publish/park", ParkingDetailActivity.class},
            {"publish/otherService", OtherServiceDetailsActivity.class}, {"publish/activity", ActivitiesDetailActivity.class},
            {"publish/business", BusinessDetailActivity.class}, {"publish/secondeCar", CarDetailActivity.class},
            {"publish/houseNeed", HouseNeedDetailActivity.class}};

    @Test
    @SuppressWarnings("unchecked")
    public void c4_otherClassifiedPostsLikeCollectCommentCall() throws Exception {
        // Logged in first, so its token can publish every kind while the app acts as the second
        // user.
        String owner = login("13800000066");
        login("13800000067");
        // Each kind is a fresh post with no likes yet, so the "1" counts checked in
        // likeCollectComment hold on every pass.
        for (Object[] kind : OTHER_KINDS) {
            String title = "Post " + kind[0];
            long id = publish((String) kind[0], owner, "title", title, "content", "Details of " + title, "comment_flg", "1");
            // The cast is unchecked because the table holds plain Objects.
            Activity post = open((Class<? extends Activity>) kind[1], id, title);
            likeCollectComment(post, "Comment on " + title);
            assertEquals(kind[1] + " dials", "13800000066", call(post));
        }

        // Published without comment_flg; the price 40 is what the edit screen must show later.
        long service = publish("publish/otherService", owner, "title", "Van hire", "content", "By the day", "price", "40");
        Activity viewed = open(OtherServiceDetailsActivity.class, service, "Van hire");
        shadowOf(viewed).clickMenuItem(R.id.menu_item_option); // the menu's 分享 before any share
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.operation_tv_share).performClick();
        // The share screen's intent must carry the type "other_service".
        assertEquals("other_service", waitForStartedActivity(viewed, 10_000).getStringExtra("type"));

        loginAsApp("13800000066", "secret1"); // the owner's 编辑 shows the price as stored
        Activity mine = open(OtherServiceDetailsActivity.class, service, "Van hire");
        // The owner's management dialog offers edit, which starts the publish screen.
        tap(mine, R.id.management);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_edit).performClick();
        // The publish screen is built from the intent the edit option started, so it gets the same
        // extras the app passes.
        Activity edit = Robolectric.buildActivity(PublishOthersActivity.class, waitForStartedActivity(mine, 10_000)).setup().get();
        assertEquals("40", text(edit, R.id.et_price));
    }

    /** Types into the all-comments screen's editor and presses Enter, which sends it. */
    private static void send(CommentActivity screen, String text) {
        // Enter sends; only the key-down event is dispatched.
        TextView editor = screen.findViewById(R.id.reply_editor);
        editor.setText(text);
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Idling runs the work the send handler queued on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void c5_allCommentsOfMarketItemAndAddOne() throws Exception {
        String owner = login("13800000068");
        long id = publish("publish/goods", owner, "title", "Bike rack", "price", "15", "comment_flg", "1");
        // Two comments are stored directly, so the list has content before the screen opens.
        backend("market/publishComment", "goods_id", "" + id, "content", "Fits two bikes", "access_token", owner);
        backend("market/publishComment", "goods_id", "" + id, "content", "Pick-up only", "access_token", owner);
        login("13800000069");
        // The intent the market lists' comment buttons build (CommonUtils.goToCommentList(context, 3, 1, num, id)).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("type", CommentActivity.MARKET).putExtra("id", id).putExtra("data", 2L);
        // The "data" extra 2L matches the two seeded comments.
        CommentActivity all = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        runUntil(() -> visibleTexts(all).containsAll(java.util.Arrays.asList("共2条评论", "Fits two bikes", "Pick-up only")), 15_000);

        // The backend total staying at 2 shows that nothing was stored.
        send(all, ""); // Enter on an empty editor sends nothing
        assertEquals(2, backend("market/comments", "goods_id", "" + id).getAsJsonObject("result").get("total").getAsInt());
        send(all, "Can you deliver?");
        runUntil(() -> visibleTexts(all).contains("共3条评论"), 10_000);
        View list = all.getWindow().getDecorView();
        // Both the new row and an older one must be drawn, not just present.
        assertTrue(isDrawn(rowShowing(list, "Can you deliver?")) && isDrawn(rowShowing(list, "Fits two bikes")));
        // The editor must be cleared after a successful send.
        assertEquals("", text(all, R.id.reply_editor));
        assertTrue(visibleTexts(all).contains("Can you deliver?"));
        assertEquals(3, backend("market/comments", "goods_id", "" + id).getAsJsonObject("result").get("total").getAsInt());
        // The older rows, below the new one, still open their own author: the owner's page.
        for (String older : new String[]{"Fits two bikes", "Pick-up only"}) {
            // Each wait takes the next started activity, so the second check cannot see the first
            // tap's intent.
            rowShowing(list, older).findViewById(R.id.item_tv_name).performClick();
            assertEquals(OtherActivity.class.getName(), waitForStartedActivity(all, 10_000).getComponent().getClassName());
        }
    }

    /** Stores a question with two answers from other users; returns the question's id. */
    private long seedQuestion(String asker) throws Exception {
        // The post is stored as a question by its "type" value.
        long id = publish("publish/question", asker, "title", "Best area to live in Leeds?", "content", "Moving in May", "type", "question");
        // Both answerers register and log in, which leaves the last of them as the app's user
        // until the caller logs in again.
        String a = login("13800000071"), b = login("13800000072");
        backend("question/publishAnswer", "question_id", "" + id, "content", "Headingley for students", "access_token", a);
        backend("question/publishAnswer", "question_id", "" + id, "content", "Chapel Allerton is quiet", "access_token", b);
        // The question now has two answers, matching the "全部2条回答" header the tests wait for.
        return id;
    }

    @Test
    public void c6_questionAnswersLikeCollectFollowReport() throws Exception {
        // The viewer logs in last, so the screen acts as someone who is neither the asker nor an
        // answerer.
        long id = seedQuestion(login("13800000070"));
        String viewer = login("13800000073");
        QuestionDetailsActivity question = open(QuestionDetailsActivity.class, id, "Best area to live in Leeds?");
        runUntil(() -> visibleTexts(question).containsAll(java.util.Arrays.asList("全部2条回答", "Headingley for students", "Chapel Allerton is quiet")), 10_000);

        assertTrue(isDrawn(rowOf(question, "Headingley for students")) && isDrawn(rowOf(question, "Chapel Allerton is quiet")));
        // The date is taken when the assertion runs, in yyyy-MM-dd form, because the row shows
        // only the answer's date.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()); // the answer's time, as a date
        assertEquals(today, ((TextView) rowOf(question, "Headingley for students").findViewById(R.id.time)).getText().toString());
        // The three taps send their requests without waiting; the poll below checks the results on
        // the backend.
        tap(question, R.id.detail_menu_cb_like);
        tap(question, R.id.detail_menu_cb_fav);
        tap(question, R.id.details_tb_follow);
        String[] flags = {"isLike", "isCollection", "isAttention"};
        // Each poll makes a fresh detail request with the viewer's token. isAttention sits in the
        // nested user object, so it is copied up and checked like the other two flags, all of
        // which must be 1.
        runUntil(() -> { // what the backend now stores for this viewer
            JsonObject seen = backend("question/detail", "question_id", "" + id, "access_token", viewer)
                    .getAsJsonObject("result").getAsJsonObject("question");
            seen.add("isAttention", seen.getAsJsonObject("user").get("isAttention"));
            return java.util.Arrays.stream(flags).allMatch(f -> seen.get(f).getAsInt() == 1);
        }, 10_000);

        tap(question, R.id.more);
        // The report option is in the popup that the more button opens.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report).performClick();
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        // Submitting with no reason shows a toast, and the same dialog stays in use for the next
        // clicks.
        report.findViewById(R.id.report_tv_submit).performClick(); // no reason chosen yet
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.report_cb_fake_info).performClick();
        report.findViewById(R.id.report_tv_submit).performClick();
        // Success is seen when a ReportResultDialog becomes the latest dialog.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof ReportResultDialog, 10_000);
    }

    @Test
    public void c6_writeAnswerAndOpenIt() throws Exception {
        long id = seedQuestion(login("13800000074"));
        login("13800000075");
        // The wait text is the answer-count header, since the seeded answers load separately from
        // the question.
        QuestionDetailsActivity question = open(QuestionDetailsActivity.class, id, "全部2条回答");
        tap(question, R.id.question_tv_write_answer);
        // The write screen is built from the exact intent the question screen started.
        Intent write = shadowOf(question).getNextStartedActivity();
        WriteAnswerActivity answer = Robolectric.buildActivity(WriteAnswerActivity.class, write).setup().get();
        // Publishing with an empty editor is refused with a toast.
        tap(answer, R.id.tv_publish);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((RichEditor) answer.findViewById(R.id.content)).setHtml("Try <b>Roundhay</b>, near the park");
        tap(answer, R.id.tv_publish);
        // After publishing, the write screen starts the question screen again and finishes itself.
        Intent back = waitForStartedActivity(answer, 10_000); // the question again, with the new answer
        assertTrue(answer.isFinishing());
        QuestionDetailsActivity again = Robolectric.buildActivity(QuestionDetailsActivity.class, back).setup().get();
        // On screen the answer's tags are dropped, so the plain text is matched.
        runUntil(() -> visibleTexts(again).containsAll(java.util.Arrays.asList("全部3条回答", "Try Roundhay, near the park")), 10_000);

        // The row's inner layout is the view that opens the answer.
        rowOf(again, "Try Roundhay, near the park").findViewById(R.id.layout).performClick(); // opens the answer
        Intent open = shadowOf(again).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(AnswerDetailsActivity.class, open).setup().get();
        // The wait covers both the title and the WebView's existence, since the WebView is read
        // next.
        runUntil(() -> visibleTexts(detail).contains("Best area to live in Leeds?") && detail.findViewById(R.id.webview) != null, 10_000);
        assertTrue(isDrawn(detail.findViewById(R.id.name)) && isDrawn(detail.findViewById(R.id.ll_comment))); // the answer's row
        // Robolectric records the last loadDataWithBaseURL call, whose data still holds the
        // answer's HTML tags.
        String page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Try <b>Roundhay</b>, near the park"));
    }
}
