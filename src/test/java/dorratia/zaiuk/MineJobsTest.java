/*
 * Robolectric end-to-end tests for the "me" tab and the screens reached from it and from settings.
 * Each test first seeds a local backend over HTTP, through its own form poster backend() or the
 * base class's callBackend. It logs a user in as the app does, then drives real screens: it taps
 * views, rebuilds each started activity from its intent with open(), and waits with runUntil
 * because screens fill in only after backend answers arrive. It then checks both what is drawn and
 * what the backend stored. Later steps read the logged-in user's visit token from
 * ZaiUKApplication, and several tests reopen a screen to prove that a saved change is loaded
 * again.
 */
package dorratia.zaiuk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.message.FollowAndConcernActivity;
import dorratia.zaiuk.activity.message.ReceivedFollowActivity;
import dorratia.zaiuk.fragment.message.MyFollowFragment;
import backend.LocalBackend;
import dorratia.zaiuk.activity.mine.BindNewPhoneActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.map.geolocation.TencentLocationManager;

import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.activity.login.InsLoginActivity;
import dorratia.zaiuk.activity.mine.BindActivity;
import dorratia.zaiuk.activity.mine.AboutActivity;
import dorratia.zaiuk.activity.mine.OfficialAccountActivity;
import dorratia.zaiuk.activity.mine.AsocciationStoreListActivity;
import dorratia.zaiuk.activity.mine.ChangePwdActivity;
import dorratia.zaiuk.activity.mine.MerchantCertificationActivity;
import dorratia.zaiuk.activity.mine.FeedbackActivity;
import dorratia.zaiuk.activity.mine.OtherActivity;
import dorratia.zaiuk.activity.mine.MyLikeNCollectionActivity;
import dorratia.zaiuk.activity.mine.EditIntroductionActivity;
import dorratia.zaiuk.activity.mine.EditorActivity;
import dorratia.zaiuk.activity.mine.MyQrCodeActivity;
import dorratia.zaiuk.activity.mine.NearbyActivity;
import dorratia.zaiuk.activity.mine.IntegralActivity;
import dorratia.zaiuk.activity.mine.SignActivity;
import dorratia.zaiuk.activity.mine.CouponDetailsActivity;
import dorratia.zaiuk.activity.mine.CouponListActivity;
import dorratia.zaiuk.activity.mine.CheckOldPhoneActivity;
import dorratia.zaiuk.activity.mine.ProfileActivity;
import dorratia.zaiuk.activity.mine.MsgSettingActivity;
import dorratia.zaiuk.activity.mine.MyFollowActivity;
import dorratia.zaiuk.activity.mine.MineNotificationActivity;
import dorratia.zaiuk.activity.mine.MyPersonalCenterActivity;
import dorratia.zaiuk.activity.mine.SettingActivity;
import dorratia.zaiuk.utils.CommonUtils;

/** Jobs F1-F14: the "me" tab and the screens it and the settings screen open. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends AppTestBase {

    /**
     * Clicks the view, then idles the main looper so that work the click posted runs before the
     * caller checks the screen, such as handlers, fragment transactions and activity starts.
     * Without the idle, an assert right after a tap would still see the old state. An id missing
     * from the layout gives a NullPointerException here.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events, so text watchers still fire but no IME action
     * does. The cast fails if the id is not an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Joins the visible texts with " | " into one line. Only the nearby test prints it.
     */
    private static String shown(Activity a) {
        return String.join(" | ", visibleTexts(a));
    }

    /** Posts a form to the backend as the app's API client does and returns the whole answer. */
    private JsonObject backend(String path, String... keyValues) throws Exception {
        // Builds an urlencoded body in which only the values are encoded. For example, ("title",
        // "Tea at five", "type", "1") gives title=Tea+at+five&type=1, because URLEncoder turns
        // spaces into '+'. Arguments must come in key/value pairs: an odd count reads past the end
        // at i + 1 and throws.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        // Targets the loopback host on the port the base class holds, under /api/, the same route
        // the tests' callBackend answers come from.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        // Asking for output makes HttpURLConnection send a POST with the form as its body, instead
        // of a GET.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // getInputStream throws on an HTTP error status, so a failing call fails the test rather
        // than returning an error body. The whole answer is read and must parse as a JSON object.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
    }

    /** A small picture in the app's files, as the gallery picker hands one over. */
    private static File picture(String name) throws Exception {
        // The file goes in the app's cache directory, and tests later compare uploaded bytes
        // against this file's bytes, so the file itself is the reference.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 16x16 ARGB bitmap written as PNG. The quality argument is ignored for a
            // lossless format.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Registers and logs in a user as the app does; returns its access token. */
    private String login(String phone) throws Exception {
        // Registration and app login use the same password, and the returned accesstoken is what
        // the tests pass as access_token to the backend.
        registerUser(phone, "secret1");
        return loginAsApp(phone, "secret1").get("accesstoken").getAsString();
    }

    /** Opens the home screen at a phone's size and taps the "me" tab. */
    private Activity openMineOnPhone() {
        // setup() runs create, start and resume, so the tap below reaches a live screen; each call
        // builds a new home activity that loads fresh data.
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        tap(home, R.id.ll_mine);
        return home;
    }

    @Test
    public void f1_leavingTheMineTabBeforeItsAnswers() throws Exception {
        // The login comes first, so the tab issues its requests as a known user.
        login("13800000299");
        // The block opens the tab with a bare performClick and no looper idle, then destroys the
        // activity at once. Work the click started is therefore still pending when the screen is
        // gone; the base class's helper runs the block and checks the outcome.
        assertLateAnswersDontCrash(() -> {
            org.robolectric.android.controller.ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
            home.get().findViewById(R.id.ll_mine).performClick();
            home.pause().stop().destroy(); // back at once
        });
    }

    @Test
    public void f1_mineTabShowsHeaderCountersAndPosts() throws Exception {
        // The fan is only registered, not logged in as the app, so the app stays logged in as the
        // user below. Its token comes from the registration answer.
        JsonObject fan = registerUser("13800000300", "secret1");
        String at = login("13800000301");
        // The name is set on the server before the tab opens, so the header must load it rather
        // than keep a local copy.
        callBackend("setting/nameEdit", "userName", "Mia", "access_token", at);
        // The post id is kept so the fan can like this post and the test can check its like count.
        long tea = backend("publish/save", "title", "Tea at five", "content", "c", "type", "1", "access_token", at).get("result").getAsLong();
        backend("publish/save", "title", "Bike for sale", "content", "c", "type", "1", "access_token", at);
        String fanAt = fan.get("accesstoken").getAsString();
        // The fan follows the logged-in user, which makes the header read 1 fan and 0 followed,
        // asserted below.
        callBackend("msg/userAttention", "visittoken", ZaiUKApplication.getUserToken(), "access_token", fanAt);
        // One like on "Tea at five", so that post's row shows 1.
        callBackend("publish/like", "publishId", "" + tea, "access_token", fanAt);

        Activity home = openMineOnPhone();
        // Both the last post title and the name must appear, meaning the post list and the profile
        // answers have both landed.
        runUntil(() -> visibleTexts(home).contains("Bike for sale") && visibleTexts(home).contains("Mia"), 15_000);
        saveScreenshot(home, "f1-mine.png");
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_fans_num)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_concern_num)).getText().toString());
        // "2条" counts the two posts saved above.
        assertEquals("2条", ((TextView) home.findViewById(R.id.tv_publish_num)).getText().toString());
        // Picks the list row whose texts include the title, so the like counter read is that
        // post's own.
        View row = rowShowing(home.getWindow().getDecorView(), "Tea at five");
        assertTrue(isDrawn(row));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());

        // A store of mine: its reviews show under 点评我的, not the reviews I wrote of other stores.
        String mine = backend("seller/add", "company_name", "Mia's Tea House", "access_token", at).getAsJsonObject("result").getAsJsonObject("seller").get("id").getAsString();
        // Each user owns one store and reviews the other's. Only the fan's review, "Lovely
        // scones", is about a store of the logged-in user, so it is the one row expected under
        // that tab.
        String other = backend("seller/add", "company_name", "Fan Bakes", "access_token", fanAt).getAsJsonObject("result").getAsJsonObject("seller").get("id").getAsString();
        backend("seller/point", "sellerAuthId", mine, "point", "5", "pointContent", "Lovely scones", "access_token", fanAt);
        backend("seller/point", "sellerAuthId", other, "point", "4", "pointContent", "Good bread", "access_token", at);
        // A new home screen is built, so the tab loads again now that the user owns a store.
        Activity merchant = openMineOnPhone();
        com.google.android.material.tabs.TabLayout tabs = ((HomePageActivity) merchant).getSupportFragmentManager()
                .findFragmentByTag("mine").getView().findViewById(R.id.tab_layout);
        // The wait needs the tab strip visible with three tabs before index 2, the third tab, can
        // be selected.
        runUntil(() -> tabs.getVisibility() == View.VISIBLE && tabs.getTabCount() == 3, 10_000);
        tabs.getTabAt(2).select();
        // The review list lives in a child fragment of the "mine" fragment. get() throws if that
        // fragment is not created yet, so the tab must be selected first.
        RecyclerView reviews = ((HomePageActivity) merchant).getSupportFragmentManager().findFragmentByTag("mine").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof dorratia.zaiuk.fragment.mine.MyPublishCommentFragment)
                .findFirst().get().getView().findViewById(R.id.recycler);
        // The tab turns the page as frames are drawn.
        runUntil(() -> drawFrame(merchant.getWindow().getDecorView()) != null && isDrawn(rowShowing(reviews, "Lovely scones")), 10_000);
        // Exactly one item: the review the user wrote about the fan's store is not in this list.
        assertEquals(1, reviews.getAdapter().getItemCount());
    }

    /** Taps a view of the screen and builds the screen the tap starts, from the started intent. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from, id);
        Intent next = waitForStartedActivity(from, 15_000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void f5_pushPreferencesAreKeptAndShownAgain() throws Exception {
        // The token is kept to read the stored setting back from the backend at the end.
        String at = login("13800000305");
        Activity setting = open(openMineOnPhone(), R.id.tv_setting, SettingActivity.class);
        Activity prefs = open(setting, R.id.setting_tv_msg_setting, MsgSettingActivity.class);
        View comments = prefs.findViewById(R.id.switch_msg_comment_me);
        // Waiting for the switch to show selected means the saved preferences have loaded; the tap
        // then turns the comment switch off.
        runUntil(comments::isSelected, 10_000);
        tap(prefs, R.id.switch_msg_comment_me);
        runUntil(() -> !comments.isSelected(), 10_000);

        // The same settings screen opens a second preferences screen, which must load its state
        // from the server.
        Activity again = open(setting, R.id.setting_tv_msg_setting, MsgSettingActivity.class);
        // The system switch turning selected marks the second load as done before its other
        // switches are checked.
        runUntil(() -> again.findViewById(R.id.switch_system_msg).isSelected(), 10_000);
        assertFalse(again.findViewById(R.id.switch_msg_comment_me).isSelected());
        assertTrue(again.findViewById(R.id.switch_private_msg).isSelected());
        // The backend's stored comment flag must read 1 after the switch was turned off, matching
        // what the screen shows.
        assertEquals(1, callBackend("setting/pushSetting", "access_token", at).getAsJsonObject("setting").get("commentFlg").getAsInt());
    }

    @Test
    public void f3_changePasswordFromSettings() throws Exception {
        login("13800000303");
        Activity setting = open(openMineOnPhone(), R.id.tv_setting, SettingActivity.class);
        Activity pwd = open(setting, R.id.setting_tv_change_pwd, ChangePwdActivity.class);
        type(pwd, R.id.editor_old_pwd, "secret1");
        type(pwd, R.id.editor_new_pwd, "better2");
        type(pwd, R.id.editor_confirm, "better3");
        tap(pwd, R.id.tv_confirm);
        // A mismatched confirmation is caught with a toast on the screen itself, before any
        // request.
        assertEquals(pwd.getString(R.string.pwd_inconsistent), ShadowToast.getTextOfLatestToast());

        // Only the confirmation changes, so the second submit has matching new passwords.
        type(pwd, R.id.editor_confirm, "better2");
        tap(pwd, R.id.tv_confirm);
        runUntil(pwd::isFinishing, 10_000);
        // Logging in with the new password, encrypted as the app does, succeeds only if the server
        // stored it. A failed login has no "user" object, so the next line fails.
        JsonObject user = callBackend("auth/login", "account", "13800000303", "country_code", "86",
                "password", CommonUtils.encrypt("better2")).getAsJsonObject("user");
        assertEquals("13800000303", user.get("mobile").getAsString());
    }

    /** The "me" tab, then a tap on my avatar opens my profile. */
    private Activity openProfile() {
        Activity home = openMineOnPhone();
        // "Lv1" appears once the tab's user info has loaded, so the avatar tap opens a profile for
        // a loaded user.
        runUntil(() -> visibleTexts(home).contains("Lv1"), 10_000);
        return open(home, R.id.mine_iv_head, ProfileActivity.class);
    }

    @Test
    public void f3_changePhoneNumber() throws Exception {
        login("13800000313");
        Activity profile = openProfile();
        // The phone text being non-empty shows that the profile data arrived before the row is
        // tapped.
        runUntil(() -> ((TextView) profile.findViewById(R.id.profile_tv_phone)).getText().length() > 0, 10_000);
        Activity check = open(profile, R.id.profile_tv_phone, CheckOldPhoneActivity.class);
        tap(check, R.id.tv_send_code);
        // LocalBackend records the code it sent to each number; the wait lasts until the send
        // request has reached it.
        runUntil(() -> LocalBackend.sentCode("13800000313") != null, 10_000);
        // Chooses a code that surely differs from the sent one: 111111 when the sent code is
        // 000000, otherwise 000000. The next step must be rejected with the wrong-code toast.
        type(check, R.id.edt_vcode, "000000".equals(LocalBackend.sentCode("13800000313")) ? "111111" : "000000");
        tap(check, R.id.tv_complete);
        runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10_000);

        // The real code now, which starts the bind screen for the new number.
        type(check, R.id.edt_vcode, LocalBackend.sentCode("13800000313"));
        tap(check, R.id.tv_complete);
        Intent next = waitForStartedActivity(check, 10_000);
        // The next screen is built from the started intent with no class check, unlike open().
        Activity bind = Robolectric.buildActivity(BindNewPhoneActivity.class, next).setup().get();
        type(bind, R.id.edt_phone, "13800000314");
        tap(bind, R.id.tv_send_code);
        runUntil(() -> LocalBackend.sentCode("13800000314") != null, 10_000);
        type(bind, R.id.edt_vcode, LocalBackend.sentCode("13800000314"));
        tap(bind, R.id.tv_complete);
        runUntil(bind::isFinishing, 10_000);
        // Logging in with the new number and the old password must give the same visit token, so
        // the same account moved numbers.
        JsonObject user = callBackend("auth/login", "account", "13800000314", "country_code", "86",
                "password", CommonUtils.encrypt("secret1")).getAsJsonObject("user");
        assertEquals(ZaiUKApplication.getUserToken(), user.get("visittoken").getAsString());
    }

    /** Registers a user with a name who then follows the given user; returns its access token. */
    private String fanNamed(String phone, String name, String followToken) throws Exception {
        // The fan is registered but never logged in as the app, so the app's own user does not
        // change.
        String at = registerUser(phone, "secret1").get("accesstoken").getAsString();
        callBackend("setting/nameEdit", "userName", name, "access_token", at);
        callBackend("msg/userAttention", "visittoken", followToken, "access_token", at);
        return at;
    }

    @Test
    public void f7_followAFanBackThenUnfollow() throws Exception {
        String at = login("13800000307");
        String me = ZaiUKApplication.getUserToken();
        fanNamed("13800000308", "Ann", me);
        fanNamed("13800000309", "Bob", me);
        Activity home = openMineOnPhone();
        // Two fans counted means both follows reached the tab before the fans list is opened.
        runUntil(() -> "2".equals(((TextView) home.findViewById(R.id.tv_fans_num)).getText().toString()), 10_000);

        // The same MyFollowActivity lists fans when opened from the follower counter and followed
        // users when opened from the following counter.
        Activity fans = open(home, R.id.mine_follower, MyFollowActivity.class);
        runUntil(() -> rowShowing(fans.getWindow().getDecorView(), "Ann") != null && visibleTexts(fans).contains("Bob"), 10_000);
        saveScreenshot(fans, "f7-fans.png");
        assertTrue(isDrawn(rowShowing(fans.getWindow().getDecorView(), "Bob")));
        // The button in Ann's row, not any row's, is read and tapped.
        TextView follow = rowShowing(fans.getWindow().getDecorView(), "Ann").findViewById(R.id.concern);
        assertEquals("关注", follow.getText().toString());
        // Following Ann back turns her button to "已关注" once the server answers.
        follow.performClick();
        runUntil(() -> "已关注".equals(((TextView) rowShowing(fans.getWindow().getDecorView(), "Ann").findViewById(R.id.concern)).getText().toString()), 10_000);

        // The following list holds only Ann, since the user never followed Bob.
        Activity following = open(home, R.id.mine_following, MyFollowActivity.class);
        runUntil(() -> rowShowing(following.getWindow().getDecorView(), "Ann") != null, 10_000);
        assertFalse(visibleTexts(following).contains("Bob"));
        // Tapping her button there unfollows; the button must return to "关注" and the server list
        // must become empty.
        rowShowing(following.getWindow().getDecorView(), "Ann").findViewById(R.id.concern).performClick();
        runUntil(() -> "关注".equals(((TextView) rowShowing(following.getWindow().getDecorView(), "Ann").findViewById(R.id.concern)).getText().toString()), 10_000);
        assertEquals(0, callBackend("user/attentions", "access_token", at).getAsJsonArray("users").size());
        Activity none = open(home, R.id.mine_following, MyFollowActivity.class); // following no one: people to follow, by name
        // With no one followed, the screen shows a recommendation list in which Bob must appear.
        runUntil(() -> rowShowing(none.findViewById(R.id.nearby_rv_recommend), "Bob") != null, 10_000);

        // The message tab's "new followers" screen lists them too, on its 粉丝 tab.
        tap(home, R.id.ll_message);
        // The message tab's entry must be drawn before it can be tapped.
        runUntil(() -> isDrawn(home.findViewById(R.id.tv_follow_concern)), 10_000);
        // This screen pages between two lists; index 1 is the fans page named in the comment
        // above.
        Activity news = open(home, R.id.tv_follow_concern, FollowAndConcernActivity.class);
        ((androidx.viewpager.widget.ViewPager) news.findViewById(R.id.viewpager)).setCurrentItem(1, false); // swipe to 粉丝
        // The fans page is found as the MyFollowFragment among the activity's fragments; both fans
        // must be drawn in it.
        View fansTab = ((FragmentActivity) news).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFollowFragment).findFirst().get().getView();
        runUntil(() -> isDrawn(rowShowing(fansTab, "Ann")) && isDrawn(rowShowing(fansTab, "Bob")), 10_000);
    }

    /** A seller's local service that hands out a coupon to those who like it; returns its id. */
    private String serviceWithCoupon(String sellerAt, String name, String explain, String useEnd) throws Exception {
        // Every call uses the same address, cost, usage start and hand-out period; only the name,
        // the coupon text and the usage end differ. The answer's result is the service id, read as
        // a string.
        return backend("publish/localServer", "title", name, "name", name, "address", "1 High St", "have_coupon", "1",
                "explain", explain, "cost", "5", "use_time_start", "2026-01-01", "use_time_end", useEnd,
                "get_time_start", "2026-01-01", "get_time_end", "2026-06-30", "access_token", sellerAt).get("result").getAsString();
    }

    @Test
    public void f11_couponsFromLikedServicesAndADetail() throws Exception {
        // The seller is only registered, so the later login makes the buyer the app's user.
        String seller = registerUser("13800000311", "secret1").get("accesstoken").getAsString();
        // Usage ends are computed from today, so the cafe and salon coupons stay usable whenever
        // the test runs. The bakery's fixed end date is in the past.
        String inAYear = java.time.LocalDate.now().plusYears(1).toString();
        String cafe = serviceWithCoupon(seller, "Cafe Rio", "10% off coffee", java.time.LocalDate.now().plusMonths(6).toString());
        String salon = serviceWithCoupon(seller, "Salon Ivy", "Free wash", inAYear);
        String bakery = serviceWithCoupon(seller, "Old Bakery", "Free bun", "2026-01-31"); // its period has ended
        // Logs in the buyer who then likes all three services.
        String at = login("13800000312");
        // Liking a service that hands out coupons gives the user one, as the detail screens' like does.
        for (String service : new String[]{cafe, salon, bakery}) callBackend("localservice/like", "service_id", service, "access_token", at);

        Activity coupons = open(openMineOnPhone(), R.id.msg_item_coupon, CouponListActivity.class);
        View list = coupons.getWindow().getDecorView();
        // Both usable coupons must be listed before the list is checked and saved as a screenshot.
        runUntil(() -> rowShowing(list, "10% off coffee") != null && rowShowing(list, "Free wash") != null, 10_000);
        saveScreenshot(coupons, "f11-coupons.png");
        assertTrue(isDrawn(rowShowing(list, "10% off coffee")) && isDrawn(rowShowing(list, "Free wash")));
        // The expired coupon is absent from the usable list.
        assertEquals(null, rowShowing(list, "Free bun"));
        tap(coupons, R.id.tag_unusable);
        // On the unusable tab the expired coupon appears and the usable salon coupon is gone.
        runUntil(() -> rowShowing(list, "Free bun") != null && rowShowing(list, "Free wash") == null, 10_000);
        // Back on the usable tab, so the salon row can be tapped.
        tap(coupons, R.id.tag_usable);
        runUntil(() -> rowShowing(list, "Free wash") != null, 10_000);
        rowShowing(list, "Free wash").performClick();
        Intent next = waitForStartedActivity(coupons, 15_000);
        // The detail screen is built from the intent the row tap started.
        Activity detail = Robolectric.buildActivity(CouponDetailsActivity.class, next).setup().get();
        runUntil(() -> visibleTexts(detail).contains("Salon Ivy"), 10_000);
        // The expected usage range is the fixed start, then " ~ ", then the ISO end date with each
        // '-' replaced by '.'.
        assertEquals("2026.01.01 ~ " + inAYear.replace("-", "."), ((TextView) detail.findViewById(R.id.coupon_detail_tv_use_date)).getText().toString());
        assertEquals("1 High St", ((TextView) detail.findViewById(R.id.coupon_detail_tv_address)).getText().toString());
    }

    @Test
    public void f10_dailySignInEarnsPointsShownInTheLedger() throws Exception {
        // The token is used below to call sign-in a second time directly.
        String at = login("13800000310");
        Activity home = openMineOnPhone();
        Activity sign = open(home, R.id.tv_sign, SignActivity.class);
        TextView button = sign.findViewById(R.id.tv_sign);
        // The button is enabled before today's sign-in.
        assertTrue(button.isEnabled());
        button.performClick();
        // After the sign-in answer the button reads "已签到" and turns disabled.
        runUntil(() -> "已签到".equals(button.getText().toString()), 10_000);
        assertFalse(button.isEnabled());
        // The reward dialog shows the 5 points earned.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_point_num)).getText().toString());

        // A second sign screen must load the signed state from the server.
        Activity again = open(home, R.id.tv_sign, SignActivity.class);
        runUntil(() -> "已签到".equals(((TextView) again.findViewById(R.id.tv_sign)).getText().toString()), 10_000);
        saveScreenshot(again, "f10-sign.png");
        // Today's day of the month as plain text, for example "7", matched exactly against the
        // calendar cells.
        String today = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        runUntil(() -> signedDay(again.findViewById(R.id.signDate), today), 10_000); // the calendar marks today
        assertEquals(0, backend("user/attend", "access_token", at).get("code").getAsInt()); // once a day
        // The level label opens the points ledger, which must list a 签到 row with +5.
        Activity points = open(home, R.id.mine_tv_level, IntegralActivity.class);
        runUntil(() -> rowShowing(points.getWindow().getDecorView(), "签到") != null, 10_000);
        assertTrue(isDrawn(rowShowing(points.getWindow().getDecorView(), "签到")));
        assertTrue(visibleTexts(points).contains("+5"));

        openMineOnPhone(); // back home: the 5 points reach the second level
        // Requiring tv_level makes the wait pass only on a dialog that holds that view, not on any
        // dialog that happens to be showing.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_level) != null, 10_000);
        assertEquals("成长到Lv2了噢!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_level)).getText().toString());
    }

    /** Whether the sign-in calendar draws the day as signed (circled). */
    private static boolean signedDay(View view, String day) {
        // Searches the view tree depth-first. A TextView matches only when its text equals the day
        // exactly, so "7" does not match "17", and it has a background. The first match ends the
        // search.
        if (view instanceof TextView && day.equals(((TextView) view).getText().toString()) && view.getBackground() != null) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (signedDay(((ViewGroup) view).getChildAt(i), day)) return true;
        return false;
    }

    /** Registers a named user whose phone last reported the given place. */
    private void userAt(String phone, String name, String lat, String lng) throws Exception {
        // Registers, names and places a user without logging the app in as them.
        String at = registerUser(phone, "secret1").get("accesstoken").getAsString();
        callBackend("setting/nameEdit", "userName", name, "access_token", at);
        // Stores the latitude and longitude the server will measure distances from.
        callBackend("user/uploadLocation", "latitude", lat, "longitude", lng, "access_token", at);
    }

    @Test
    public void f13_peopleNearbyWithTheirDistance() throws Exception {
        // Ann is 0.0006 degrees of latitude north of the point set below, and Bob 0.0090 degrees
        // north, on the same longitude.
        userAt("13800000315", "Ann", "51.5080", "-0.1278");
        userAt("13800000316", "Bob", "51.5164", "-0.1278");
        // Cid has a name but never uploads a place, so the list must not show him.
        callBackend("setting/nameEdit", "userName", "Cid", "access_token", registerUser("13800000314", "secret1").get("accesstoken").getAsString()); // never shared a place
        login("13800000317");
        Activity first = open(openMineOnPhone(), R.id.tv_nearby, NearbyActivity.class); // a first visit asks for the location
        runUntil(() -> shadowOf(first).getLastRequestedPermission() != null, 10_000);
        // The first visit has no permission, so it must ask for fine location.
        assertTrue(Arrays.asList(shadowOf(first).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // The permissions are granted and a mock location is set before the second visit.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TencentLocationManager.setMockLocation(51.5074, -0.1278, "London");

        // The second visit can read the location and load people nearby.
        Activity nearby = open(openMineOnPhone(), R.id.tv_nearby, NearbyActivity.class);
        View list = nearby.getWindow().getDecorView();
        runUntil(() -> rowShowing(list, "Ann") != null && rowShowing(list, "Bob") != null, 10_000);
        // Prints the screen's visible texts on one line to the test output.
        System.out.println("NEARBY: " + shown(nearby));
        saveScreenshot(nearby, "f13-nearby.png");
        assertTrue(isDrawn(rowShowing(list, "Ann")) && isDrawn(rowShowing(list, "Bob")));
        // At about 111.2 km per degree of latitude, 0.0006 degrees is about 66.7 m, shown as 67m,
        // and 0.0090 degrees is about 1000.8 m, shown as 1001m.
        assertEquals("67m", ((TextView) rowShowing(list, "Ann").findViewById(R.id.mine_nearby_tv_distance)).getText().toString());
        assertEquals("1001m", ((TextView) rowShowing(list, "Bob").findViewById(R.id.mine_nearby_tv_distance)).getText().toString());
        // Ann's row sits above Bob's, so the list is ordered by distance.
        assertTrue(rowShowing(list, "Ann").getTop() < rowShowing(list, "Bob").getTop()); // nearest first
        assertEquals(null, rowShowing(list, "Cid"));
    }

    /** What the QR picture on the screen reads, once it has loaded. */
    private static String qrShown(Activity screen, String notThis) {
        // Keeps trying until the image holds a bitmap that decodes and whose text differs from
        // notThis. A null notThis accepts the first decoded text.
        ImageView qr = screen.findViewById(R.id.iv_qr);
        // A one-slot array, because the lambda below cannot assign a local variable.
        String[] text = new String[1];
        runUntil(() -> qr.getDrawable() instanceof BitmapDrawable
                && (text[0] = read(((BitmapDrawable) qr.getDrawable()).getBitmap())) != null && !text[0].equals(notThis), 15_000);
        return text[0];
    }

    /** Reads a picture that holds only a QR code as such: zxing's finder misses a few random codes (about 1 in 30) in a clean picture. */
    private static String read(Bitmap b) {
        // Copies the ARGB pixels row by row, which is the form RGBLuminanceSource takes.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // The PURE_BARCODE hint tells zxing the image contains only the code, so it reads it
            // directly instead of searching for finder patterns.
            return new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                            new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                    Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (com.google.zxing.ReaderException e) {
            // Any read failure returns null, so the runUntil in qrShown tries again on a later
            // pass.
            return null;
        }
    }

    @Test
    public void f12_myQrCodeAndReset() throws Exception {
        String at = login("13800000312");
        callBackend("setting/nameEdit", "userName", "Mia", "access_token", at);
        callBackend("setting/introduceEdit", "introduce", "Tea lover", "access_token", at);
        // Logs in as the app again after the edits, so the app's login state comes from after the
        // name and intro changed.
        loginAsApp("13800000312", "secret1");
        Activity card = open(openMineOnPhone(), R.id.tv_my_qr, MyQrCodeActivity.class);
        // Name and intro are visible at once, before the QR picture has loaded.
        assertTrue(visibleTexts(card).containsAll(Arrays.asList("Mia", "Tea lover")));
        String code = qrShown(card, null);
        saveScreenshot(card, "f12-qr.png");
        assertTrue(isDrawn(card.findViewById(R.id.iv_qr)) && drawnTexts(card).containsAll(Arrays.asList("Mia", "重置", "保存图片")));
        // The decoded text must hold the path to the user's own info with their visit token, and
        // the text is shown if the assert fails.
        assertTrue(code, code.contains("qrCode/toMyInfo?visittoken=" + ZaiUKApplication.getUserToken()));

        // Reset asks for confirmation in a dialog; tv_change confirms it.
        tap(card, R.id.tv_reset);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change).performClick();
        // Waits for a code that differs from the first one.
        String reset = qrShown(card, code);
        assertTrue(reset.contains("visittoken=" + ZaiUKApplication.getUserToken()));
        // A new screen shows the same reset code, so the reset was stored rather than only drawn.
        Activity again = open(openMineOnPhone(), R.id.tv_my_qr, MyQrCodeActivity.class);
        assertEquals(reset, qrShown(again, null));
    }

    @Test
    public void f2_editNameGenderIntroductionAndUniversity() throws Exception {
        String at = login("13800000302");
        Activity profile = openProfile();
        Activity name = open(profile, R.id.profile_tv_name, EditorActivity.class);
        // An empty name is refused with a toast, before any request.
        type(name, R.id.edit_edt, "");
        tap(name, R.id.tv_save);
        assertEquals(name.getString(R.string.enter_your_nick_name), ShadowToast.getTextOfLatestToast());
        type(name, R.id.edit_edt, "Mia");
        tap(name, R.id.tv_save);
        // A valid name saves and closes the editor.
        runUntil(name::isFinishing, 10_000);

        tap(profile, R.id.profile_tv_gender);
        // Choosing female in the dialog and confirming makes the gender row read "女".
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_female).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        runUntil(() -> "女".equals(((TextView) profile.findViewById(R.id.profile_tv_gender)).getText().toString()), 10_000);

        Activity intro = open(profile, R.id.profile_tv_introduction, EditIntroductionActivity.class);
        type(intro, R.id.introduction_edt, "Tea lover");
        tap(intro, R.id.introduction_tv_submit);
        runUntil(intro::isFinishing, 10_000);

        // The school list comes from the server; waiting for either of the two names means the
        // list has loaded.
        Activity school = open(profile, R.id.profile_tv_collage, CityCollageSelectionActivity.class);
        runUntil(() -> rowShowing(school.getWindow().getDecorView(), "University of Leeds") != null
                || rowShowing(school.getWindow().getDecorView(), "University of Edinburgh") != null, 10_000);
        View edinburgh = rowShowing(school.getWindow().getDecorView(), "University of Edinburgh");
        assertTrue(isDrawn(edinburgh));
        // Picking a row saves it and closes the selection screen.
        edinburgh.performClick();
        runUntil(school::isFinishing, 10_000);

        // A new profile screen must load all four changes from the server.
        Activity again = openProfile();
        runUntil(() -> visibleTexts(again).contains("Mia"), 10_000);
        assertTrue(visibleTexts(again).containsAll(Arrays.asList("女", "Tea lover", "University of Edinburgh")));
        // The university is also checked on the server, where it is stored.
        JsonObject stored = callBackend("setting/info", "access_token", at).getAsJsonObject("user");
        assertEquals("University of Edinburgh", stored.get("university").getAsString());

        // A change the server never stored is not shown: the request fails, and back gives the profile the old text.
        Activity unsaved = open(again, R.id.profile_tv_introduction, EditIntroductionActivity.class);
        // Stops the local backend, so the submit below fails.
        LocalBackend.stop();
        type(unsaved, R.id.introduction_edt, "Coffee lover");
        // Counts toasts so far; any new toast marks the failed submit.
        int toasts = ShadowToast.shownToastCount();
        tap(unsaved, R.id.introduction_tv_submit);
        runUntil(() -> ShadowToast.shownToastCount() > toasts, 10_000);
        unsaved.finish(); // back, as it ends a screen that is not the task's first
        // The two activities were built apart, so the test passes the editor's result code and
        // intent to the profile itself, as the system would on back.
        shadowOf(again).receiveResult(unsaved.getIntent(), shadowOf(unsaved).getResultCode(), shadowOf(unsaved).getResultIntent());
        // The profile still shows the stored intro, not the text that failed to save.
        assertTrue(visibleTexts(again).contains("Tea lover"));
    }

    @Test
    public void f2_avatarIsUploadedToTheObjectStore() throws Exception {
        String at = login("13800000304");
        File picture = picture("me.png");
        // Permission is granted before the avatar tap, so the photo dialog opens the gallery
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity profile = openProfile();
        tap(profile, R.id.profile_iv_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_from_gallery).performClick();
        // The next started-for-result intent is the gallery picker; the test answers it below.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        LocalMedia chosen = new LocalMedia();
        chosen.setPath(picture.getPath());
        // PictureSelector.putIntentResult builds the result intent the picker would return,
        // holding the one chosen file.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(chosen))));

        // A one-slot array, so the lambda can hand the last answer out.
        JsonObject[] user = new JsonObject[1];
        runUntil(() -> {
            try {
                // callBackend throws checked exceptions, which the lambda must wrap.
                user[0] = callBackend("setting/info", "access_token", at).getAsJsonObject("user");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The portrait becomes an http URL once the upload finishes and the server saves it.
            return user[0].get("portrait").getAsString().startsWith("http");
        }, 15_000);
        // The stored object must match the picked file byte for byte.
        byte[] stored = new URL(user[0].get("portrait").getAsString()).openStream().readAllBytes();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), stored);
    }

    @Test
    public void f8_whatILikedCollectedAndCommented() throws Exception {
        // Ann writes three posts and one news item; only some are liked, collected or commented on
        // below.
        String ann = registerUser("13800000318", "secret1").get("accesstoken").getAsString();
        String tea = backend("publish/save", "title", "Tea at five", "content", "c", "type", "1", "access_token", ann).get("result").getAsString();
        String bike = backend("publish/save", "title", "Bike for sale", "content", "c", "type", "1", "access_token", ann).get("result").getAsString();
        // "Quiet post" gets no like, collection or comment, so no list may show it.
        backend("publish/save", "title", "Quiet post", "content", "c", "type", "1", "access_token", ann);
        String news = backend("news/api/news/add", "title", "London news", "content", "c", "access_token", ann).get("result").getAsString();
        String at = login("13800000319");
        // Both posts are liked, only "Bike for sale" is collected and only "Tea at five" gets a
        // comment.
        for (String id : new String[]{tea, bike}) callBackend("publish/like", "publishId", id, "access_token", at);
        callBackend("publish/collection", "publishId", bike, "access_token", at);
        callBackend("publish/comment", "publishId", tea, "content", "Lovely idea", "access_token", at);
        // A like and a comment on the news item, so it appears in the likes list and the comments
        // list.
        callBackend("news/api/news/like", "newsId", news, "access_token", at);
        callBackend("news/api/comment/add", "newsId", news, "content", "Good read", "access_token", at);

        Activity home = openMineOnPhone();
        // The likes screen lists both liked posts and the liked news item.
        Activity liked = open(home, R.id.ll_like_and_collection, MyLikeNCollectionActivity.class);
        runUntil(() -> visibleTexts(liked).containsAll(Arrays.asList("Tea at five", "Bike for sale", "London news")), 10_000);
        saveScreenshot(liked, "f8-liked.png");
        assertTrue(isDrawn(rowShowing(liked.getWindow().getDecorView(), "Tea at five")));
        ((androidx.viewpager.widget.ViewPager) liked.findViewById(R.id.lnc_viewpager)).setCurrentItem(1, false); // swipe to 非洲号
        // The news page must draw its row after the page change.
        runUntil(() -> isDrawn(rowShowing(liked.getWindow().getDecorView(), "London news")), 15_000);
        assertFalse(visibleTexts(liked).contains("Quiet post"));
        // The same activity opened from the collection entry shows only the collected post.
        Activity collected = open(home, R.id.tv_my_collection, MyLikeNCollectionActivity.class);
        runUntil(() -> visibleTexts(collected).contains("Bike for sale"), 10_000);
        assertFalse(visibleTexts(collected).contains("Tea at five"));
        // Opened from this entry it shows the user's comments with the titles they were written
        // on; the uncommented post is absent.
        Activity commented = open(home, R.id.msg_item_suggestion, MyLikeNCollectionActivity.class);
        runUntil(() -> visibleTexts(commented).containsAll(Arrays.asList("Lovely idea", "Tea at five", "Good read", "London news")), 10_000);
        assertTrue(isDrawn(rowShowing(commented.getWindow().getDecorView(), "Lovely idea")));
        assertFalse(visibleTexts(commented).contains("Bike for sale"));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()); // the comment's date, from seconds
        TextView when = rowShowing(commented.getWindow().getDecorView(), "Lovely idea").findViewById(R.id.time);
        // The row's time must start with today's yyyy-MM-dd date, and the text is shown if the
        // assert fails.
        assertTrue(when.getText().toString(), when.getText().toString().startsWith(today));
    }

    @Test
    public void f9_someonesPageFromMyFansFollowAndBlock() throws Exception {
        String at = login("13800000320");
        // Ann follows the user, gets an intro and two posts before the fans list opens.
        String ann = fanNamed("13800000321", "Ann", ZaiUKApplication.getUserToken());
        callBackend("setting/introduceEdit", "introduce", "Runner", "access_token", ann);
        backend("publish/save", "title", "Park run", "content", "c", "type", "1", "access_token", ann);
        backend("publish/save", "title", "New shoes", "content", "c", "type", "1", "access_token", ann);

        Activity fans = open(openMineOnPhone(), R.id.mine_follower, MyFollowActivity.class);
        runUntil(() -> rowShowing(fans.getWindow().getDecorView(), "Ann") != null, 10_000);
        // Tapping the row's layout, not its follow button, opens Ann's page.
        rowShowing(fans.getWindow().getDecorView(), "Ann").findViewById(R.id.layout).performClick();
        Intent next = waitForStartedActivity(fans, 15_000);
        Activity page = Robolectric.buildActivity(OtherActivity.class, next).setup().get();
        // The page shows her name, her intro after the "简介：" prefix and both posts.
        runUntil(() -> visibleTexts(page).containsAll(Arrays.asList("Ann", "简介：Runner", "Park run", "New shoes")), 10_000);
        saveScreenshot(page, "f9-other.png");
        assertTrue(isDrawn(rowShowing(page.getWindow().getDecorView(), "Park run")));
        // Ann follows one person, the user, so her followed count reads 1.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_concern_num)).getText().toString());

        TextView follow = page.findViewById(R.id.tv_concern);
        assertEquals("关注", follow.getText().toString());
        tap(page, R.id.tv_concern);
        // After the tap the button reads "已关注", and the server lists one followed user.
        runUntil(() -> "已关注".equals(follow.getText().toString()), 10_000);
        assertEquals(1, callBackend("user/attentions", "access_token", at).getAsJsonArray("users").size());

        // Blocking asks for confirmation; tv_confirm confirms.
        tap(page, R.id.iv_block_user);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Waits for a toast that is not the earlier follow toast, which marks the block answer.
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null && !"关注成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // After the block the user's recommend feed reports a total of 0.
        JsonObject feed = backend("v2/recommend", "access_token", at).getAsJsonObject("page");
        assertEquals(0, feed.get("total").getAsInt());
    }

    @Test
    public void f9_myOwnPersonalCentre() throws Exception {
        String at = login("13800000324");
        callBackend("setting/nameEdit", "userName", "Mia", "access_token", at);
        callBackend("setting/introduceEdit", "introduce", "Tea lover", "access_token", at);
        backend("publish/save", "title", "Tea at five", "content", "c", "type", "1", "access_token", at);
        backend("publish/save", "title", "Bike for sale", "content", "c", "type", "1", "access_token", at);
        fanNamed("13800000325", "Ann", ZaiUKApplication.getUserToken());

        // No tab tap here: the home screen's first page lists the user's own post.
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        runUntil(() -> rowShowing(home.getWindow().getDecorView(), "Tea at five") != null, 15_000);
        View avatar = rowShowing(home.getWindow().getDecorView(), "Tea at five").findViewById(R.id.avator);
        assertTrue(isDrawn(avatar));
        // Tapping the avatar on one's own post opens the personal centre, not the page for other
        // users.
        avatar.performClick();
        Intent next = waitForStartedActivity(home, 15_000);
        assertEquals(MyPersonalCenterActivity.class.getName(), next.getComponent().getClassName());
        Activity centre = Robolectric.buildActivity(MyPersonalCenterActivity.class, next).setup().get();
        runUntil(() -> visibleTexts(centre).containsAll(Arrays.asList("Mia", "简介：Tea lover", "Tea at five", "Bike for sale")), 15_000);
        assertTrue(isDrawn(rowShowing(centre.getWindow().getDecorView(), "Tea at five")));
        // One fan, Ann, and no one followed.
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_fans_num)).getText().toString());
        assertEquals("0", ((TextView) centre.findViewById(R.id.tv_concern_num)).getText().toString());

        // Its notices list new followers a page at a time: of 11, load-more adds the 11th to the first 10.
        String me = ZaiUKApplication.getUserToken();
        // Ten more fans, each with a phone number built by appending the loop digit, so with Ann
        // there are 11.
        for (int i = 0; i < 10; i++) fanNamed("1380000033" + i, "Fan " + i, me);
        Activity notice = open(centre, R.id.rl_notice, MineNotificationActivity.class);
        Activity fans = open(notice, R.id.message_follow, ReceivedFollowActivity.class);
        RecyclerView rows = fans.findViewById(R.id.msg_rv_follower);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = fans.findViewById(R.id.refresh_layout);
        // The first page must hold 10 rows and the refresh layout must be idle, so load-more is
        // not started while a refresh is still running.
        runUntil(() -> rows.getAdapter().getItemCount() == 10 && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None, 10_000);
        refresh.autoLoadMore();
        runUntil(() -> rows.getAdapter().getItemCount() > 10, 10_000);
        // Load-more adds exactly the 11th fan.
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    @Test
    public void f4_bindInstagramFromProfile() throws Exception {
        String at = login("13800000322");
        Activity profile = openProfile();
        // The third-party row must be visible and the phone loaded before the row is tapped.
        runUntil(() -> profile.findViewById(R.id.profile_tv_third_part).getVisibility() == View.VISIBLE
                && ((TextView) profile.findViewById(R.id.profile_tv_phone)).getText().length() > 0, 10_000);
        Activity bind = open(profile, R.id.profile_tv_third_part, BindActivity.class);
        TextView ins = bind.findViewById(R.id.tb_ins);
        // The Instagram button reads "去绑定" once the bind state has loaded.
        runUntil(() -> "去绑定".equals(ins.getText().toString()), 10_000);
        tap(bind, R.id.tb_wechat);
        // WeChat is not installed, so the screen only shows a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        tap(bind, R.id.tb_facebook); // Facebook signs in on the SDK's own page
        // Reading the Facebook start takes it off the started queue, so the next read gets the
        // Instagram start.
        assertEquals(com.facebook.FacebookActivity.class.getName(), shadowOf(bind).getNextStartedActivityForResult().intent.getComponent().getClassName());

        tap(bind, R.id.tb_ins);
        ShadowActivity.IntentForResult signIn = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(InsLoginActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // The Instagram sign-in page answers with the account's id, as InsLoginActivity does after the web sign-in.
        shadowOf(bind).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("uid", "ins-4242"));
        // After the result the Instagram button reads "已绑定", while Facebook stays unbound.
        runUntil(() -> "已绑定".equals(ins.getText().toString()), 10_000);
        assertEquals("去绑定", ((TextView) bind.findViewById(R.id.tb_facebook)).getText().toString());
        // The server stores the id returned by the sign-in page.
        assertEquals("ins-4242", callBackend("setting/info", "access_token", at).getAsJsonObject("user").get("insId").getAsString());

        Activity again = openProfile();
        // A new profile shows the Instagram icon but not the Facebook one.
        runUntil(() -> again.findViewById(R.id.iv_ins).getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.GONE, again.findViewById(R.id.iv_facebook).getVisibility());
    }

    @Test
    public void f6_feedbackWithAPictureAndAbout() throws Exception {
        login("13800000306");
        File picture = picture("bug.png");
        // Camera and storage permissions are granted before the photo dialog, so it goes straight
        // to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity setting = open(openMineOnPhone(), R.id.tv_setting, SettingActivity.class);
        Activity about = open(setting, R.id.setting_tv_about, AboutActivity.class);
        // The about screen shows version "1.0".
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The official account's card with its QR code is saved to the gallery as a picture.
        Activity official = open(setting, R.id.setting_tv_official_accounts, OfficialAccountActivity.class);
        assertTrue(isDrawn(official.findViewById(R.id.iv_qr)));
        // Saving must insert one image into MediaStore; the first insert is checked for the JPEG
        // MIME type.
        tap(official, R.id.btn_save);
        assertEquals("image/jpeg", shadowOf(official.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));

        Activity feedback = open(setting, R.id.setting_tv_suggestion, FeedbackActivity.class);
        // An empty submit is refused with a toast.
        tap(feedback, R.id.feedback_tv_confirm);
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast());
        RecyclerView pictures = feedback.findViewById(R.id.recycler);
        View add = pictures.getChildAt(pictures.getChildCount() - 1); // the "add a picture" cell
        assertTrue(isDrawn(add));
        add.performClick();
        // The dialog's phone-gallery choice starts the picker intent read below.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_from_mobile_phone).performClick();
        Intent gallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        LocalMedia chosen = new LocalMedia();
        chosen.setPath(picture.getPath());
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(chosen))));
        // Two cells, the picked picture and the add cell, with the picture cell's mask hidden.
        runUntil(() -> pictures.getChildCount() == 2 && pictures.getChildAt(0).findViewById(R.id.tv_mask).getVisibility() == View.GONE, 15_000);

        type(feedback, R.id.feedback_editor, "The map is slow");
        tap(feedback, R.id.feedback_tv_confirm);
        runUntil(feedback::isFinishing, 10_000);
        // The toast reads "提交成功" once the screen has closed.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first feedback record LocalBackend kept, as JSON.
        JsonObject stored = JsonParser.parseString(LocalBackend.records("feedback").get(0)).getAsJsonObject();
        assertEquals("The map is slow", stored.get("content").getAsString());
        // picUrls is comma-separated; the first URL is the uploaded picture and must return its
        // bytes.
        String url = stored.get("picUrls").getAsString().split(",")[0];
        assertArrayEquals(Files.readAllBytes(picture.toPath()), new URL(url).openStream().readAllBytes());
    }

    /** Picks a picture through the screen's photo dialog and the gallery, as PhotoDialog starts it. */
    private static void pickPicture(Activity screen, int tapId, File picture) throws Exception {
        while (shadowOf(screen).getNextStartedActivityForResult() != null) ; // screens started before
        Thread.sleep(1100); // the picker ignores a second start within a second (its double-tap guard)
        // The tap opens the photo dialog, whose phone-gallery choice starts the picker.
        tap(screen, tapId);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_from_mobile_phone).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        LocalMedia chosen = new LocalMedia();
        chosen.setPath(picture.getPath());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(chosen))));
        // Waits for the upload toast, then resets the toasts so the next call's wait is not
        // satisfied by this one.
        runUntil(() -> "照片上传成功".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        ShadowToast.reset();
    }

    /** The certification form reloaded with a seller filed without an intro picture: its intro text, logo and linked store. */
    private static void assertFiledSeller(Activity form, String intro) {
        // The intro text box shows, and the intro picture section is gone.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_introduce).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_intro).getVisibility());
        assertEquals(intro, ((TextView) form.findViewById(R.id.et_introduce)).getText().toString());
        assertFalse(form.findViewById(R.id.iv_head).isEnabled()); // a logo stands: changed through 重新上传
        // The linked store's name shows on its row.
        assertEquals("Lucky Noodle Bar", ((TextView) form.findViewById(R.id.tv_takehot)).getText().toString());
    }

    @Test
    public void f14_applyForMerchantCertification() throws Exception {
        // Another user owns two stores with similar fields; only one matches the search below.
        String owner = registerUser("13800000324", "secret1").get("accesstoken").getAsString();
        backend("seller/add", "company_name", "Lucky Noodle Bar", "city", "London", "type", "Restaurant", "access_token", owner);
        backend("seller/add", "company_name", "Golden Dragon", "city", "London", "type", "Restaurant", "access_token", owner);
        String at = login("13800000323");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity form = open(openMineOnPhone(), R.id.msg_tv_merchant_certificate, MerchantCertificationActivity.class);
        // Only the name is filled, so submit stops at the missing cover picture.
        type(form, R.id.et_name, "Cafe Rio");
        tap(form, R.id.pb_btn_submit);
        assertEquals("请上传商家封面照片", ShadowToast.getTextOfLatestToast());

        // Cover first, then logo, each through the gallery and an upload.
        pickPicture(form, R.id.iv_big, picture("cover.png"));
        pickPicture(form, R.id.iv_head, picture("logo.png"));
        tap(form, R.id.ll_classify);
        RecyclerView classes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_subject);
        // More than one class row must be drawn before the second row is picked.
        runUntil(() -> classes.getChildCount() > 1, 10_000);
        assertTrue(isDrawn(classes.getChildAt(1)));
        classes.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The chosen class is read back from the form and compared with the stored type at the
        // end.
        String kind = ((TextView) form.findViewById(R.id.tv_classify)).getText().toString();
        assertFalse(kind.isEmpty());
        tap(form, R.id.tv_city);
        ShadowActivity.IntentForResult city = shadowOf(form).getNextStartedActivityForResult();
        // The city picker answers with the city under the "extra" key.
        shadowOf(form).receiveResult(city.intent, Activity.RESULT_OK, new Intent().putExtra("extra", "London"));
        type(form, R.id.et_introduce, "Coffee and cake");
        assertTrue(drawnTexts(form).containsAll(Arrays.asList("Cafe Rio", kind, "London")));
        View submit = form.findViewById(R.id.pb_btn_submit);
        ((View) form.findViewById(R.id.layout).getParent()).scrollTo(0, submit.getBottom());
        // Idles after the scroll, so the submit button is laid out in view before the screenshot.
        shadowOf(Looper.getMainLooper()).idle();
        saveScreenshot(form, "f14-form.png");
        assertTrue(isDrawn(submit) && drawnTexts(form).contains("Coffee and cake"));
        tap(form, R.id.tv_takehot); // link a store: any store, by the text searched
        // The store picker's intent builds the search screen directly.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        Activity stores = Robolectric.buildActivity(AsocciationStoreListActivity.class, pick.intent).setup().get();
        type(stores, R.id.et_content, "Noodle");
        ((EditText) stores.findViewById(R.id.et_content)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        runUntil(() -> rowShowing(stores.findViewById(R.id.rv_result), "Lucky Noodle Bar") != null, 10_000);
        // The search "Noodle" finds only "Lucky Noodle Bar".
        assertEquals(null, rowShowing(stores.findViewById(R.id.rv_result), "Golden Dragon"));
        rowShowing(stores.findViewById(R.id.rv_result), "Lucky Noodle Bar").performClick();
        // The store screen's result intent is handed back to the form by hand.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        assertEquals("Lucky Noodle Bar", ((TextView) form.findViewById(R.id.tv_takehot)).getText().toString());
        type(form, R.id.et_charge_name, "Rio Chen");
        type(form, R.id.et_charge_mail, "rio@example.com");
        type(form, R.id.et_charge_phone, "07700900124");
        // Submitting asks for confirmation in a dialog; tv_change confirms.
        tap(form, R.id.pb_btn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change).performClick();
        // The title turns "已认证" once the filing is accepted.
        runUntil(() -> "已认证".equals(((TextView) form.findViewById(R.id.tv_title)).getText().toString()), 10_000);
        assertFiledSeller(form, "Coffee and cake");

        ShadowToast.reset(); // an edit updates the one seller
        // Edit mode lets the intro be changed and sent again.
        tap(form, R.id.menu_item_edit);
        type(form, R.id.et_introduce, "Coffee, cake and tea");
        tap(form, R.id.pb_btn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change).performClick();
        // A toast reading "提交成功" marks the edit's answer.
        runUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // A fresh tab must load the certified state from the server.
        Activity mine = openMineOnPhone(); // the "me" tab shows the state of the application
        runUntil(() -> "商家已认证".equals(((TextView) mine.findViewById(R.id.msg_tv_merchant_certificate)).getText().toString()), 10_000);
        Activity again = open(mine, R.id.msg_tv_merchant_certificate, MerchantCertificationActivity.class);
        // Waits for the reloaded form to show the edited intro.
        runUntil(() -> "Coffee, cake and tea".equals(((TextView) again.findViewById(R.id.et_introduce)).getText().toString()), 10_000);
        assertFiledSeller(again, "Coffee, cake and tea");
        assertEquals(3, LocalBackend.records("seller").size()); // the two stores and mine
        // The server's approval record holds the edited intro, the name, the chosen class and a
        // picture URL on the local backend.
        JsonObject seller = callBackend("user/getSellerApprove", "access_token", at).getAsJsonObject("seller");
        assertEquals("Coffee, cake and tea", seller.get("intro").getAsString());
        assertEquals("Cafe Rio", seller.get("companyName").getAsString());
        assertEquals(kind, seller.get("type").getAsString());
        assertTrue(seller.get("showUrl").getAsString().startsWith("http://127.0.0.1:" + port + "/"));
    }
}
