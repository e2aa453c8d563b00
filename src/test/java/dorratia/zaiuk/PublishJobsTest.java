package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.map.geolocation.TencentLocationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorratia.zaiuk.activity.discovery.AtUserActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.publish.ClassifyListActivity;
import dorratia.zaiuk.activity.home.publish.DraftListActivity;
import dorratia.zaiuk.activity.home.publish.PublishActivity;
import dorratia.zaiuk.activity.issue.LocationSelectionActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;

/** Jobs D1-D6: publish a post, a house for rent, a house wanted, a job, a parking space, idle goods. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TencentLocationManager.setMockLocation(51.4613, -0.1156, "London");
        registerUser("13800000031", "secret1");
        loginAsApp("13800000031", "secret1");
    }

    /** Lets a last tap's posted work run: ButterKnife ignores taps until its "enable again" post ran. */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Builds the screen the last tap started, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = waitForStartedActivity(from, 5_000);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void giveBack(Activity to, Activity child) {
        runUntil(child::isFinishing, 5_000);
        shadowOf(to).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the first row of a list on the screen once the list shows one. */
    private static void clickFirstRow(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        runUntil(() -> list.getChildCount() > 0, 10_000);
        list.getChildAt(0).performClick();
    }

    private static String texts(Activity activity) {
        return String.join("|", visibleTexts(activity));
    }

    @Test
    public void d1_publishPostWithPictureTopicPlaceAndMention() throws Exception {
        JsonObject amy = callBackend("auth/register", "account", "13800000032", "country_code", "86", "password", "x", "userName", "Amy").getAsJsonObject("user");
        PublishActivity publish = openPublish(Robolectric.buildActivity(HomePageActivity.class).setup().get());

        ((TextView) publish.findViewById(R.id.et_content)).setText("Stalls from ten ");
        publish.findViewById(R.id.fl_topic).performClick();
        TopicActivity topic = next(publish, TopicActivity.class);
        ((TextView) topic.findViewById(R.id.search_editor)).setText("Brixton");
        topic.findViewById(R.id.topic_new).performClick();
        giveBack(publish, topic);
        publish.findViewById(R.id.fl_user).performClick();
        AtUserActivity at = next(publish, AtUserActivity.class);
        ((TextView) at.findViewById(R.id.search_editor)).setText("Amy");
        clickFirstRow(at, R.id.at_user_rv);
        giveBack(publish, at);

        publish.findViewById(R.id.ll_location).performClick();
        LocationSelectionActivity place = next(publish, LocationSelectionActivity.class);
        ((TextView) place.findViewById(R.id.location_editor)).setText("Brixton Village");
        place.findViewById(R.id.location_tv_confirm).performClick();
        giveBack(publish, place);
        publish.findViewById(R.id.ll_classify).performClick();
        ClassifyListActivity classify = next(publish, ClassifyListActivity.class);
        RecyclerView rows = classify.findViewById(R.id.rv_data);
        runUntil(() -> rows.getChildCount() > 1, 10_000);
        rows.getChildAt(1).performClick();
        giveBack(publish, classify);

        publish.findViewById(R.id.rl_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_from_mobile_phone).performClick();
        Intent picker = waitForStartedActivity(publish, 5_000);
        LocalMedia photo = new LocalMedia();
        photo.setPath(writeImage().getPath());
        photo.setAndroidQToPath(photo.getPath());
        photo.setMimeType("image/png");
        photo.setWidth(40);
        photo.setHeight(30);
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        runUntil(() -> publish.getFileUrls() != null && publish.getFileUrls().contains("/zaiuk/android/"), 15_000);

        String content = ((TextView) publish.findViewById(R.id.et_content)).getText().toString();
        assertEquals("Stalls from ten #Brixton# @Amy ", content);
        publish.findViewById(R.id.iv_publish).performClick();
        PublishNoteDetailActivity detail = next(publish, PublishNoteDetailActivity.class);
        runUntil(() -> texts(detail).contains("Stalls from ten"), 15_000);

        JsonObject stored = callBackend("publish/detail", "publishId", "" + detail.getIntent().getLongExtra("id", 0)).getAsJsonObject("publish");
        assertEquals("Brixton", stored.get("labelsS").getAsString());
        assertEquals("Brixton Village", stored.get("address").getAsString());
        assertEquals(amy.get("visittoken").getAsString(), stored.get("quoteUsers").getAsString());
        assertTrue(stored.toString(), stored.get("fileUrls").toString().contains("http://127.0.0.1:" + port + "/zaiuk/android/"));
        Activity feed = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        runUntil(() -> texts(feed).contains("Stalls from ten"), 15_000);
    }

    /** Opens the publish screen by the home screen's publish button and its "post" button. */
    private static PublishActivity openPublish(Activity home) {
        home.findViewById(R.id.buttons_show_hide_button_layout).performClick();
        home.findViewById(R.id.button_photo).performClick();
        return next(home, PublishActivity.class);
    }

    @Test
    public void d1_saveDraftFindItInDraftsAndPublishNeedsClass() throws Exception {
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        PublishActivity publish = openPublish(home);
        ((TextView) publish.findViewById(R.id.et_content)).setText("Half-written market notes");
        publish.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        runUntil(publish::isFinishing, 10_000);

        PublishActivity again = openPublish(home);
        TextView drafts = again.findViewById(R.id.tv_draft_num);
        runUntil(() -> "1".equals(drafts.getText().toString()), 10_000);
        again.findViewById(R.id.ll_draft).performClick();
        DraftListActivity list = next(again, DraftListActivity.class);
        runUntil(() -> texts(list).contains("Half-written market notes"), 10_000);
        list.findViewById(R.id.tv_write).performClick();
        giveBack(again, list);
        assertEquals("Half-written market notes", ((TextView) again.findViewById(R.id.et_content)).getText().toString());

        again.findViewById(R.id.iv_publish).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    private static File writeImage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stalls.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
