package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import dorratia.zaiuk.activity.home.HomePageActivity;
import backend.LocalBackend;
import dorratia.zaiuk.activity.mine.BindNewPhoneActivity;
import dorratia.zaiuk.activity.mine.ChangePwdActivity;
import dorratia.zaiuk.activity.mine.IntegralActivity;
import dorratia.zaiuk.activity.mine.SignActivity;
import dorratia.zaiuk.activity.mine.CouponDetailsActivity;
import dorratia.zaiuk.activity.mine.CouponListActivity;
import dorratia.zaiuk.activity.mine.CheckOldPhoneActivity;
import dorratia.zaiuk.activity.mine.ProfileActivity;
import dorratia.zaiuk.activity.mine.MsgSettingActivity;
import dorratia.zaiuk.activity.mine.MyFollowActivity;
import dorratia.zaiuk.activity.mine.SettingActivity;
import dorratia.zaiuk.utils.CommonUtils;

/** Jobs F1-F14: the "me" tab and the screens it and the settings screen open. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends AppTestBase {

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String shown(Activity a) {
        return String.join(" | ", visibleTexts(a));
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

    /** The row of a visible list whose text views show the text, or null. */
    private static View rowShowing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Registers and logs in a user as the app does; returns its access token. */
    private String login(String phone) throws Exception {
        registerUser(phone, "secret1");
        return loginAsApp(phone, "secret1").get("accesstoken").getAsString();
    }

    /** Opens the home screen and taps the "me" tab. */
    private Activity openMine() {
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        tap(home, R.id.ll_mine);
        return home;
    }

    @Test
    public void f1_mineTabShowsHeaderCountersAndPosts() throws Exception {
        JsonObject fan = registerUser("13800000300", "secret1");
        String at = login("13800000301");
        callBackend("setting/nameEdit", "userName", "Mia", "access_token", at);
        long tea = backend("publish/save", "title", "Tea at five", "content", "c", "type", "1", "access_token", at).get("result").getAsLong();
        backend("publish/save", "title", "Bike for sale", "content", "c", "type", "1", "access_token", at);
        String fanAt = fan.get("accesstoken").getAsString();
        callBackend("msg/userAttention", "visittoken", ZaiUKApplication.getUserToken(), "access_token", fanAt);
        callBackend("publish/like", "publishId", "" + tea, "access_token", fanAt);

        Activity home = openMine();
        runUntil(() -> visibleTexts(home).contains("Bike for sale") && visibleTexts(home).contains("Mia"), 15_000);
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_fans_num)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_concern_num)).getText().toString());
        assertEquals("2条", ((TextView) home.findViewById(R.id.tv_publish_num)).getText().toString());
        View row = rowShowing(home.getWindow().getDecorView(), "Tea at five");
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
    }

    /** Taps a view of the screen and builds the screen the tap starts, from the started intent. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from, id);
        Intent next = waitForStartedActivity(from, 5_000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void f5_pushPreferencesAreKeptAndShownAgain() throws Exception {
        String at = login("13800000305");
        Activity setting = open(openMine(), R.id.tv_setting, SettingActivity.class);
        Activity prefs = open(setting, R.id.setting_tv_msg_setting, MsgSettingActivity.class);
        View comments = prefs.findViewById(R.id.switch_msg_comment_me);
        runUntil(comments::isSelected, 10_000);
        tap(prefs, R.id.switch_msg_comment_me);
        runUntil(() -> !comments.isSelected(), 10_000);

        Activity again = open(setting, R.id.setting_tv_msg_setting, MsgSettingActivity.class);
        runUntil(() -> again.findViewById(R.id.switch_system_msg).isSelected(), 10_000);
        assertFalse(again.findViewById(R.id.switch_msg_comment_me).isSelected());
        assertTrue(again.findViewById(R.id.switch_private_msg).isSelected());
        assertEquals(1, callBackend("setting/pushSetting", "access_token", at).getAsJsonObject("setting").get("commentFlg").getAsInt());
    }

    @Test
    public void f3_changePasswordFromSettings() throws Exception {
        login("13800000303");
        Activity setting = open(openMine(), R.id.tv_setting, SettingActivity.class);
        Activity pwd = open(setting, R.id.setting_tv_change_pwd, ChangePwdActivity.class);
        type(pwd, R.id.editor_old_pwd, "secret1");
        type(pwd, R.id.editor_new_pwd, "better2");
        type(pwd, R.id.editor_confirm, "better3");
        tap(pwd, R.id.tv_confirm);
        assertEquals(pwd.getString(R.string.pwd_inconsistent), ShadowToast.getTextOfLatestToast());

        type(pwd, R.id.editor_confirm, "better2");
        tap(pwd, R.id.tv_confirm);
        runUntil(pwd::isFinishing, 10_000);
        JsonObject user = callBackend("auth/login", "account", "13800000303", "country_code", "86",
                "password", CommonUtils.encrypt("better2")).getAsJsonObject("user");
        assertEquals("13800000303", user.get("mobile").getAsString());
    }

    /** The "me" tab, then a tap on my avatar opens my profile. */
    private Activity openProfile() {
        Activity home = openMine();
        runUntil(() -> visibleTexts(home).contains("Lv1"), 10_000);
        return open(home, R.id.mine_iv_head, ProfileActivity.class);
    }

    @Test
    public void f3_changePhoneNumber() throws Exception {
        login("13800000313");
        Activity profile = openProfile();
        runUntil(() -> ((TextView) profile.findViewById(R.id.profile_tv_phone)).getText().length() > 0, 10_000);
        Activity check = open(profile, R.id.profile_tv_phone, CheckOldPhoneActivity.class);
        tap(check, R.id.tv_send_code);
        runUntil(() -> LocalBackend.sentCode("13800000313") != null, 10_000);
        type(check, R.id.edt_vcode, "000000".equals(LocalBackend.sentCode("13800000313")) ? "111111" : "000000");
        tap(check, R.id.tv_complete);
        runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10_000);

        type(check, R.id.edt_vcode, LocalBackend.sentCode("13800000313"));
        tap(check, R.id.tv_complete);
        Intent next = waitForStartedActivity(check, 10_000);
        Activity bind = Robolectric.buildActivity(BindNewPhoneActivity.class, next).setup().get();
        type(bind, R.id.edt_phone, "13800000314");
        tap(bind, R.id.tv_send_code);
        runUntil(() -> LocalBackend.sentCode("13800000314") != null, 10_000);
        type(bind, R.id.edt_vcode, LocalBackend.sentCode("13800000314"));
        tap(bind, R.id.tv_complete);
        runUntil(bind::isFinishing, 10_000);
        JsonObject user = callBackend("auth/login", "account", "13800000314", "country_code", "86",
                "password", CommonUtils.encrypt("secret1")).getAsJsonObject("user");
        assertEquals(ZaiUKApplication.getUserToken(), user.get("visittoken").getAsString());
    }

    /** Registers a user with a name who then follows the given user; returns its access token. */
    private String fanNamed(String phone, String name, String followToken) throws Exception {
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
        Activity home = openMine();
        runUntil(() -> "2".equals(((TextView) home.findViewById(R.id.tv_fans_num)).getText().toString()), 10_000);

        Activity fans = open(home, R.id.mine_follower, MyFollowActivity.class);
        runUntil(() -> rowShowing(fans.getWindow().getDecorView(), "Ann") != null && visibleTexts(fans).contains("Bob"), 10_000);
        TextView follow = rowShowing(fans.getWindow().getDecorView(), "Ann").findViewById(R.id.concern);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        runUntil(() -> "已关注".equals(((TextView) rowShowing(fans.getWindow().getDecorView(), "Ann").findViewById(R.id.concern)).getText().toString()), 10_000);

        Activity following = open(home, R.id.mine_following, MyFollowActivity.class);
        runUntil(() -> rowShowing(following.getWindow().getDecorView(), "Ann") != null, 10_000);
        assertFalse(visibleTexts(following).contains("Bob"));
        rowShowing(following.getWindow().getDecorView(), "Ann").findViewById(R.id.concern).performClick();
        runUntil(() -> "关注".equals(((TextView) rowShowing(following.getWindow().getDecorView(), "Ann").findViewById(R.id.concern)).getText().toString()), 10_000);
        assertEquals(0, callBackend("user/attentions", "access_token", at).getAsJsonArray("users").size());
    }

    /** A seller's local service that hands out a coupon to those who like it; returns its id. */
    private String serviceWithCoupon(String sellerAt, String name, String explain, String useEnd) throws Exception {
        return backend("publish/localServer", "title", name, "name", name, "address", "1 High St", "have_coupon", "1",
                "explain", explain, "cost", "5", "use_time_start", "2026-01-01", "use_time_end", useEnd,
                "get_time_start", "2026-01-01", "get_time_end", "2026-06-30", "access_token", sellerAt).get("result").getAsString();
    }

    @Test
    public void f11_couponsFromLikedServicesAndADetail() throws Exception {
        String seller = registerUser("13800000311", "secret1").get("accesstoken").getAsString();
        String cafe = serviceWithCoupon(seller, "Cafe Rio", "10% off coffee", "2026-12-31");
        String salon = serviceWithCoupon(seller, "Salon Ivy", "Free wash", "2027-03-31");
        String at = login("13800000312");
        // Liking a service that hands out coupons gives the user one, as the detail screens' like does.
        callBackend("localservice/like", "service_id", cafe, "access_token", at);
        callBackend("localservice/like", "service_id", salon, "access_token", at);

        Activity coupons = open(openMine(), R.id.msg_item_coupon, CouponListActivity.class);
        View list = coupons.getWindow().getDecorView();
        runUntil(() -> rowShowing(list, "10% off coffee") != null && rowShowing(list, "Free wash") != null, 10_000);
        rowShowing(list, "Free wash").performClick();
        Intent next = waitForStartedActivity(coupons, 5_000);
        Activity detail = Robolectric.buildActivity(CouponDetailsActivity.class, next).setup().get();
        runUntil(() -> visibleTexts(detail).contains("Salon Ivy"), 10_000);
        assertEquals("2026.01.01 ~ 2027.03.31", ((TextView) detail.findViewById(R.id.coupon_detail_tv_use_date)).getText().toString());
        assertEquals("1 High St", ((TextView) detail.findViewById(R.id.coupon_detail_tv_address)).getText().toString());
    }

    @Test
    public void f10_dailySignInEarnsPointsShownInTheLedger() throws Exception {
        login("13800000310");
        Activity home = openMine();
        Activity sign = open(home, R.id.tv_sign, SignActivity.class);
        TextView button = sign.findViewById(R.id.tv_sign);
        assertTrue(button.isEnabled());
        button.performClick();
        runUntil(() -> "已签到".equals(button.getText().toString()), 10_000);
        assertFalse(button.isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_point_num)).getText().toString());

        Activity again = open(home, R.id.tv_sign, SignActivity.class);
        runUntil(() -> "已签到".equals(((TextView) again.findViewById(R.id.tv_sign)).getText().toString()), 10_000);
        Activity points = open(home, R.id.mine_tv_level, IntegralActivity.class);
        runUntil(() -> rowShowing(points.getWindow().getDecorView(), "签到") != null, 10_000);
        assertTrue(visibleTexts(points).contains("+5"));
    }
}
