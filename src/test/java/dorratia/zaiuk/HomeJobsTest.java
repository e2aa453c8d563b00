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
import org.robolectric.RuntimeEnvironment;

import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;

/** Jobs B1, B6, B7: browse the home feed; open a post from it and like it or comment on it. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {
    private static final String TITLE = "Sunday market in Brixton";

    /** Logs a user in as the app does and stores one post of theirs in the backend; returns the post's id. */
    private long seedPost() throws Exception {
        registerUser("13800000021", "secret1");
        String at = loginAsApp("13800000021", "secret1").get("accesstoken").getAsString();
        return backend("publish/save", "title", TITLE, "content", "Stalls from ten", "type", "1",
                "commentFlg", "1", "access_token", at).get("result").getAsLong();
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

    private Activity openHomeWithPost() {
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        runUntil(() -> rowShowing(decor, TITLE) != null, 15_000);
        return home;
    }

    @Test
    public void b1_homeFeedShowsStoredPost() throws Exception {
        long id = seedPost();
        String other = registerUser("13800000022", "secret1").get("accesstoken").getAsString();
        backend("publish/save", "title", "Night run", "content", "Meet at the park", "type", "1", "access_token", other);
        backend("publish/like", "publishId", "" + id, "access_token", other);
        Activity home = openHomeWithPost();
        View decor = home.getWindow().getDecorView();
        runUntil(() -> rowShowing(decor, "Night run") != null, 10_000);
        View row = rowShowing(decor, TITLE);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
        assertTrue(position(row) < position(rowShowing(decor, "Night run"))); // hot first: the liked post leads

        home.findViewById(R.id.tv_newer).performClick(); // newest first
        runUntil(() -> position(rowShowing(decor, "Night run")) < position(rowShowing(decor, TITLE)), 10_000);
    }

    /** A row's place in its list. */
    private static int position(View row) {
        return ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    /** Taps the post's row in the home feed and opens the detail screen the tap starts. */
    private Activity openPostFromFeed(long id) {
        Activity home = openHomeWithPost();
        rowShowing(home.getWindow().getDecorView(), TITLE).performClick();
        Intent detail = waitForStartedActivity(home, 5_000);
        assertEquals(PublishNoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("id", 0));
        Activity post = Robolectric.buildActivity(PublishNoteDetailActivity.class, detail).setup().get();
        runUntil(() -> visibleTexts(post).contains(TITLE), 15_000);
        return post;
    }

    @Test
    public void b6_openPostFromFeedAndLikeIt() throws Exception {
        long id = seedPost();
        Activity post = openPostFromFeed(id);
        TextView likes = post.findViewById(R.id.details_tv_like);
        runUntil(() -> "0".equals(likes.getText().toString()), 10_000);

        post.findViewById(R.id.ll_like).performClick();
        runUntil(() -> "1".equals(likes.getText().toString()), 10_000);
        JsonObject stored = backend("publish/like/list", "publishId", "" + id).getAsJsonObject("page");
        assertEquals(1, stored.get("total").getAsInt());
        assertTrue(post.findViewById(R.id.ll_like).isSelected());
    }

    @Test
    public void b7_commentOnPostFromFeed() throws Exception {
        long id = seedPost();
        Activity post = openPostFromFeed(id);
        TextView comments = post.findViewById(R.id.tv_comment);
        runUntil(() -> "评论".equals(comments.getText().toString()), 10_000);

        post.findViewById(R.id.details_tv_editor).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, post.findViewById(R.id.details_layout_edit_comment).getVisibility());
        ((TextView) post.findViewById(R.id.details_edt_comment)).setText("See you there");
        post.findViewById(R.id.details_tv_send).performClick();
        runUntil(() -> "评论 1".equals(comments.getText().toString()), 10_000);
        JsonObject stored = backend("publish/comment/list", "publishId", "" + id).getAsJsonObject("page");
        assertEquals(1, stored.get("total").getAsInt());
        assertEquals("See you there", stored.getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString());
    }
}
