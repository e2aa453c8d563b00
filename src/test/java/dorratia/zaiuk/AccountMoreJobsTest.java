/*
 * Robolectric tests that drive the app's own screens against the local backend that listens on
 * port. The tests cover launch and privacy consent, forgotten password, registration, sign-in
 * through WeChat, push notifications, the invite code, the promotion pages and the expired-session
 * rule. The private helpers tap, type, next, pick and clickText act like a user. They drain the
 * main looper after each action, so the screen that action starts or the dialog it opens is ready
 * for the next assertion. The remaining waiting and backend helpers, such as runUntil,
 * waitForStartedActivity, registerUser, loginAsApp and callBackend, come from AppTestBase.
 */
package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorratia.africa.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;

import dorratia.zaiuk.activity.SplashActivity;
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.TopicPageActivity;
import dorratia.zaiuk.activity.login.BindPhoneActivity;
import dorratia.zaiuk.activity.login.ChooseTagActivity;
import dorratia.zaiuk.activity.login.EditProfileActivity;
import dorratia.zaiuk.activity.login.ForgetPasswordActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.login.RegisterSetPasswordActivity;
import dorratia.zaiuk.activity.login.SelectSchoolActivity;
import dorratia.zaiuk.activity.login.VerifyCodeActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.activity.mine.GeneralizeActivity;
import dorratia.zaiuk.activity.mine.GeneralizeDetailActivity;
import dorratia.zaiuk.activity.mine.MyQrCodeActivity;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.InviteCodeDialog;

/** Jobs A1 (launch), A2 (forgotten password), A4 (register), A5 (third-party login), F15 (invite), H1 (push); the expired-session rule. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreJobsTest extends AppTestBase {

    /** The app keeps the signed-in user in a static field, which outlives the application of an earlier test. */
    @Before
    public void signedOut() {
        // Runs before every test, so each test starts signed out and any session it needs is set
        // up inside the test itself.
        ZaiUKApplication.removeUser();
    }

    /**
     * Sets the text directly instead of through a keyboard; it throws ClassCastException if the id
     * does not belong to an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * After the click, the main looper is drained so posted work, toasts, dialogs and started
     * activities exist before the next line checks them; delayed tasks are not run, because only
     * the tasks due at the current clock time run.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock so that delayed tasks fire, for example a countdown tick
     * that is due a second from now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds the screen the last tap started, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Fails the test if no activity is started within 10 s of virtual waiting.
        Intent intent = waitForStartedActivity(from, 10_000);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent that was started, so its extras reach it;
        // setup() takes it through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Picks a row by its text on the city/school list the last tap opened and hands the choice back. */
    private static void pick(Activity from, String row) {
        Activity list = next(from, CityCollageSelectionActivity.class);
        // Waits until the list's rows are loaded, then requires the row to be drawn, so a row that
        // exists but is not laid out fails the test here.
        runUntil(() -> visibleTexts(list).contains(row), 10_000);
        assertTrue(isDrawn(rowShowing(list.getWindow().getDecorView(), row)));
        clickText(list.getWindow().getDecorView(), row);
        assertTrue(list.isFinishing());
        // Robolectric does not deliver the chooser's answer on its own, so receiveResult calls the
        // opener's onActivityResult with the list's result code and intent, and the idle that
        // follows lets it act on the choice.
        shadowOf(from).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first visible TextView whose whole text
     * equals the given one; an exact match is needed, so a view showing "Rooms near UCL" does not
     * match "Rooms".
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static File writeImage() throws Exception {
        // Always the same file in the cache directory, so each call overwrites the previous image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        // A 40×40 ARGB bitmap that is left blank; for PNG the quality argument 100 is ignored,
        // because the format is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The shown notification whose text is the given one. */
    private static Notification notification(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing text into "null", so a notification without text
            // never matches a real message.
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        throw new AssertionError("no notification says " + text);
    }

    /** Posts a form to the backend and returns the whole answer (for answers whose result is not an object). */
    private String post(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // keyValues must alternate key and value, so an odd count throws
        // ArrayIndexOutOfBoundsException; only values are encoded, so "title", "Rooms near UCL"
        // becomes title=Rooms+near+UCL.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST; getInputStream throws for error
        // statuses of 400 and above, so such answers surface as an exception rather than as text.
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Opens the launcher screen and accepts the privacy dialog. */
    private static Activity startAndAccept() {
        // Location permissions are granted before the splash screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Assumes the privacy dialog is the latest dialog shown, and accepts it through its
        // confirm view.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        return splash;
    }

    @Test
    public void a1_decliningPrivacyClosesTheApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_cancel).performClick();
        // Eight seconds of virtual time let any delayed close or navigation run before the checks.
        idle(8_000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The assertion expects declining to leave the stored boolean under this key as true.
        assertTrue(PreferenceUtil.getBoolean("pvc", false));
    }

    @Test
    public void a1_startWithoutTheServerGoesOnToLogin() {
        LocalBackend.stop(); // no network: the login-required check fails, and the default answer asks for login
        Activity splash = startAndAccept();
        // Waits longer than elsewhere (20 s), since this start has to wait for the failed request.
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity(splash, 20_000).getComponent().getClassName());
    }

    @Test
    public void a1_splashAdsCountDownAndSkipThenHome() {
        Activity splash = startAndAccept();
        TextView skip = splash.findViewById(R.id.btn_skip);
        // The first ad of common/loading may be skipped: "跳过 n" counts down.
        runUntil(() -> skip.getVisibility() == View.VISIBLE && skip.getText().toString().startsWith("跳过"), 10_000);
        // The number comes from dropping the "跳过 " prefix: "跳过 5" gives 5, and a second of virtual
        // time later a smaller number such as 4 is expected.
        int first = Integer.parseInt(skip.getText().toString().replace("跳过 ", ""));
        idle(1_000);
        int later = Integer.parseInt(skip.getText().toString().replace("跳过 ", ""));
        assertTrue(first + " -> " + later, later < first);
        tap(splash, R.id.btn_skip);
        // The second ad can't be skipped: only its seconds show, and the skip button does nothing.
        String seconds = skip.getText().toString();
        // After the first skip, only "1s" or "2s" may show; the second tap must leave the text in
        // that form, which shows the skip was refused.
        assertTrue(seconds, seconds.matches("[12]s"));
        tap(splash, R.id.btn_skip);
        assertTrue(skip.getText().toString().matches("[12]s"));
        Intent next = waitForStartedActivity(splash, 10_000);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void a1_autoLoginWithStoredTokenThenAdOpensItsTarget() throws Exception {
        registerUser("13800000011", "secret1");
        JsonObject user = loginAsApp("13800000011", "secret1");
        // The name changed on the server since; the auto-login brings the new one.
        callBackend("setting/nameEdit", "access_token", user.get("visittoken").getAsString(), "userName", "Newname");
        Activity splash = startAndAccept();
        runUntil(() -> "Newname".equals(ZaiUKApplication.getUser_2().getUserName()), 10_000);
        TextView skip = splash.findViewById(R.id.btn_skip);
        runUntil(() -> skip.getText().toString().startsWith("跳过"), 10_000);
        tap(splash, R.id.btn_skip);
        tap(splash, R.id.image_loading);
        // No waiting is needed here, because tap has already drained the looper that starts the
        // ad's target.
        Intent topic = shadowOf(splash).getNextStartedActivity();
        assertEquals(TopicPageActivity.class.getName(), topic.getComponent().getClassName());
        Activity topicPage = Robolectric.buildActivity(TopicPageActivity.class, topic).setup().get();
        runUntil(() -> String.join(" ", visibleTexts(topicPage)).contains("伦敦美食"), 10_000);
        // Back from the ad's page, the start goes on to home.
        shadowOf(splash).receiveResult(topic, Activity.RESULT_OK, null);
        Intent next = waitForStartedActivity(splash, 10_000);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ZaiUKApplication.isUserLogin());
    }
    @Test
    public void a2_forgottenPasswordThenLoginWithTheNewOne() throws Exception {
        registerUser("13800000012", "secret1");
        // Built with an empty Intent, so the screen gets no extras; the same instance is used
        // again after the password change.
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        tap(login, R.id.login_tv_forget_pwd);
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // No phone typed: the screen asks for one and sends no code.
        tap(forget, R.id.forgot_tv_vcode);
        // Tapping with an empty phone field only shows this toast; the code is first requested by
        // the tap after the number is typed.
        assertEquals("请输入你的手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forgot_edt_phone, "13800000012");
        tap(forget, R.id.forgot_tv_vcode);
        // The code request is asynchronous, so the test polls until the backend has recorded a
        // code for this phone.
        runUntil(() -> LocalBackend.sentCode("13800000012") != null, 10_000);
        type(forget, R.id.forget_edt_vcode, LocalBackend.sentCode("13800000012"));
        type(forget, R.id.login_editor_pwd, "newpass9");
        tap(forget, R.id.forgot_tv_confirm);
        // The screen finishes itself once the change succeeds, which is why the test waits for
        // isFinishing before reading the toast.
        runUntil(forget::isFinishing, 10_000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_editor_account, "13800000012");
        type(login, R.id.login_editor_pwd, "newpass9");
        tap(login, R.id.login_btn_login);
        Intent next = waitForStartedActivity(login, 10_000);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000012", ZaiUKApplication.getUser_2().getMobile());
    }
    @Test
    public void a4_registerWithProfileSchoolAndTags() throws Exception {
        // Storage permission lets the profile step open the gallery without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        tap(login, R.id.tv_register);
        type(login, R.id.login_editor_phone, "13800000013");
        tap(login, R.id.login_btn_quick_login);
        VerifyCodeActivity verify = next(login, VerifyCodeActivity.class);
        enterSentCode(verify, "13800000013");
        // No such account yet: the code leads on to registering.
        EditProfileActivity profile = passwordAndProfile(verify, "secret7", "Lily", "Edinburgh");
        tap(profile, R.id.rb_female);
        tap(profile, R.id.edit_profile_btn);

        SelectSchoolActivity school = next(profile, SelectSchoolActivity.class);
        tap(school, R.id.tv_school);
        pick(school, "University of Edinburgh");
        tap(school, R.id.tv_year);
        // The year picker is confirmed through the button text on its dialog, taking whatever year
        // it shows by default.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(school.findViewById(R.id.edit_profile_btn).isEnabled());
        tap(school, R.id.edit_profile_btn);

        ChooseTagActivity tags = next(school, ChooseTagActivity.class);
        ViewGroup flow = tags.findViewById(R.id.tags_flow_layout);
        // Waits for at least five tags to be loaded and requires the fifth one to be drawn before
        // the clicks.
        runUntil(() -> flow.getChildCount() >= 5, 10_000);
        assertTrue(isDrawn(flow.getChildAt(4)));
        // Taps the first and the fourth tag; the final assertion expects the stored labels to be
        // those two names, each followed by a comma.
        flow.getChildAt(0).performClick();
        flow.getChildAt(3).performClick();
        tap(tags, R.id.choose_tag_btn);
        Intent home = waitForStartedActivity(tags, 10_000);
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(ZaiUKApplication.isUserLogin());

        // Signs in straight against the backend, with the password encrypted by
        // CommonUtils.encrypt, to read the profile the registration stored.
        JsonObject user = callBackend("auth/login", "account", "13800000013", "country_code", "86",
                "password", CommonUtils.encrypt("secret7")).getAsJsonObject("user");
        assertEquals("Lily", user.get("userName").getAsString());
        assertEquals("Edinburgh", user.get("city").getAsString());
        assertEquals("University of Edinburgh", user.get("university").getAsString());
        // The portrait must point at the local backend, which shows the picked image was uploaded
        // and not left as a local path.
        assertTrue(user.get("portrait").getAsString().startsWith("http://127.0.0.1:" + port));
        assertEquals("美食,旅行,", user.get("labels").getAsString());
    }
    /** Types the code the stand-in sent to the phone into the code screen and submits it. */
    private static void enterSentCode(VerifyCodeActivity verify, String phone) {
        // The code goes in through an input connection, as a keyboard would enter it, rather than
        // through setText.
        verify.findViewById(R.id.vcode_editor).onCreateInputConnection(new EditorInfo()).commitText(LocalBackend.sentCode(phone), 1);
        tap(verify, R.id.verify_btn_submit);
    }

    /** A new account's password screen, then its profile: portrait from the gallery, name and city; returns the profile screen. */
    private static EditProfileActivity passwordAndProfile(VerifyCodeActivity verify, String pwd, String name, String city) throws Exception {
        RegisterSetPasswordActivity password = next(verify, RegisterSetPasswordActivity.class);
        type(password, R.id.login_editor_pwd, pwd);
        type(password, R.id.login_editor_pwd_again, pwd);
        tap(password, R.id.register_btn_register);
        EditProfileActivity profile = next(password, EditProfileActivity.class);
        tap(profile, R.id.edit_profile_iv_head);
        // The gallery option in the latest dialog leads to a started activity, which the test
        // answers with one PNG built from writeImage.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_from_gallery).performClick();
        Intent gallery = waitForStartedActivity(profile, 15_000);
        LocalMedia photo = new LocalMedia();
        photo.setPath(writeImage().getPath());
        photo.setMimeType("image/png");
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        // Waits until the registration parameters hold a portrait, that is, until the picked image
        // has been processed.
        runUntil(() -> ZaiUKApplication.getInstance().getRegisterParam().getPortrait() != null, 15_000);
        type(profile, R.id.editor_name, name);
        tap(profile, R.id.tv_city);
        pick(profile, city);
        // Name, city and portrait are all set by now; the save button has to become enabled before
        // the caller taps it.
        runUntil(() -> profile.findViewById(R.id.edit_profile_btn).isEnabled(), 10_000);
        return profile;
    }

    /** WeChat's answer to a sign-in request, sent to the app's WeChat entry as WeChat sends it; answers that entry. */
    private static Activity fromWechat(Activity login, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // The response carries a code and a state string, and is turned into a Bundle in the same
        // way the WeChat SDK passes it on.
        resp.state = "login_with_wechat";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        // MMessageActV2.send starts the app's WeChat entry; that start is read from the
        // application's shadow and then built as a real activity.
        MMessageActV2.send(login, args);
        Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup().get();
    }

    @Test
    public void a5_wechatSignInOfAnUnknownAccountLeadsToBindingAPhone() throws Exception {
        JsonObject phoneUser = registerUser("13800000015", "secret1");
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // Facebook signs in on the SDK's own page.
        tap(login, R.id.login_iv_facebook);
        // Facebook sign-in opens the SDK's FacebookActivity within 15 s.
        assertEquals(com.facebook.FacebookActivity.class.getName(), waitForStartedActivity(login, 15_000).getComponent().getClassName());
        // Weibo and WeChat sign in through their apps; the Weibo stand-in says it has none.
        tap(login, R.id.login_iv_weibo);
        assertEquals("未安装微博客户端", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.login_iv_wechat);
        assertEquals("您未安装微信客户端，暂时无法使用微信登录", ShadowToast.getTextOfLatestToast());
        Activity entry = fromWechat(login, "c0de1");

        // auth/thirdLogin knows no such WeChat user (code 100): the phone to bind is asked for.
        BindPhoneActivity bind = next(entry, BindPhoneActivity.class);
        assertTrue(entry.isFinishing());
        // The entry passes on the third-party id as "wx-" plus the code, so "c0de1" gives
        // "wx-c0de1".
        assertEquals("wx-c0de1", bind.getIntent().getStringExtra("id"));
        type(bind, R.id.bind_editor_phone, "13800000015");
        tap(bind, R.id.bind_btn_next);
        VerifyCodeActivity verify = next(bind, VerifyCodeActivity.class);
        // The code screen shows the country prefix "+86" before the number that was typed.
        assertTrue(visibleTexts(verify).contains("+86 13800000015"));
        enterSentCode(verify, "13800000015");
        Intent home = waitForStartedActivity(verify, 10_000);
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(ZaiUKApplication.isUserLogin());
        // The phone's account now has the WeChat user bound: WeChat signs it in.
        JsonObject user = callBackend("auth/thirdLogin", "third_id", "wx-c0de1", "type", "2").getAsJsonObject("user");
        assertEquals(phoneUser.get("id").getAsLong(), user.get("id").getAsLong());

        // A phone with no account (auth/thirdBind answers 100): a password, a profile, then signed in.
        ZaiUKApplication.removeUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BindPhoneActivity bind2 = next(fromWechat(login, "c0de2"), BindPhoneActivity.class);
        type(bind2, R.id.bind_editor_phone, "13800000016");
        tap(bind2, R.id.bind_btn_next);
        VerifyCodeActivity verify2 = next(bind2, VerifyCodeActivity.class);
        enterSentCode(verify2, "13800000016");
        EditProfileActivity profile = passwordAndProfile(verify2, "secret8", "Wei", "London");
        tap(profile, R.id.edit_profile_btn);
        SelectSchoolActivity school = next(profile, SelectSchoolActivity.class);
        // Both the school step and the tag step are skipped, so this account is created with only
        // its password and profile.
        tap(school, R.id.tv_skip);
        ChooseTagActivity tags = next(school, ChooseTagActivity.class);
        tap(tags, R.id.tv_skip);
        assertEquals(HomePageActivity.class.getName(), waitForStartedActivity(tags, 10_000).getComponent().getClassName());
        assertTrue(ZaiUKApplication.isUserLogin());
        assertEquals("Wei", callBackend("auth/login", "account", "13800000016", "country_code", "86",
                "password", CommonUtils.encrypt("secret8")).getAsJsonObject("user").get("userName").getAsString());
    }
    @Test
    public void h1_pushClientIdReachesServerAndPushesOpenTheirScreens() throws Exception {
        registerUser("13800000016", "secret1");
        // This test reads "accesstoken" from the login answer, while the auto-login test reads
        // "visittoken".
        String at = loginAsApp("13800000016", "secret1").get("accesstoken").getAsString();
        // post is used because the answer's result is a bare string (the new post's id), not an
        // object.
        String postId = JsonParser.parseString(post("publish/save", "title", "Rooms near UCL", "content", "Two rooms",
                "type", "1", "access_token", at)).getAsJsonObject().get("result").getAsString();
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The push SDK hands the app a client id; the app stores it and gives it to the server.
        runUntil(() -> !PreferenceUtil.getString("my_save", "").isEmpty(), 10_000);
        String clientId = PreferenceUtil.getString("my_save", "");
        runUntil(() -> {
            try {
                JsonObject me = callBackend("setting/info", "access_token", at).getAsJsonObject("user");
                return me.has("deviceToken") && clientId.equals(me.get("deviceToken").getAsString());
            } catch (Exception e) {
                // The checked exception of callBackend is wrapped, because the condition lambda
                // cannot throw it.
                throw new RuntimeException(e);
            }
        }, 10_000);

        // A private message from Amy: its notification opens the chat with her.
        PushManager.getInstance().deliver(home, ("{\"type\":1001,\"content\":\"Are you coming?\",\"senderUser\":"
                + "{\"id\":7,\"nickname\":\"Amy\",\"userType\":\"USER\"}}").getBytes("UTF-8"));
        Notification chat = notification("Are you coming?");
        assertEquals("Amy", chat.extras.getString(Notification.EXTRA_TITLE));
        Intent toChat = shadowOf(chat.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        assertEquals(7L, toChat.getLongExtra("chatUserId", 0));

        // A comment on my post: its notification opens the post.
        PushManager.getInstance().deliver(home, ("{\"type\":2,\"title\":\"新评论\",\"content\":\"Nice rooms\",\"thirdId\":\""
                + postId + "\"}").getBytes("UTF-8"));
        Intent toPost = shadowOf(notification("Nice rooms").contentIntent).getSavedIntent();
        assertEquals(PublishNoteDetailActivity.class.getName(), toPost.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(PublishNoteDetailActivity.class, toPost).setup().get();
        runUntil(() -> visibleTexts(detail).contains("Rooms near UCL"), 15_000);
    }
    @Test
    public void rule_expiredSessionSendsToLogin() throws Exception {
        registerUser("13800000017", "secret1");
        loginAsApp("13800000017", "secret1");
        // The server restarts and knows the session no more: it answers -200.
        LocalBackend.start(port);
        Activity qr = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        Intent login = waitForStartedActivity(qr, 10_000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen must be started with FLAG_ACTIVITY_NEW_TASK, and the user must be
        // signed out afterwards.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ZaiUKApplication.isUserLogin());
    }
    @Test
    public void f15_inviteCodeAndPromotionPages() throws Exception {
        registerUser("13800000018", "secret1");
        JsonObject user = loginAsApp("13800000018", "secret1");
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        tap(home, R.id.ll_mine);
        // Once the tab has the user's details, the invite row shows the code.
        runUntil(() -> {
            tap(home, R.id.ll_invite);
            return ShadowDialog.getLatestDialog() instanceof InviteCodeDialog;
        }, 10_000);
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        // The dialog must show the same inviteCode that the login answer returned for this user.
        assertEquals(user.get("inviteCode").getAsString(), ((TextView) invite.findViewById(R.id.tv_code)).getText().toString());
        invite.findViewById(R.id.iv_close).performClick();
        assertFalse(invite.isShowing());

        tap(home, R.id.tv_generalize);
        Activity gifts = next(home, GeneralizeActivity.class);
        // The list must show all five of these texts before the second entry is chosen; its detail
        // screen must then show its name, points and the text about when it can be used.
        runUntil(() -> visibleTexts(gifts).containsAll(Arrays.asList("咖啡券", "电影票", "200积分", "500积分", "300积分")), 10_000);
        assertTrue(isDrawn(rowShowing(gifts.getWindow().getDecorView(), "电影票")));
        clickText(gifts.getWindow().getDecorView(), "电影票");
        Activity gift = next(gifts, GeneralizeDetailActivity.class);
        runUntil(() -> visibleTexts(gift).containsAll(Arrays.asList("电影票", "500积分", "周一至周五可用")), 10_000);
    }
}
