/*
 * Drives the app's publish flows end to end under Robolectric. Each test signs in a fresh user and
 * opens a publish screen, either from the home screen's publish buttons or from the PublishDialog
 * panel. It fills the form through the app's own sub-screens, dialogs and number pad, taps
 * publish, and checks the detail screen that opens; several tests also check the post as the
 * backend returns it. Data moves between screens as started intents and activity results: next
 * builds whatever screen a tap started, and giveBack hands a finished child's result to its
 * parent. Every step shares the main looper, which the helpers idle after each action, while
 * runUntil waits for work that finishes later, such as uploads and list loading.
 */
package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.contrarywind.view.WheelView;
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
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.activity.home.publish.ChooseGoodClassifyActivity;
import dorratia.zaiuk.activity.home.publish.ClassifyListActivity;
import dorratia.zaiuk.activity.home.publish.DraftListActivity;
import dorratia.zaiuk.activity.home.publish.PublishActivity;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.LocationSelectionActivity;
import dorratia.zaiuk.activity.issue.PublishIDLECarActivity;
import dorratia.zaiuk.activity.issue.PublishIDLEMobikeActivity;
import dorratia.zaiuk.activity.issue.PublishIDLEOtherActivity;
import dorratia.zaiuk.activity.issue.PublishNoteActivity;
import dorratia.zaiuk.activity.issue.PublishPicturesActivity;
import dorratia.zaiuk.activity.issue.PublishRecruitActivity;
import dorratia.zaiuk.activity.issue.PublishRentCarActivity;
import dorratia.zaiuk.activity.issue.PublishRentHouseActivity;
import dorratia.zaiuk.activity.issue.PublishSeekingRentActivity;
import dorratia.zaiuk.activity.issue.select.CarSelectActivity;
import dorratia.zaiuk.activity.issue.select.HouseRentSelectActivity;
import dorratia.zaiuk.activity.issue.select.IDLESelectActivity;
import dorratia.zaiuk.activity.issue.select.RecruitSelectActivity;
import dorratia.zaiuk.activity.issue.select.RecruitWelfareActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.view.PublishDialog;

/** Jobs D1-D6: publish a post, a house for rent, a house wanted, a job, a parking space, idle goods. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest extends AppTestBase {

    /**
     * Runs before every test, so each test publishes as a newly registered, logged-in user with
     * every permission the publish screens ask for already granted.
     */
    @Before
    public void signIn() throws Exception {
        // Grants the permissions at the application level so location, gallery and camera checks
        // pass without any prompt dialog that would cover the screens under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Fixes the map library's location for every screen. The city given here matches the city
        // the first d1 test expects to find stored with its post.
        TencentLocationManager.setMockLocation(51.4613, -0.1156, "London");
        // Registration comes first so the login that follows has an account with this password.
        registerUser("13800000031", "secret1");
        loginAsApp("13800000031", "secret1");
    }

    /** Lets a last tap's posted work run: ButterKnife ignores taps until its "enable again" post ran. */
    @After
    public void settle() {
        // Drains every task still queued on the main looper, so a tap made late in a test has
        // finished before the next test's setup begins.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a view of the screen and lets the tap's posted work run. */
    private static void tap(Activity activity, int id) {
        // performClick runs the listener at once. The idle after it runs what the listener posted,
        // such as dialog shows and the click debounce reset described on settle; without it, a
        // later tap on the same screen could be ignored.
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Builds the screen the last tap started, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Waits up to 15 seconds because many taps start the next screen only after a backend
        // reply or other deferred work.
        Intent intent = waitForStartedActivity(from, 15_000);
        // Comparing class names makes a wrong destination fail here, with both names in the
        // message.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Passing the started intent gives the new screen its extras. setup then takes it through
        // create, start, resume and becoming visible before the test touches its views.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void giveBack(Activity to, Activity child) {
        // The long limit covers screens that finish late. Reading the result before isFinishing
        // turns true would deliver an unset result code and intent.
        runUntil(child::isFinishing, 60_000); // the picture screen (pickPicture) crops and writes its picture on a worker thread first
        // Robolectric matches the child's own starting intent against the parent's recorded
        // startActivityForResult call to recover the request code, so the parent's
        // onActivityResult sees the request it made.
        shadowOf(to).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets the UI updates that the parent's result handling posted take effect before the test
        // reads the parent's views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the first row of a list on the screen once the list shows one. */
    private static void clickFirstRow(Activity activity, int listId) {
        // Rows arrive after the list's data loads, so the row count is polled rather than read
        // once.
        RecyclerView list = activity.findViewById(listId);
        runUntil(() -> list.getChildCount() > 0, 10_000);
        // The row is clicked without idling. Callers follow with next or giveBack, which do their
        // own waiting.
        list.getChildAt(0).performClick();
    }

    /**
     * Joins every visible text with "|", so one contains check searches the whole screen. A search
     * string without "|" cannot match text split across two views.
     */
    private static String texts(Activity activity) {
        return String.join("|", visibleTexts(activity));
    }

    @Test
    public void d1_publishPostWithPictureTopicPlaceAndMention() throws Exception {
        // Creates a second user directly through the backend. Its name is what the mention search
        // types, and its visittoken is what the stored post must list as the quoted user.
        JsonObject amy = callBackend("auth/register", "account", "13800000032", "country_code", "86", "password", "x", "userName", "Amy").getAsJsonObject("user");
        PublishActivity publish = openPublish(Robolectric.buildActivity(HomePageActivity.class).setup().get());

        ((TextView) publish.findViewById(R.id.et_content)).setText("Stalls from ten ");
        tap(publish, R.id.fl_topic);
        TopicActivity topic = next(publish, TopicActivity.class);
        ((TextView) topic.findViewById(R.id.search_editor)).setText("Brixton");
        // Lets the search box's text listener run, so the row offering a new topic from the typed
        // text appears.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(isDrawn(topic.findViewById(R.id.topic_new))); // "new topic #Brixton#"
        // Choosing the new-topic row makes the topic screen finish with the typed topic as its
        // result.
        tap(topic, R.id.topic_new);
        giveBack(publish, topic);
        tap(publish, R.id.fl_user);
        AtUserActivity at = next(publish, AtUserActivity.class);
        ((TextView) at.findViewById(R.id.search_editor)).setText("Amy");
        // The search is typed first, so the first row is the user found by name.
        clickFirstRow(at, R.id.at_user_rv);

        giveBack(publish, at);

        pickPlace(publish, "Brixton Village");
        tap(publish, R.id.ll_classify);
        ClassifyListActivity classify = next(publish, ClassifyListActivity.class);
        RecyclerView rows = classify.findViewById(R.id.rv_data);
        // Waits for at least two rows because the second row, index 1, is the one picked.
        runUntil(() -> rows.getChildCount() > 1, 10_000);
        // Checking that the row is drawn ensures the click goes to a row the user could actually
        // see.
        assertTrue(isDrawn(rows.getChildAt(1)));
        rows.getChildAt(1).performClick();
        giveBack(publish, classify);

        // rl_add opens a bottom dialog; its from-phone entry starts the external picture picker.
        tap(publish, R.id.rl_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_from_mobile_phone).performClick();
        // Keeps the picker's intent so the result below is delivered against the request the
        // publish screen made.
        Intent picker = waitForStartedActivity(publish, 15_000);
        // The picker screen is never run: a LocalMedia is built by hand to point at a real PNG.
        // Its plain path and its Android Q path are the same file, and its 40 by 30 size matches
        // the bitmap writeImage draws.
        LocalMedia photo = new LocalMedia();
        photo.setPath(writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "stalls.png")).getPath());
        photo.setAndroidQToPath(photo.getPath());
        photo.setMimeType("image/png");
        photo.setWidth(40);
        photo.setHeight(30);
        // PictureSelector.putIntentResult packs the list into the result intent in the form the
        // picture library reads back, so the publish screen's result handling sees one picked
        // photo.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        // Upload runs after the result, so the test waits until the screen's file URLs include the
        // upload path before publishing.
        runUntil(() -> publish.getFileUrls() != null && publish.getFileUrls().contains("/zaiuk/android/"), 15_000);
        assertTrue(isDrawn(((RecyclerView) publish.findViewById(R.id.recycler)).getChildAt(0)) && isDrawn(publish.findViewById(R.id.iv_publish)));

        String content = ((TextView) publish.findViewById(R.id.et_content)).getText().toString();
        // The expected text shows the order of insertion: the typed text, then the topic wrapped
        // in #...# with a trailing space, then the mention as @name with a trailing space.
        assertEquals("Stalls from ten #Brixton# @Amy ", content);
        tap(publish, R.id.iv_publish);
        PublishNoteDetailActivity detail = next(publish, PublishNoteDetailActivity.class);
        runUntil(() -> texts(detail).contains("Stalls from ten"), 15_000);

        // Reads the post back by the id the detail screen received in its intent. A missing extra
        // would give 0, and the later field checks would then fail.
        JsonObject stored = callBackend("publish/detail", "publishId", "" + detail.getIntent().getLongExtra("id", 0)).getAsJsonObject("publish");
        assertEquals("Brixton", stored.get("labelsS").getAsString());
        assertEquals("Brixton Village", stored.get("address").getAsString());
        assertEquals("London", stored.get("city").getAsString()); // the place's city, not its country
        // The stored mention holds the mentioned user's visittoken, not their display name.
        assertEquals(amy.get("visittoken").getAsString(), stored.get("quoteUsers").getAsString());
        // Checks that uploaded files are stored as URLs on the local test server's port under the
        // upload path. The whole stored object is the failure message.
        assertTrue(stored.toString(), stored.get("fileUrls").toString().contains("http://127.0.0.1:" + port + "/zaiuk/android/"));
        // A fresh home screen has to load the feed itself, so finding the text there shows the
        // post is listed, not just cached on the publish screen.
        Activity feed = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        runUntil(() -> texts(feed).contains("Stalls from ten"), 15_000);
    }

    /** Opens the publish screen by the home screen's publish button and its "post" button. */
    private static PublishActivity openPublish(Activity home) {
        // Uses the home screen's photo-post button as the default kind.
        return openPublish(home, R.id.button_photo);
    }

    private static PublishActivity openPublish(Activity home, int button) {
        // The first tap reveals the hidden publish buttons, and the second picks the kind; the
        // button id decides which form PublishActivity shows.
        tap(home, R.id.buttons_show_hide_button_layout);
        tap(home, button);
        return next(home, PublishActivity.class);
    }

    @Test
    public void d1_saveDraftFindItInDraftsAndPublishNeedsClass() throws Exception {
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        PublishActivity publish = openPublish(home);
        ((TextView) publish.findViewById(R.id.et_content)).setText("Half-written market notes");
        // Backing out of a screen with typed text brings up a dialog instead of closing it; its go
        // button saves the draft and closes the screen.
        publish.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        runUntil(publish::isFinishing, 10_000);

        // Reopening from the same home screen shows whether the draft survived the first screen's
        // finish.
        PublishActivity again = openPublish(home);
        TextView drafts = again.findViewById(R.id.tv_draft_num);
        // The draft count loads after the screen opens, so it is polled until it reads one.
        runUntil(() -> "1".equals(drafts.getText().toString()), 10_000);
        tap(again, R.id.ll_draft);
        DraftListActivity list = next(again, DraftListActivity.class);
        runUntil(() -> texts(list).contains("Half-written market notes"), 10_000);

        assertTrue(isDrawn(rowShowing(list.getWindow().getDecorView(), "Half-written market notes")));
        TextView saved = rowShowing(list.getWindow().getDecorView(), "Half-written market notes").findViewById(R.id.tv_time);
        // The row's time text must begin with today's date in month-day form, so the draft is
        // shown with its save time.
        assertTrue(saved.getText().toString(), saved.getText().toString().startsWith(new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date())));
        // tv_write reopens the draft: the list finishes and its result is handed back, filling the
        // editor.
        tap(list, R.id.tv_write);
        giveBack(again, list);
        assertEquals("Half-written market notes", ((TextView) again.findViewById(R.id.et_content)).getText().toString());

        // No class was picked, so publishing stops with the toast checked below.
        tap(again, R.id.iv_publish);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // A null next-started activity shows the refused publish opened no screen.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    /**
     * Shows the app's publish panel (PublishDialog) over the home screen and taps one of its kinds. The panel is
     * opened here as EmptyRecyclerView does: the "publish" button of empty lists (tv_send) is in no present layout.
     */
    private static Activity fromPublishDialog(int kind) {
        // A new home screen is the panel's owner; the kind tapped starts its screen from there, so
        // callers pass the returned home screen to next.
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        PublishDialog dialog = new PublishDialog(home);
        dialog.show();
        // Runs the dialog's posted show work so its views are laid out before the drawn check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(isDrawn(dialog.findViewById(kind)));
        dialog.findViewById(kind).performClick();
        return home;
    }

    /** Taps the view of the latest dialog that shows the text. */
    private static void tapInDialog(String text) {
        // viewShowing searches the latest dialog's whole decor view for the text. A tap on a
        // missing text fails on the null view, so callers wait for it first when the dialog fills
        // late.
        View view = viewShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types a price range on a publish screen's own number pad dialog and confirms it. */
    private static void typePrices(String from, String to) {
        typeOnPad(R.id.et_price1, from);
        // A null upper value is used by single-value pads such as area and rent, which fill only
        // the first field.
        if (to != null) typeOnPad(R.id.et_price2, to);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_keyconfirm).performClick();
    }

    /** Types digits into one field of the number pad dialog with the pad's own keys. */
    private static void typeOnPad(int field, String digits) {
        android.app.Dialog pad = ShadowDialog.getLatestDialog();
        // The pad's key views feed whichever field has focus. Making the field focusable in touch
        // mode lets requestFocus take effect while touch mode is on.
        pad.findViewById(field).setFocusableInTouchMode(true);
        pad.findViewById(field).requestFocus();
        // Each digit character picks its key by value: for example, '6' minus '0' is 6, which
        // selects rl_key6. Any character other than 0 to 9 falls outside KEYS.
        for (char c : digits.toCharArray()) pad.findViewById(KEYS[c - '0']).performClick();
    }

    /**
     * Key ids in digit order, so an index equals the digit typed.
     */
    private static final int[] KEYS = {R.id.rl_key0, R.id.rl_key1, R.id.rl_key2, R.id.rl_key3, R.id.rl_key4,
            R.id.rl_key5, R.id.rl_key6, R.id.rl_key7, R.id.rl_key8, R.id.rl_key9};

    /** Picks a place in the location screen the publish screen opens (a place name the user types). */
    private static void pickPlace(Activity publish, String name) {
        // A direct click with no idle is enough here, because next waits for the location screen
        // to start.
        publish.findViewById(R.id.ll_location).performClick();
        LocationSelectionActivity place = next(publish, LocationSelectionActivity.class);
        ((TextView) place.findViewById(R.id.location_editor)).setText(name);
        tap(place, R.id.location_tv_confirm);
        giveBack(publish, place);
    }

    @Test
    public void d1_publishMeetUpWithSubject() throws Exception {
        // The group button opens the same PublishActivity in its meet-up form.
        PublishActivity publish = openPublish(Robolectric.buildActivity(HomePageActivity.class).setup().get(), R.id.button_group);
        ((TextView) publish.findViewById(R.id.et_content)).setText("Sunday five-a-side on Peckham Rye");
        tap(publish, R.id.tv_subject);
        // The subject list lives in a dialog and loads late, so rows are polled before the first
        // is clicked.
        RecyclerView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.rv_subject);
        runUntil(() -> subjects.getChildCount() > 0, 10_000);
        subjects.getChildAt(0).performClick();
        assertEquals("生活", ((TextView) publish.findViewById(R.id.tv_subject)).getText().toString());
        tap(publish, R.id.iv_publish);
        PublishNoteDetailActivity detail = next(publish, PublishNoteDetailActivity.class);
        // Waits for both the text and a member count of one, because the publisher is the only
        // member of a new meet-up.
        runUntil(() -> texts(detail).contains("Sunday five-a-side on Peckham Rye") && texts(detail).contains("局内成员(1)"), 15_000);
        JsonObject stored = callBackend("publish/detail", "publishId", "" + detail.getIntent().getLongExtra("id", 0)).getAsJsonObject("publish");
        // The stored type tells this kind apart: meet-ups are stored with type 3.
        assertEquals("3", stored.get("type").getAsString());
    }

    @Test
    public void d1_publishNoteInTheNoteScreen() throws Exception {
        Activity home = fromPublishDialog(R.id.note);
        PublishNoteActivity publish = next(home, PublishNoteActivity.class);
        // Called straight after the screen opens, before any tap, because the note screen starts
        // the picture screen itself and pickPicture expects it to be the latest started screen.
        pickPicture(publish);
        ((TextView) publish.findViewById(R.id.et_content)).setText("Best jerk chicken in SE5");
        tap(publish, R.id.ll_topic);
        TopicActivity topic = next(publish, TopicActivity.class);
        ((TextView) topic.findViewById(R.id.search_editor)).setText("Food");
        tap(topic, R.id.topic_new);
        giveBack(publish, topic);
        pickPlace(publish, "Camberwell Church Street");
        // Publishing before the upload ends would send the note without its picture URL.
        waitForUpload(publish);

        // Checks that the publish button and the allow-comments label are both drawn; the hint
        // checked on the detail screen shows comments stayed open.
        assertTrue(isDrawn(publish.findViewById(R.id.tv_publish)) && drawnTexts(publish).contains("允许评论"));
        tap(publish, R.id.tv_publish);
        Activity detail = next(publish, NoteDetailsActivity.class);
        runUntil(() -> texts(detail).contains("Best jerk chicken in SE5") && texts(detail).contains("#Food")
                && texts(detail).contains("Camberwell Church Street"), 15_000);
        assertEquals("说点什么吧...", ((TextView) detail.findViewById(R.id.details_edt_comment)).getHint().toString()); // comments left open
    }

    /** Puts one picture in the gallery and picks it in the app's own picture screen the publish screen opened. */
    private static void pickPicture(Activity publish) throws Exception {
        // Inserts a gallery row so the app's album screen has one picture to list.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "room.png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Reads back the file path Robolectric gave the row, then writes a real PNG there so the
        // album screen can load it.
        try (Cursor saved = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            saved.moveToFirst();
            writeImage(new File(saved.getString(0)));
        }
        // No tap comes first: the calling publish screen has already started its picture screen,
        // so this must run while that screen is its latest started activity.
        PublishPicturesActivity pictures = next(publish, PublishPicturesActivity.class);
        RecyclerView album = pictures.findViewById(R.id.recycler);
        runUntil(() -> album.getChildCount() > 0, 10_000);
        // The click goes to the row's layout child, which carries the select listener, rather than
        // to the row itself.
        album.getChildAt(0).findViewById(R.id.layout).performClick();
        tap(pictures, R.id.sure);
        // giveBack's long wait covers the picture screen, which crops and writes the picture on a
        // worker thread before finishing.
        giveBack(publish, pictures);
    }

    /** Waits until the publish screen's pictures are in the object store stand-in. */
    private void waitForUpload(BasePublishActivity publish) {
        // getImages must start with the upload server's base URL, which means at least the first
        // picture has uploaded.
        runUntil(() -> publish.getImages().startsWith("http://127.0.0.1:" + port + "/zaiuk/android/"), 15_000);
    }

    @Test
    public void d2_publishHouseForRent() throws Exception {
        Activity home = fromPublishDialog(R.id.house_lease);
        HouseRentSelectActivity kinds = next(home, HouseRentSelectActivity.class);
        // The first rental kind opens the house-for-rent form; d5 takes the second kind for
        // parking.
        clickFirstRow(kinds, R.id.rv_classify);
        PublishRentHouseActivity publish = next(kinds, PublishRentHouseActivity.class);
        pickPicture(publish);
        ((TextView) publish.findViewById(R.id.et_title)).setText("Double room in Peckham");
        ((TextView) publish.findViewById(R.id.et_content)).setText("Bills included");
        pickPlace(publish, "Peckham Rye");
        ((TextView) publish.findViewById(R.id.et_detail_address)).setText("12 Rye Lane");
        tap(publish, R.id.ll_pay);
        typeOnPad(R.id.et_price1, "650");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_month).performClick(); // the period, picked after the price
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_keyconfirm).performClick();
        // The pad result is shown as the pound sign, the amount, then the month period chosen.
        assertEquals("￡650/月", ((TextView) publish.findViewById(R.id.tv_pay)).getText().toString());
        tap(publish, R.id.ll_lease);
        // The lease picker fills late, so the test waits for its confirm button and then confirms
        // the default choice.
        runUntil(() -> viewShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 10_000);
        tapInDialog("确定");
        tap(publish, R.id.ll_house_type);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.room)).setCurrentItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        // The house form needs its picture uploaded before publish is tapped.
        waitForUpload(publish);

        assertTrue(isDrawn(publish.findViewById(R.id.tv_publish)));
        tap(publish, R.id.tv_publish);
        Activity detail = next(publish, HouseRentDetailActivity.class);
        runUntil(() -> texts(detail).contains("Double room in Peckham") && texts(detail).contains("房屋出租"), 15_000);
    }

    @Test
    public void d3_publishHouseWanted() throws Exception {
        Activity home = fromPublishDialog(R.id.rental_housing);
        // The house-wanted form opens straight from the panel, without a kind list or a picture.
        PublishSeekingRentActivity publish = next(home, PublishSeekingRentActivity.class);
        ((TextView) publish.findViewById(R.id.et_title)).setText("Room wanted near Camberwell");
        ((TextView) publish.findViewById(R.id.et_content)).setText("Quiet student, from March");
        pickPlace(publish, "Camberwell");
        tap(publish, R.id.ll_service_type);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && viewShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 10_000);
        tapInDialog("确定");
        // Confirming the first choice fills the service type shown below.
        assertEquals("整租", ((TextView) publish.findViewById(R.id.tv_service_type)).getText().toString()); // type 3: house-wanted kinds
        tap(publish, R.id.ll_month_pay);
        // Fills both ends of the monthly rent range, 800 to 1200.
        typePrices("800", "1200");
        ((TextView) publish.findViewById(R.id.et_people_number)).setText("2");
        tap(publish, R.id.ll_house_type);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.room)).setCurrentItem(2);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.toilet)).setCurrentItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        // Category and furniture are lists on the form itself, so the first entry of each is
        // clicked in place.
        clickFirstRow(publish, R.id.rv_house_categroy);
        assertTrue(isDrawn(((RecyclerView) publish.findViewById(R.id.rv_house_categroy)).getChildAt(0)));
        clickFirstRow(publish, R.id.rv_furniture);

        assertTrue(isDrawn(publish.findViewById(R.id.tv_publish)));
        tap(publish, R.id.tv_publish);
        Activity detail = next(publish, HouseNeedDetailActivity.class);
        runUntil(() -> texts(detail).contains("Room wanted near Camberwell") && texts(detail).contains("2室0厅0厨1卫"), 15_000);
        assertTrue(texts(detail).contains("需求类别：整租"));
    }

    @Test
    public void d4_publishJobVacancy() throws Exception {
        Activity home = fromPublishDialog(R.id.job);
        RecruitSelectActivity kinds = next(home, RecruitSelectActivity.class);
        clickFirstRow(kinds, R.id.rv_classify);
        // The kind list is drawn with a row showing this text, while the first row clicked decides
        // the category the form shows next.
        assertTrue(isDrawn(rowShowing(kinds.findViewById(R.id.rv_classify), "行政文员"))); // type 5: job kinds
        PublishRecruitActivity publish = next(kinds, PublishRecruitActivity.class);
        assertEquals("餐饮服务", ((TextView) publish.findViewById(R.id.tv_categroy)).getText().toString());
        ((TextView) publish.findViewById(R.id.et_content)).setText("Weekend shifts, training given");
        ((TextView) publish.findViewById(R.id.et_job_position)).setText("Barista");
        ((TextView) publish.findViewById(R.id.et_company_name)).setText("Rye Lane Coffee");
        ((TextView) publish.findViewById(R.id.et_detail_address)).setText("3 Rye Lane");
        tap(publish, R.id.ll_month_pay);
        // A pay range of 11 to 14, entered on the same two-field pad as the rent range.
        typePrices("11", "14");
        tap(publish, R.id.ll_welfare);
        RecruitWelfareActivity welfare = next(publish, RecruitWelfareActivity.class);
        clickFirstRow(welfare, R.id.rv_welfare);
        // tv_confirm finishes the welfare screen with the picked entries as its result.
        tap(welfare, R.id.tv_confirm);
        giveBack(publish, welfare);
        tap(publish, R.id.ll_education);
        runUntil(() -> viewShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 10_000);
        tapInDialog("确定");
        // No place is picked in this test; it waits for the form to fill tv_location by itself
        // before publishing.
        runUntil(() -> ((TextView) publish.findViewById(R.id.tv_location)).length() > 0, 10_000);

        assertTrue(isDrawn(publish.findViewById(R.id.tv_publish)));
        tap(publish, R.id.tv_publish);
        Activity detail = next(publish, JobDetailActivity.class);
        runUntil(() -> texts(detail).contains("Barista") && texts(detail).contains("Rye Lane Coffee"), 15_000);
        // The management menu's edit entry reopens the job in the publish form, so the category
        // read there is the one stored with the job.
        tap(detail, R.id.management); // 编辑: the job's 职位类别 as stored
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_edit).performClick();
        assertEquals("餐饮服务", ((TextView) next(detail, PublishRecruitActivity.class).findViewById(R.id.tv_categroy)).getText().toString());
    }

    @Test
    public void d5_publishParkingSpace() throws Exception {
        Activity home = fromPublishDialog(R.id.house_lease);
        HouseRentSelectActivity kinds = next(home, HouseRentSelectActivity.class);
        RecyclerView rows = kinds.findViewById(R.id.rv_classify);
        // Waits for two rows because row index 1 is the parking kind.
        runUntil(() -> rows.getChildCount() > 1, 10_000);
        rows.getChildAt(1).performClick();
        PublishRentCarActivity publish = next(kinds, PublishRentCarActivity.class);
        pickPicture(publish);
        ((TextView) publish.findViewById(R.id.et_title)).setText("Covered space by Denmark Hill");
        ((TextView) publish.findViewById(R.id.et_content)).setText("Gated, key fob");
        pickPlace(publish, "Denmark Hill");
        tap(publish, R.id.ll_car_type);
        tapInDialog("确定");
        tap(publish, R.id.ll_car_area);
        // The area is typed as 12 and shown on the detail screen as 12.0.
        typePrices("12", null);
        tap(publish, R.id.ll_pay);
        typePrices("90", null);
        tap(publish, R.id.ll_rent_time);
        runUntil(() -> viewShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 10_000);
        tapInDialog("确定");
        waitForUpload(publish);

        assertTrue(isDrawn(publish.findViewById(R.id.tv_publish)));
        tap(publish, R.id.tv_publish);
        Activity detail = next(publish, ParkingDetailActivity.class);
        runUntil(() -> texts(detail).contains("Covered space by Denmark Hill") && texts(detail).contains("车位大小：12.0"), 15_000);
    }

    @Test
    public void d6_publishIdleGoods() throws Exception {
        Activity home = fromPublishDialog(R.id.idle);
        IDLESelectActivity kinds = next(home, IDLESelectActivity.class);
        clickFirstRow(kinds, R.id.rv_classify);
        PublishIDLEOtherActivity publish = next(kinds, PublishIDLEOtherActivity.class);
        fillIdleForm(publish, "Road bike, 54cm", "Serviced last month", "Herne Hill", "120", "300");
        waitForUpload(publish);
        // Two cells means one picture plus the add cell.
        RecyclerView photos = publish.findViewById(R.id.recycler); // the stored picture, uncovered, then the add cell
        // The upload overlay on the picture cell turns GONE once that picture is stored, so the
        // wait covers the cell's view as well as the URL.
        runUntil(() -> photos.getChildCount() == 2 && photos.getChildAt(0).findViewById(R.id.rl_upload).getVisibility() == View.GONE, 15_000);

        assertTrue(isDrawn(publish.findViewById(R.id.tv_publish)));
        tap(publish, R.id.tv_publish);
        Activity detail = next(publish, MarketDetailsActivity.class);
        // The detail must show the original price from the second pad field.
        runUntil(() -> texts(detail).contains("Road bike, 54cm") && texts(detail).contains("原价：￡300"), 15_000);
    }

    /** An idle-goods form's common fields: a picture, title, text, place, and the price pad (price, original price). */
    private static void fillIdleForm(Activity publish, String title, String content, String place, String price, String original) throws Exception {
        pickPicture(publish);
        ((TextView) publish.findViewById(R.id.et_title)).setText(title);
        ((TextView) publish.findViewById(R.id.et_content)).setText(content);
        pickPlace(publish, place);
        tap(publish, R.id.ll_price);
        // et_price_out takes the asking price and et_price_in the original price, both on one pad
        // that one confirm closes.
        typeOnPad(R.id.et_price_out, price);
        typeOnPad(R.id.et_price_in, original);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_keyconfirm).performClick();
    }

    /** Opens a picker by a tap on the screen and confirms the picker's first choice. */
    private static void pickFirst(Activity activity, int id) {
        tap(activity, id);
        // Picker data can arrive late, so the confirm button is awaited. Confirming without moving
        // the wheel accepts the first choice.
        runUntil(() -> viewShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 10_000);
        tapInDialog("确定");
    }

    @Test
    public void d6_publishMotorbike() throws Exception {
        Activity home = fromPublishDialog(R.id.car);
        CarSelectActivity kinds = next(home, CarSelectActivity.class);
        RecyclerView rows = kinds.findViewById(R.id.rv_classify);
        // Waits for two rows because row index 1 is the motorbike kind; d6_publishUsedCar takes
        // row 0 for cars.
        runUntil(() -> rows.getChildCount() > 1, 10_000);
        rows.getChildAt(1).performClick();
        PublishIDLEMobikeActivity publish = next(kinds, PublishIDLEMobikeActivity.class);
        pickPicture(publish);
        ((TextView) publish.findViewById(R.id.et_title)).setText("125cc scooter");
        ((TextView) publish.findViewById(R.id.et_content)).setText("MOT till June");
        ((TextView) publish.findViewById(R.id.et_distance)).setText("8000");
        pickPlace(publish, "Brixton Hill");
        tap(publish, R.id.ll_price);
        typeOnPad(R.id.et_price_out, "900");
        typeOnPad(R.id.et_price_in, "1500");
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_keyconfirm).performClick();
        pickFirst(publish, R.id.ll_brand);
        pickFirst(publish, R.id.ll_model);
        pickFirst(publish, R.id.ll_time);
        pickFirst(publish, R.id.ll_car_color);
        waitForUpload(publish);

        assertTrue(isDrawn(publish.findViewById(R.id.tv_publish)));
        tap(publish, R.id.tv_publish);
        Activity detail = next(publish, MotoDetailActivity.class);
        // The detail shows the first brand and first colour from the pickers, checked by their
        // displayed labels.
        runUntil(() -> texts(detail).contains("125cc scooter") && texts(detail).contains("品牌：Toyota") && texts(detail).contains("颜色：黑色"), 15_000);
    }

    @Test
    public void d1_publishGood() throws Exception {
        // The goods button opens PublishActivity in its goods form, with a title and price field.
        PublishActivity publish = openPublish(Robolectric.buildActivity(HomePageActivity.class).setup().get(), R.id.button_good);
        ((TextView) publish.findViewById(R.id.et_title)).setText("Handmade clay mug");
        ((TextView) publish.findViewById(R.id.et_content)).setText("Glazed blue, 300ml");
        ((TextView) publish.findViewById(R.id.et_good_price)).setText("18");
        tap(publish, R.id.iv_publish);
        // With no picture or video attached, publishing stops with this toast.
        assertEquals("请至少上传一张图片或视频", ShadowToast.getTextOfLatestToast());
        tap(publish, R.id.ll_classify);
        ChooseGoodClassifyActivity classify = next(publish, ChooseGoodClassifyActivity.class);
        clickFirstRow(classify, R.id.rv_data);
        giveBack(publish, classify);
        tap(publish, R.id.rl_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_from_mobile_phone).performClick();
        // As in the first d1 test, the external picker is answered with a hand-built result; width
        // and height are left unset here.
        Intent picker = waitForStartedActivity(publish, 15_000);
        LocalMedia photo = new LocalMedia();
        photo.setPath(writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "mug.png")).getPath());
        photo.setAndroidQToPath(photo.getPath());
        photo.setMimeType("image/png");
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        runUntil(() -> publish.getFileUrls() != null && publish.getFileUrls().contains("/zaiuk/android/"), 15_000);

        tap(publish, R.id.iv_publish);
        GoodDetailActivity detail = next(publish, GoodDetailActivity.class);
        runUntil(() -> texts(detail).contains("Handmade clay mug") && texts(detail).contains("￡18"), 15_000);
        JsonObject stored = callBackend("publish/detail", "publishId", "" + detail.getIntent().getLongExtra("id", 0)).getAsJsonObject("publish");
        // Goods posts are stored with type 5.
        assertEquals("5", stored.get("type").getAsString());
    }

    @Test
    public void d6_publishUsedCar() throws Exception {
        Activity home = fromPublishDialog(R.id.car);
        CarSelectActivity kinds = next(home, CarSelectActivity.class);
        clickFirstRow(kinds, R.id.rv_classify);
        PublishIDLECarActivity publish = next(kinds, PublishIDLECarActivity.class);
        fillIdleForm(publish, "Family estate car", "One owner, full history", "Tulse Hill", "4500", "9000");
        pickFirst(publish, R.id.ll_brand);
        pickFirst(publish, R.id.ll_model);
        pickFirst(publish, R.id.ll_car_type);
        pickFirst(publish, R.id.ll_seat);
        pickFirst(publish, R.id.ll_car_color);
        pickFirst(publish, R.id.ll_time);
        waitForUpload(publish);
        tap(publish, R.id.tv_publish);
        // Every picker is filled but the mileage is empty, so publishing stops with the toast;
        // filling the distance below lets the second tap go through.
        assertEquals("请输入行驶里程", ShadowToast.getTextOfLatestToast());
        ((TextView) publish.findViewById(R.id.et_distance)).setText("60000");

        tap(publish, R.id.tv_publish);
        Activity detail = next(publish, CarDetailActivity.class);
        runUntil(() -> texts(detail).contains("Family estate car") && texts(detail).contains("品牌：Toyota"), 15_000);
    }

    private static File writeImage(File file) throws Exception {
        // Creates any missing parent folders, since the gallery path Robolectric gives may not
        // exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40 by 30 blank PNG. The quality argument has no effect on PNG output, which
            // is lossless.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
