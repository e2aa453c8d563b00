package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;

/** Jobs B1, B6, B7: browse the home feed; open a post from it and like it or comment on it. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {
    /**
     * Every seeded post uses this title, and the feed waits and row lookups find the seeded post
     * by it.
     */
    private static final String TITLE = "Sunday market in Brixton";

    /** Logs a user in as the app does and stores one post of theirs in the backend; returns the post's id. */
    private long seedPost() throws Exception {
        // seedPost registers this fixed phone number, so a test can call it only once per fresh
        // backend.
        registerUser("13800000021", "secret1");
        String at = loginAsApp("13800000021", "secret1").get("accesstoken").getAsString();
        // Form values go through backend(), so the space in the title arrives URL-encoded. The new
        // post's id is read from the answer's "result" field.
        return backend("publish/save", "title", TITLE, "content", "Stalls from ten", "type", "1",
                "commentFlg", "1", "access_token", at).get("result").getAsLong();
    }

    /** Posts a form to the backend as the app's API client does and returns the whole answer. */
    private JsonObject backend(String path, String... keyValues) throws Exception {
        // Builds an x-www-form-urlencoded body from alternating key and value arguments, so
        // keyValues must have an even length; an odd count throws ArrayIndexOutOfBoundsException.
        // Only values are encoded. For example, ("title", "Sunday market", "type", "1") gives
        // "title=Sunday+market&type=1".
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            // No "&" goes before the first pair; every later pair is joined with one.
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        // All backend paths sit under /api/ on the loopback address.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // Reading the input stream sends the request. The body must be a JSON object, or
        // getAsJsonObject throws and the test fails.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
    }

    /**
     * Builds the home screen and blocks until the row titled TITLE exists, so callers can tap it
     * right away. It therefore needs the seeded post to already be stored.
     */
    private Activity openHomeWithPost() {
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        runUntil(() -> rowShowing(decor, TITLE) != null, 15_000);
        return home;
    }

    @Test
    public void b1_homeFeedShowsStoredPostsNewsAndTheFollowingTab() throws Exception {
        // The friend posts the pictured post and both news items, so the main user's follow makes
        // only the friend's content show on the following tab.
        JsonObject friend = registerUser("13800000022", "secret1");
        String ft = friend.get("accesstoken").getAsString();
        // A JSON array of two picture objects, posted as one form field.
        String pics = "[{\"url\":\"http://127.0.0.1:" + port + "/a.png\"},{\"url\":\"http://127.0.0.1:" + port + "/b.png\"}]";
        long heath = backend("publish/save", "title", "Heath in spring", "content", "Two pictures", "type", "1", "fileUrls", pics, "access_token", ft)
                .get("result").getAsLong();
        backend("news/api/news/add", "title", "Tube strike on Monday", "content", "<p>No trains</p>", "type", "1", "access_token", ft);
        backend("news/api/news/add", "title", "New bus routes", "content", "<p>Route 88</p>", "type", "1", "access_token", ft);
        seedPost();
        // seedPost logged the main user in, so the app's stored token now belongs to them and the
        // like counts as theirs.
        backend("publish/like", "publishId", "" + heath, "access_token", ZaiUKApplication.getUserToken());
        // The main user follows the friend, identified by the friend's visit token.
        backend("msg/userAttention", "visittoken", friend.get("visittoken").getAsString(), "access_token", ZaiUKApplication.getVisitToken());
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        // The screen is not checked until both posts and the second news title are drawn.
        runUntil(() -> rowShowing(decor, TITLE) != null && rowShowing(decor, "Heath in spring") != null
                && drawnTexts(home).contains("New bus routes"), 15_000);
        View row = rowShowing(decor, TITLE);
        assertTrue(isDrawn(row) && drawnTexts(home).contains("Tube strike on Monday"));
        // Nobody has liked TITLE, so its row's like count must read "0".
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
        saveScreenshot(home, "b1-home.png");

        com.google.android.material.tabs.TabLayout feeds = home.findViewById(R.id.tab_layout);
        // The TabLayout's first tab is 推荐 and its second is 关注.
        assertTrue(drawnTexts(home).containsAll(java.util.Arrays.asList("推荐", "关注")));
        feeds.getTabAt(1).view.performClick(); // 关注: posts of the people I follow
        // On the 关注 tab the main user's own post must disappear, while the followed friend's post
        // stays.
        runUntil(() -> rowShowing(decor, TITLE) == null, 10_000);
        assertTrue(isDrawn(rowShowing(decor, "Heath in spring")));
        feeds.getTabAt(0).view.performClick();
        runUntil(() -> rowShowing(decor, TITLE) != null, 10_000);
        // Heath in spring holds the only like, so in the default ordering it comes before TITLE
        // even though TITLE was posted later.
        assertTrue(position(rowShowing(decor, "Heath in spring")) < position(rowShowing(decor, TITLE))); // hot first: the liked post leads
        home.findViewById(R.id.tv_newer).performClick(); // newest first
        // After switching to newest first, TITLE was posted after Heath, so it must move above it.
        runUntil(() -> position(rowShowing(decor, TITLE)) < position(rowShowing(decor, "Heath in spring")), 10_000);
    }

    @Test
    public void b1_homeFeedWithoutItsCategoriesStillListsPosts() throws Exception {
        // With the backend stopped, the category request fails and the pager must fall back to a
        // single page.
        backend.LocalBackend.stop(); // offline: the categories fail, and the feed keeps its one 全部 page
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The wait ends only once the pager's adapter reports exactly one page.
        runUntil(() -> ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount() == 1, 10_000);
        // The backend is restarted on the same port before seeding, so the refetch started by
        // tv_newer reaches it.
        backend.LocalBackend.start(port); // back online: the newest-first switch refetches that page
        seedPost();
        home.findViewById(R.id.tv_newer).performClick();
        runUntil(() -> rowShowing(home.getWindow().getDecorView(), TITLE) != null, 15_000);
    }

    /** A row's place in its list. */
    private static int position(View row) {
        // Assumes the row's direct parent is the RecyclerView; any other parent throws
        // ClassCastException.
        return ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    /** Taps the post's row in the home feed and opens the detail screen the tap starts. */
    private Activity openPostFromFeed(long id) {
        Activity home = openHomeWithPost();
        rowShowing(home.getWindow().getDecorView(), TITLE).performClick();
        // The tap only records the started intent, so the test checks it and builds the detail
        // activity itself.
        Intent detail = waitForStartedActivity(home, 15_000);
        assertEquals(PublishNoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getLongExtra defaults to 0, so a missing "id" extra fails this check against the real
        // post id.
        assertEquals(id, detail.getLongExtra("id", 0));
        // The detail screen gets the same intent the tap produced, then the method waits until the
        // post title is visible.
        Activity post = Robolectric.buildActivity(PublishNoteDetailActivity.class, detail).setup().get();
        runUntil(() -> visibleTexts(post).contains(TITLE), 15_000);
        return post;
    }

    /** Another user, through the backend: likes the post or comments on it (more pairs). */
    private String otherUser(String path, long id, String... more) throws Exception {
        // Registers the fixed number 13800000022, so otherUser can run only once per fresh
        // backend.
        JsonObject other = registerUser("13800000022", "secret2");
        // The first four slots hold publishId and the other user's token, and the extra pairs
        // follow. For example, one content pair makes six entries.
        String[] kv = new String[4 + more.length];
        kv[0] = "publishId"; kv[1] = "" + id; kv[2] = "access_token"; kv[3] = other.get("accesstoken").getAsString();
        System.arraycopy(more, 0, kv, 4, more.length);
        backend(path, kv);
        return other.get("userName").getAsString();
    }

    @Test
    public void b6_openPostFromFeedAndLikeIt() throws Exception {
        long id = seedPost();
        // The other user's like makes the stored count 1 before the screen opens.
        String liker = otherUser("publish/like", id);
        Activity post = openPostFromFeed(id);
        TextView likes = post.findViewById(R.id.details_tv_like);
        // The screen's count must first show the other user's like, so the tap below is measured
        // from 1.
        runUntil(() -> "1".equals(likes.getText().toString()), 10_000);

        post.findViewById(R.id.ll_like).performClick();
        runUntil(() -> "2".equals(likes.getText().toString()), 10_000);
        // The backend's like list must hold both likes, not just the screen's count.
        JsonObject stored = backend("publish/like/list", "publishId", "" + id).getAsJsonObject("page");
        assertEquals(2, stored.get("total").getAsInt());
        assertTrue(post.findViewById(R.id.ll_like).isSelected());

        post.findViewById(R.id.ll_praise).performClick(); // the likers
        View likers = post.findViewById(R.id.details_rv_praise);
        // The likers list must show one row per like: the other user's and the main user's.
        runUntil(() -> ((RecyclerView) likers).getChildCount() == 2, 10_000);
        assertTrue(isDrawn(rowShowing(likers, liker)));
        assertTrue(isDrawn(((RecyclerView) likers).getChildAt(1)));
        saveScreenshot(post, "b6-likers.png");
    }

    @Test
    public void b7_commentOnPostFromFeedAndReplyToAComment() throws Exception {
        long id = seedPost();
        // The other user's comment gives a starting count of one.
        otherUser("publish/comment", id, "content", "Is it on in the rain?");
        Activity post = openPostFromFeed(id);
        TextView comments = post.findViewById(R.id.tv_comment);
        // The comment header's text embeds the count, so the wait compares the full label.
        runUntil(() -> "评论 1".equals(comments.getText().toString()), 10_000);

        post.findViewById(R.id.details_tv_editor).performClick();
        // Lets the main looper finish showing the editor before the send button is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(isDrawn(post.findViewById(R.id.details_tv_send)));
        ((TextView) post.findViewById(R.id.details_edt_comment)).setText("See you there");
        post.findViewById(R.id.details_tv_send).performClick();
        // The header must move to 2 once the main user's comment is sent.
        runUntil(() -> "评论 2".equals(comments.getText().toString()), 10_000);
        View list = post.findViewById(R.id.details_rv_comment);
        runUntil(() -> rowShowing(list, "See you there") != null, 10_000);
        assertTrue(isDrawn(rowShowing(list, "See you there")));
        assertTrue(isDrawn(rowShowing(list, "Is it on in the rain?")));

        // Tapping the other user's comment row opens its replies, and tv_write_comment then starts
        // a reply to that comment.
        rowShowing(list, "Is it on in the rain?").findViewById(R.id.layout).performClick(); // its replies
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(isDrawn(post.findViewById(R.id.tv_write_comment)));
        post.findViewById(R.id.tv_write_comment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) post.findViewById(R.id.details_edt_comment)).setText("Only if it is dry");
        post.findViewById(R.id.details_tv_send).performClick();
        View replies = post.findViewById(R.id.rv_second_comments);
        runUntil(() -> rowShowing(replies, "Only if it is dry") != null, 10_000);
        assertTrue(isDrawn(rowShowing(replies, "Only if it is dry")));
        saveScreenshot(post, "b7-replies.png");
        // The reply is already on screen, but the test expects the stored total to stay at the two
        // top-level comments.
        JsonObject stored = backend("publish/comment/list", "publishId", "" + id).getAsJsonObject("page");
        assertEquals(2, stored.get("total").getAsInt());
    }
}
