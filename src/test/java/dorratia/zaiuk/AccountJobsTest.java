package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.LocalBackend;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.login.BindEmailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.login.VerifyCodeActivity;
import dorratia.zaiuk.activity.mine.SettingActivity;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.BindMailDialog;

/** Jobs A2, A3, A6, A7: log in with phone and password, quick login with an SMS code, bind an e-mail, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    /**
     * This sets the text directly without key events, so only text-change listeners react.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets the main looper run (ButterKnife ignores a second tap until it has). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void a2_loginWithPhoneAndPassword() throws Exception {
        JsonObject user = registerUser("13800000001", "secret1");
        // setup() runs create, start and resume and makes the window visible, which isDrawn relies
        // on.
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // The login button and the third-party sign-in buttons below the fields are on screen.
        for (int id : new int[]{R.id.login_btn_login, R.id.login_tv_forget_pwd, R.id.login_iv_wechat, R.id.login_iv_ins}) {
            assertTrue(isDrawn(login.findViewById(id)));
        }

        // A wrong password keeps the user on the screen with the server's message.
        type(login, R.id.login_editor_account, "13800000001");
        type(login, R.id.login_editor_pwd, "wrong12");
        tap(login, R.id.login_btn_login);
        TextView error = login.findViewById(R.id.login_tv_error);
        // The error appears only after the server answers, so the check polls for up to 10 s
        // rather than trusting a single looper run.
        runUntil(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0, 10_000);
        assertEquals("账号或密码错误", error.getText().toString());
        // A failed login must leave no session behind.
        assertFalse(ZaiUKApplication.isUserLogin());

        type(login, R.id.login_editor_pwd, "secret1");
        tap(login, R.id.login_btn_login);
        Intent next = waitForStartedActivity(login, 10_000);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // The login screen closes itself, so back does not return to it.
        assertTrue(login.isFinishing());
        assertTrue(ZaiUKApplication.isUserLogin());
        // The token the server issued is kept in preferences under "at".
        assertEquals(user.get("accesstoken").getAsString(), PreferenceUtil.getString("at", null));
    }

    @Test
    public void a3_quickLoginWithSmsCode() throws Exception {
        JsonObject user = registerUser("13800000002", "secret1");
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        tap(login, R.id.login_tv_quick_login);
        type(login, R.id.login_editor_phone, "13800000002");
        tap(login, R.id.login_btn_quick_login);

        Intent verify = waitForStartedActivity(login, 10_000);
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        // The code is taken from the backend's record of what it sent, not from anything on
        // screen.
        String code = LocalBackend.sentCode("13800000002");
        // Robolectric records started intents but never launches them, so the next screen is built
        // from that intent by hand.
        Activity screen = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();
        assertTrue(String.join(" ", visibleTexts(screen)).contains("+86 13800000002"));
        // Typing the code as the keyboard does, through the code editor's input connection.
        screen.findViewById(R.id.vcode_editor).onCreateInputConnection(new EditorInfo()).commitText(code, 1);
        // Submit is enabled only once the whole code has been typed.
        assertTrue(screen.findViewById(R.id.verify_btn_submit).isEnabled());
        tap(screen, R.id.verify_btn_submit);

        Intent home = waitForStartedActivity(screen, 10_000);
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(ZaiUKApplication.isUserLogin());
        assertEquals(user.get("accesstoken").getAsString(), PreferenceUtil.getString("at", null));
    }

    @Test
    public void a7_logoutFromSettings() throws Exception {
        registerUser("13800000003", "secret1");
        String at = loginAsApp("13800000003", "secret1").get("accesstoken").getAsString();
        // A device token is registered first, so the check after logout can see that it is gone.
        callBackend("common/uploadDeviceToken", "device_token", "getui-cid-3", "access_token", at); // as the push client does
        assertTrue(ZaiUKApplication.isUserLogin());
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        tap(setting, R.id.setting_tv_logout);
        // Logout asks for confirmation before doing anything.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_ok).performClick();

        Intent next = waitForStartedActivity(setting, 10_000);
        // The stand-in's common/loginFlg is "0" (login not mandatory), so the app restarts at home.
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertFalse(ZaiUKApplication.isUserLogin());
        // Logout clears the stored token, not only the in-memory user.
        assertTrue(PreferenceUtil.getString("at", "").isEmpty());
        // The token is removed by a request after logout, so this is polled rather than checked
        // once.
        runUntil(() -> !callBackendUser(at).has("deviceToken"), 10_000); // pushes no longer go to the device
    }

    /**
     * This wraps the checked exception so the call can be used inside runUntil's lambda.
     */
    private JsonObject callBackendUser(String at) {
        try {
            return callBackend("user/info", "access_token", at).getAsJsonObject("user");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void a6_bindEmail() throws Exception {
        registerUser("13800000004", "secret1");
        String at = loginAsApp("13800000004", "secret1").get("accesstoken").getAsString();
        // The home screen asks a user with no e-mail to bind one; the dialog's "bind" opens the binding screen.
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // A lambda can capture only effectively final locals, so the found dialog is written into
        // this one-element array.
        Dialog[] prompt = new Dialog[1];
        // The prompt appears after the home screen's request answers, so shown dialogs are polled.
        // A dismissed dialog does not count.
        runUntil(() -> (prompt[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BindMailDialog && d.isShowing())
                .findFirst().orElse(null)) != null, 10_000);
        prompt[0].findViewById(R.id.tv_bind).performClick();
        Intent opened = waitForStartedActivity(home, 15_000);
        assertEquals(BindEmailActivity.class.getName(), opened.getComponent().getClassName());
        Activity bind = Robolectric.buildActivity(BindEmailActivity.class, opened).setup().get();
        type(bind, R.id.forgot_edt_phone, "me@example.com");
        tap(bind, R.id.forgot_tv_vcode);
        // The code is sent asynchronously, so the field is filled only once the backend has
        // recorded it.
        runUntil(() -> LocalBackend.sentCode("me@example.com") != null, 10_000);
        type(bind, R.id.forget_edt_vcode, LocalBackend.sentCode("me@example.com"));
        tap(bind, R.id.bind_tv_next);

        // The binding screen closes itself on success, which signals that the request finished.
        runUntil(bind::isFinishing, 10_000);
        // The account now logs in with the bound address.
        JsonObject user = callBackend("auth/emailLogin", "email", "me@example.com",
                "password", CommonUtils.encrypt("secret1")).getAsJsonObject("user");
        assertEquals("13800000004", user.get("mobile").getAsString());
        assertFalse(JsonParser.parseString(post("isBundEmail", at)).getAsJsonObject().has("result")); // no prompt once bound
    }

    /** Posts the caller's token to a path as the app does; answers the whole envelope. */
    private String post(String path, String at) throws Exception {
        // This is a plain form POST. Returning the whole envelope lets the test see whether
        // "result" is present at all.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("access_token=" + at).getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
