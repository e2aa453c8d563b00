/*
 * Runs the login screen: recent-account login, phone or email password login, phone code login,
 * registration, and third-party sign-in through Facebook, Ins, WeChat and Weibo. Two ViewSwitchers
 * hold the visible panel, and backAction is the one place that moves between them, recording
 * mLoginType and mOldLoginType for onBackPressed. Password logins post a signed LoginParam and
 * store the returned user. Third-party logins pass through doLogin into requestLogin, where a
 * server errorCode 100 opens BindPhoneActivity with that type and id. On success, preferences such
 * as isFinish, is_flg and loginFlg decide whether HomePageActivity opens before the screen closes.
 */
package dorratia.zaiuk.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.WebViewActivity;
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.auth.LoginParam;
import dorratia.zaiuk.api.param.auth.ThirdLoginParam;
import dorratia.zaiuk.api.result.UserInfoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.service.PushIntentService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.CodeWindow;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * desc: 登录界面
 */
public class LoginActivity extends BaseActivity implements ILogin {
    /**
     * Hidden in email mode, and shown again when backAction returns to the phone password form.
     */
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    /**
     *快速登录
     */
    @BindView(R.id.login_btn_quick_login)
    TextView btnQuickLogin;
    /**
     * 最近登录
     */
    @BindView(R.id.btn_recent_login)
    TextView btnRecentLogin;
    /**
     * 普通登录
     */
    @BindView(R.id.login_btn_login)
    TextView btnLogin;
    @BindView(R.id.login_tv_mail)
    TextView loginTvMail;
    /**
     * Link to the code panel, hidden in email mode.
     */
    @BindView(R.id.login_tv_quick_login)
    TextView tvQuickLogin;
    @BindView(R.id.login_tv_forget_pwd)
    TextView tvLoginForgetPwd;
    @BindView(R.id.tv_no_account)
    TextView tvNoAccount;
    /**
     * When checked, the password shows as plain text; when unchecked, it is masked again.
     */
    @BindView(R.id.login_cb_eyes)
    CheckBox cbEyes;
    @BindView(R.id.login_editor_pwd)
    EditText editorPwd;
    @BindView(R.id.login_editor_account)
    EditText editorAccount;
    @BindView(R.id.login_editor_phone)
    EditText editorPhone;
    @BindView(R.id.third_login_view)
    View thirdLoginView;
    /**
     * Link back to phone password login, shown only in email mode.
     */
    @BindView(R.id.login_by_phone_pwd)
    TextView loginByPhonePwd;
    /**
     * Header of the password form, switched between the phone and email titles.
     */
    @BindView(R.id.headerText)
    TextView headerText;
    /**
     * Title of the code panel; backAction sets it to the quick-login or the register text.
     */
    @BindView(R.id.code_title)
    TextView codeTitle;
    /**
     * Forgot-password link for email mode; tvLoginForgetPwd is its phone-mode counterpart.
     */
    @BindView(R.id.mail_login_forget_pwd)
    TextView mailLoginForgetPwd;
    /**
     * Child 0 is the code panel (quick login or register); child 1 is the password form, in phone
     * or email mode.
     */
    @BindView(R.id.login_view_switcher)
    ViewSwitcher mSwitcher;
    /**
     * Child 1 is the recent-account panel; child 0 shows the other login panels.
     */
    @BindView(R.id.recent_view_switcher)
    ViewSwitcher rSwitcher;
    /**
     * Country-code label on the code panel, fed from phoneCode.
     */
    @BindView(R.id.bind_tv_code)
    TextView tvPhoneCode;
    /**
     * Country-code label on the password form, fed from phoneCodeNormal and hidden in email mode.
     */
    @BindView(R.id.bind_tv_code_normal)
    TextView tvPhoneCodeNormal;

    /**
     * Shown when the password is too short or the server rejects the login, with the server
     * message in the latter case.
     */
    @BindView(R.id.login_tv_error)
    TextView tvError;

    @BindView(R.id.recent_login_cb_eyes)
    CheckBox cbRecentEyes;
    @BindView(R.id.recent_login_tv_error)
    TextView tvRecentError;

    /**
     * Loaded from the saved PORTRAIT, with the default avatar as placeholder.
     */
    @BindView(R.id.img_head)
    ImageView imgRecentHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Password field of the recent panel; the account and country code come from preferences
     * instead of the screen.
     */
    @BindView(R.id.recent_login_editor_pwd)
    EditText recentEditorPwd;




    /**
     * These are mSwitcher child indexes, not mLoginType values. MAIL_LOGIN shares 1 with
     * NORMAL_LOGIN because email login reuses the password form with isMail set.
     */
    public static final int QUICK_LOGIN = 0;
    public static final int NORMAL_LOGIN = 1;
    public static final int MAIL_LOGIN = 1;
    /**
     * Request code for InsLoginActivity. Its RESULT_OK reply carries "uid", which is logged in as
     * third-party type 5.
     */
    private static final int REQUEST_LONG_INS = 0x201;
    /**
     * Created in initView; it receives the Facebook result through onActivityResult.
     */
    private CallbackManager mCallbackManager;
    private CodeWindow mCodeWindow;
    /**
     * Set only once Weibo login starts; from then on onActivityResult passes every result to it.
     */
    private SsoHandler ssoHandler;
    private Tencent tencent;
    /**
     * Keeps the first Weibo token received; later successes do not replace it.
     */
    private Oauth2AccessToken mAccessToken;
    /**
     * 第三方登录的uid
     */
    private String uid;
    /**
     * Current mode in the TYPE_ numbering, which differs from the mSwitcher indexes.
     */
    private int mLoginType;
    /**
     * True when a phone number was saved by an earlier login; it decides whether back leads to the
     * recent panel.
     */
    private boolean hasRecent = false;
    public static final int RECENT_LOGIN = 1;
    /**
     * For example, TYPE_MAIL_LOGIN (2) still displays mSwitcher child 1, and TYPE_QUICK_LOGIN (3)
     * displays child 0.
     */
    public static final int TYPE_QUICK_LOGIN = 3;
    public static final int TYPE_NORMAL_LOGIN = 1;
    public static final int TYPE_MAIL_LOGIN = 2;
    public static final int TYPE_RECENT_LOGIN = 0;
    public static final int TYPE_REGISTER = 4;
    /**
     * Mode before the last switch; onBackPressed returns to the recent panel when this was
     * TYPE_RECENT_LOGIN.
     */
    private int mOldLoginType;
    /**
     * 0x0B is 11, the request code for VerifyCodeActivity; the reply's "type" chooses the
     * mSwitcher child.
     */
    public static final int VERIFY_CODE = 0x0B;


    /**
     * Last third-party login request built by requestLogin.
     */
    private Observable<BaseResult<UserInfoResult>> observable;
    /**
     * phoneCode belongs to the code panel and phoneCodeNormal to the password form. Both start at
     * "86" and the picker sets both to the same value.
     */
    private String phoneCode, phoneCodeNormal;
    /**
     * From the "logout" extra. When true, a successful login opens HomePageActivity even if is_flg
     * is false.
     */
    private boolean isLogout = false;
    /**
     * Switches the password form between phone and email, which changes the endpoint, the param
     * field filled and the account check.
     */
    private boolean isMail = false;

    @Override
    protected void getIntentData() {
        // A missing "type" extra gives NORMAL_LOGIN (1).
        Intent intent = getIntent();
        if (null != intent) {
            mLoginType = intent.getIntExtra("type", NORMAL_LOGIN);
            isLogout = intent.getBooleanExtra("logout", false);
        }
    }
    /**
     * A new login request for the running screen: it leaves the recent panel, saves the old mode
     * for back handling, and shows the mSwitcher child given by the new "type", defaulting to 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            rSwitcher.setDisplayedChild(0);
            mOldLoginType = mLoginType;
            mLoginType = intent.getIntExtra("type", NORMAL_LOGIN);
            isMail = false;
            mSwitcher.setDisplayedChild(mLoginType);
            //判断header文本
            if (!headerText.getText().equals(R.string.login_with_phone_pwd)) {
                // Puts the password form in phone mode: email links hidden, phone links and the
                // third-party row shown, fields cleared, phone hint and phone input type.
                loginByPhonePwd.setVisibility(View.GONE);
                mailLoginForgetPwd.setVisibility(View.GONE);
                loginTvMail.setVisibility(View.VISIBLE);
                tvLoginForgetPwd.setVisibility(View.VISIBLE);
                tvQuickLogin.setVisibility(View.VISIBLE);
                thirdLoginView.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.VISIBLE);
                editorAccount.setText("");
                editorPwd.setText("");
                headerText.setText(R.string.login_with_phone_pwd);
                tvPhoneCodeNormal.setVisibility(View.VISIBLE);
                editorAccount.setHint(R.string.enter_the_phone);
                editorAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }
        // With loginFlg "1", which is also the default, the toolbar ends up hidden whatever the
        // block above set.
        if (PreferenceUtil.getString("loginFlg", "1").equals("1")) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both codes start at 86 and change only through the picker result.
        phoneCodeNormal = "86";
        phoneCode = "86";
        // Must exist before loginFaceBook registers its callback and before onActivityResult
        // forwards results to it.
        mCallbackManager = CallbackManager.Factory.create();

        mSwitcher.setDisplayedChild(NORMAL_LOGIN);

        // A saved PHONE means an earlier login. The recent panel then shows the saved USERNAME and
        // PORTRAIT, and back handling treats that panel as the start.
        if (!TextUtils.isEmpty(PreferenceUtil.getString("PHONE", ""))) {
            hasRecent = true;
            rSwitcher.setDisplayedChild(1);
            mLoginType = TYPE_RECENT_LOGIN;
            mToolbar.setVisibility(View.VISIBLE);
            tvUserName.setText(PreferenceUtil.getString("USERNAME", ""));
            GlideUtil.loadCircleImageWithPlaceholder(this, PreferenceUtil.getString("PORTRAIT", ""),
                    R.mipmap.icon_default_avatar, imgRecentHead);
        } else {
            mLoginType = TYPE_NORMAL_LOGIN;
            rSwitcher.setDisplayedChild(0);
        }
        addLayoutListener(rSwitcher, recentEditorPwd);

        if (PreferenceUtil.getString("loginFlg", "1").equals("1")) {
            mToolbar.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void addListener() {



        // The link opens the code panel in register mode through backAction.
        tvNoAccount.setOnClickListener(view ->
            backAction(TYPE_REGISTER)
        );

        cbEyes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editorPwd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });

        cbRecentEyes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            recentEditorPwd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });

        editorPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Quick login is enabled from six characters: 5 characters keep the button off, 6
                // turn it on.
                btnQuickLogin.setEnabled(s.length() >= 6);
            }
        });

        // Both fields share one watcher because the button depends on both.
        editorAccount.addTextChangedListener(pwdLoginTextWatch);
        editorPwd.addTextChangedListener(pwdLoginTextWatch);

        recentEditorPwd.addTextChangedListener(rPwdLoginTextWatch);

    }


    /**
     * Enables the login button only while both account and password are non-empty. The
     * six-character minimum is checked later, in doNormalLogin.
     */
    private TextWatcher pwdLoginTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(editorAccount.getText())||TextUtils.isEmpty(editorPwd.getText())) {
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setEnabled(true);
            }
        }
    };

    /**
     * Enables recent login once its password is non-empty; doRecentLogin checks the six-character
     * minimum.
     */
    private TextWatcher rPwdLoginTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(recentEditorPwd.getText())|| TextUtils.isEmpty(recentEditorPwd.getText())) {
                btnRecentLogin.setEnabled(false);
            } else {
                btnRecentLogin.setEnabled(true);
            }
        }
    };


    @Override
    public void onBackPressed() {
        // loginFlg defaults to "1". With it set and no user logged in, back is swallowed wherever
        // it would leave the screen.
        String flg = PreferenceUtil.getString("loginFlg", "1");

        // On the recent panel, back leaves the screen unless the rule above keeps it.
        if (rSwitcher.getDisplayedChild() == 1) {
            if (flg.equals("1") && !ZaiUKApplication.isUserLogin()) {
                return;
            }
            finish();
        }
        // A panel opened from the recent one returns to it.
        if (hasRecent&& mOldLoginType == TYPE_RECENT_LOGIN) {
            backAction(TYPE_RECENT_LOGIN);
        } else {
            // On the password form, email mode returns to phone mode. Phone mode goes to the
            // recent panel if one exists; otherwise it leaves under the loginFlg rule.
            if (mSwitcher.getDisplayedChild() == 1) {

                if (isMail) {
                    backAction(TYPE_NORMAL_LOGIN);
                } else {
                    if (hasRecent) {
                        backAction(TYPE_RECENT_LOGIN);
                    } else {
                        if (flg.equals("1") && !ZaiUKApplication.isUserLogin()) {
                            return;
                        }
                        finish();
                    }
                }
            } else {
                // On the code panel, back shows the password form.
                mSwitcher.setDisplayedChild(NORMAL_LOGIN);
            }
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key-up is routed to onBackPressed. Every key-up returns true, so none reaches
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Single panel switcher. It saves the current mode as mOldLoginType and shows the register
     * link and toolbar by default. Each case then sets mLoginType and the switcher children, and
     * an unknown type closes the screen.
     */
    private void backAction(int type) {
        String flg = PreferenceUtil.getString("loginFlg", "1");
        mOldLoginType = mLoginType;
        tvNoAccount.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.VISIBLE);
        switch (type) {
            // Quick login and register both show mSwitcher child QUICK_LOGIN (0); only codeTitle,
            // mLoginType and the register link tell them apart.
            case TYPE_QUICK_LOGIN:
                mLoginType = TYPE_QUICK_LOGIN;
                tvNoAccount.setVisibility(View.GONE);
                codeTitle.setText(getResources().getString(R.string.phone_quick_login));
                rSwitcher.setDisplayedChild(0);
                mSwitcher.setDisplayedChild(QUICK_LOGIN);
                break;
            case TYPE_NORMAL_LOGIN:
                // Without a recent account and with loginFlg "1", the toolbar is hidden at this
                // point.
                if (!hasRecent){
                    if (flg.equals("1")){
                        mToolbar.setVisibility(View.GONE);}
                }
                // Restores the bottom layout that email mode hides.
                bottom_layout.setVisibility(View.VISIBLE);
                mLoginType = TYPE_NORMAL_LOGIN;
                rSwitcher.setDisplayedChild(0);
                mSwitcher.setDisplayedChild(TYPE_NORMAL_LOGIN);
                isMail = false;
                //判断header文本
                if (!headerText.getText().equals(R.string.login_with_phone_pwd)) {
                    loginByPhonePwd.setVisibility(View.GONE);
                    mailLoginForgetPwd.setVisibility(View.GONE);
                    loginTvMail.setVisibility(View.VISIBLE);
                    tvLoginForgetPwd.setVisibility(View.VISIBLE);
                    tvQuickLogin.setVisibility(View.VISIBLE);
                    thirdLoginView.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.VISIBLE);
                    editorAccount.setText("");
                    editorPwd.setText("");
                    headerText.setText(R.string.login_with_phone_pwd);
                    tvPhoneCodeNormal.setVisibility(View.VISIBLE);
                    editorAccount.setHint(R.string.enter_the_phone);
                    editorAccount.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                break;
            // Email login reuses the password form (child 1) with isMail true. It hides the
            // phone-only and third-party controls and switches the account field to email input.
            case TYPE_MAIL_LOGIN:
                bottom_layout.setVisibility(View.GONE);
                mLoginType = TYPE_MAIL_LOGIN;
                rSwitcher.setDisplayedChild(0);
                mSwitcher.setDisplayedChild(TYPE_NORMAL_LOGIN);
                isMail = true;
                //判断header文本
                if (!headerText.getText().equals(R.string.login_with_mail_pwd)) {
                    loginByPhonePwd.setVisibility(View.VISIBLE);
                    mailLoginForgetPwd.setVisibility(View.VISIBLE);
                    loginTvMail.setVisibility(View.GONE);
                    tvLoginForgetPwd.setVisibility(View.GONE);
                    tvQuickLogin.setVisibility(View.GONE);
                    thirdLoginView.setVisibility(View.GONE);
                    mToolbar.setVisibility(View.VISIBLE);
                    editorAccount.setText("");
                    editorPwd.setText("");
                    headerText.setText(R.string.login_with_mail_pwd);
                    tvPhoneCodeNormal.setVisibility(View.GONE);
                    editorAccount.setHint(R.string.enter_the_mail);
                    editorAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                }
                break;
            // Only rSwitcher changes, so mSwitcher keeps whatever child it had beneath the recent
            // panel.
            case TYPE_RECENT_LOGIN:
                mLoginType = TYPE_RECENT_LOGIN;
                rSwitcher.setDisplayedChild(1);
                if (flg.equals("1")){
                    mToolbar.setVisibility(View.GONE);}
                break;
            // Register shows the code panel like quick login, but without the register link and
            // with the register title.
            case TYPE_REGISTER:
                mLoginType = TYPE_REGISTER;
                tvNoAccount.setVisibility(View.GONE);
                codeTitle.setText(getResources().getString(R.string.register));
                rSwitcher.setDisplayedChild(0);
                mSwitcher.setDisplayedChild(QUICK_LOGIN);
                break;
            default:
                finish();
                break;
        }
    }

    @OnClick({R.id.bind_tv_code, R.id.bind_tv_code_normal, R.id.btn_recent_login, R.id.tv_switch_account, R.id.login_tv_mail, R.id.login_by_phone_pwd, R.id.code_login_tv_mail, R.id.login_tv_pwd, R.id.login_tv_forget_pwd, R.id.mail_login_forget_pwd, R.id.login_btn_login, R.id.login_tv_quick_login, R.id.tv_register, R.id.login_btn_quick_login, R.id.login_iv_weibo, R.id.login_iv_wechat, R.id.tv_register_privacy, R.id.tv_privacy, R.id.login_iv_facebook, R.id.login_iv_ins})
    public void onViewClick(View view) {
        switch (view.getId()) {

            //收起键盘，选择区号
            case R.id.bind_tv_code:
            case R.id.bind_tv_code_normal:
                // Focus leaves all edit fields before the picker opens; request code 3 is the one
                // onActivityResult checks for the picker.
                editorAccount.clearFocus();
                editorPhone.clearFocus();
                editorPwd.clearFocus();
                Intent intent = new Intent(this, CityCollageSelectionActivity.class);
                intent.putExtra("type", CityCollageSelectionActivity.TYPE_COUNTRY_CODE);
                startActivityForResult(intent, 3);
                break;

            case R.id.btn_recent_login:
                doRecentLogin();
                break;

            //切换最近登录与手机号登录
            case R.id.tv_switch_account:
                // NORMAL_LOGIN equals TYPE_NORMAL_LOGIN (1), so this opens the phone password
                // form.
                backAction(NORMAL_LOGIN);
                break;

            //切换手机登录与邮箱登录
            case R.id.login_tv_mail:
            case R.id.code_login_tv_mail:
                backAction(TYPE_MAIL_LOGIN);//切换为邮箱登录
                break;

            case R.id.login_iv_facebook:
                loginFaceBook();
                break;
            case R.id.login_iv_ins:
                // The uid comes back in onActivityResult under REQUEST_LONG_INS.
                startActivityForResult(new Intent(this, InsLoginActivity.class), REQUEST_LONG_INS);
                break;
            case R.id.login_iv_wechat:
                //微信登录
                loginWithWechat();
                break;
            case R.id.login_iv_weibo:
                //微博授权登录
                loginWithWeibo();
                break;

            case R.id.tv_register_privacy:
                //跳到用户协议界面
                Intent intentToPrivacy = new Intent(this, WebViewActivity.class);
                intentToPrivacy.putExtra("extra", "https://app.example/agreement/registration");
                startActivity(intentToPrivacy);
                break;

            case R.id.tv_privacy:
                //跳到隐私权政策
                Intent privacy = new Intent(this, WebViewActivity.class);
                privacy.putExtra("extra", "https://app.example/agreement/privacy");
                startActivity(privacy);
                break;

            case R.id.login_tv_forget_pwd:
            case R.id.mail_login_forget_pwd:
                // Passes the form's country code as "extra" and, if the account field is
                // non-empty, its text as "data".
                Intent forgetPwdView = new Intent(this, ForgetPasswordActivity.class);
                forgetPwdView.putExtra("extra", phoneCodeNormal);
                if (!TextUtils.isEmpty(editorAccount.getText()))
                    forgetPwdView.putExtra("data", editorAccount.getText().toString());
                startActivity(forgetPwdView);
                break;

            //切换快速登录与账号密码登录
            case R.id.login_by_phone_pwd:
            case R.id.login_tv_pwd:
                backAction(TYPE_NORMAL_LOGIN);
                break;
            // Opens the code panel directly, without backAction, so codeTitle and the register
            // link keep their previous state.
            case R.id.tv_register:
                rSwitcher.setDisplayedChild(0);
                mOldLoginType = mLoginType;
                mLoginType = TYPE_QUICK_LOGIN;
                mSwitcher.setDisplayedChild(QUICK_LOGIN);
                break;

            case R.id.login_tv_quick_login:
                // 快速登录
                isMail = false;
                backAction(TYPE_QUICK_LOGIN);
                break;
            // An empty phoneCode, which happens when the picker returned no "extra", stops with a
            // toast instead of requesting a code.
            case R.id.login_btn_quick_login:
                // 快速登录 按钮
                if (TextUtils.isEmpty(phoneCode)) {
                    CommonUtils.showShortToast(this, "请选择区号");
                } else {
                    doQuickLogin();
                }
                break;

            // Email mode needs no country code, while phone mode needs phoneCodeNormal.
            case R.id.login_btn_login:
                // 登录按钮
                if (isMail) {
                    doNormalLogin();
                } else {
                    if (TextUtils.isEmpty(phoneCodeNormal)) {
                        CommonUtils.showShortToast(this, "请选择区号");
                    } else {
                        doNormalLogin();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After verification, the reply's "type" picks the mSwitcher child, defaulting to 1.
        if (requestCode == VERIFY_CODE && resultCode == RESULT_OK && null != data) {
            mLoginType = data.getIntExtra("type", NORMAL_LOGIN);
            mSwitcher.setDisplayedChild(mLoginType);
        }
        // Picker result: both codes take the new value, and only the label of the mSwitcher child
        // now showing is refreshed.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                phoneCodeNormal = data.getStringExtra("extra");
                phoneCode = data.getStringExtra("extra");
                if (mSwitcher.getDisplayedChild() == 1) {
                    tvPhoneCodeNormal.setText(String.format("+ %s", phoneCodeNormal));
                } else {
                    tvPhoneCode.setText(String.format("+ %s", phoneCode));
                }
            }
        } else if (requestCode == REQUEST_LONG_INS) {
            // Ins登录
            if (resultCode == RESULT_OK) {
                // An empty uid is ignored; any other uid logs in as third-party type 5.
                String uid = data.getStringExtra("uid");
                if (!TextUtils.isEmpty(uid)) {
                    doLogin(uid, 5);
                }
            }
        }
        // Every result also goes to the Weibo and Facebook handlers, since their login flows
        // answer through this method.
        if (null != ssoHandler) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 快速登录
     */
    @Override
    public void doQuickLogin() {
        // The button stays off and the loading dialog stays up until the callback runs; both
        // branches undo them.
        btnQuickLogin.setEnabled(false);
        showLoadingDialog();
        // Requests a type 1 code for phoneCode and the trimmed phone. On success,
        // VerifyCodeActivity opens with the phone, 22, no third-party type or id, phoneCode and
        // VERIFY_CODE, so its reply returns to onActivityResult.
        CommonUtils.getVCode(phoneCode, editorPhone.getText().toString().trim(), 1, new ApiObserver.RequestCallback<String>() {
            @Override
            public void onSucceed(String data) {
            hideLoadingDialog();
            btnQuickLogin.setEnabled(true);
            VerifyCodeActivity.actionIntent(LoginActivity.this, editorPhone.getText().toString()
                , 22, 0, null, phoneCode, VERIFY_CODE);
            CommonUtils.showVCode(ZaiUKApplication.getContext(), data);
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                hideLoadingDialog();
                btnQuickLogin.setEnabled(true);
                CommonUtils.showShortToast(LoginActivity.this, e.getMessage());
            }
        });
    }

    /**
     * 最近登录
     */
    public void doRecentLogin() {
        // At least six password characters are needed; a shorter password only shows tvRecentError
        // and sends no request.
        Editable pwd = recentEditorPwd.getText();

        if (pwd != null && pwd.length() >= 6) {
            tvRecentError.setVisibility(View.GONE);
            showLoadingDialog();
            //拼装post请求体
            LoginParam param = new LoginParam();
            // The account and country code come from the values saved by an earlier login; the
            // password goes through CommonUtils.encrypt first.
            param.setPassword(CommonUtils.encrypt(pwd.toString().trim()));
            param.setAccount(PreferenceUtil.getString("PHONE", ""));
            param.setCountry_code(PreferenceUtil.getString("COUNTRY_CODE", ""));
            // The sign is set last, so it is computed from the already filled param.
            param.setSign(CommonUtils.getMapParams(param));
            Observable<BaseResult<UserInfoResult>> observable = ApiRetrofitClient.buildApi()
                    .getUserInfo("auth/login", CommonUtils.getPostMap(param));
            mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<UserInfoResult>() {
                    @Override
                    public void onSucceed(UserInfoResult data) {
                        hideLoadingDialog();
                        tvRecentError.setVisibility(View.GONE);
                        // The country code saved earlier is put on the returned user before
                        // saveUser stores it.
                        data.getUser().setCountryCode(PreferenceUtil.getString("COUNTRY_CODE", ""));
                        ZaiUKApplication.saveUser(data.getUser());
                        ToastUtil.show(LoginActivity.this, "登录成功");
                        // Push is set up only after the user is saved.
                        PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
                        PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
                        // isFinish (default true) just closes the screen. When it is false, it is
                        // reset to true, and HomePageActivity opens first if is_flg (default true)
                        // or isLogout is set. For example, isFinish false, is_flg false and
                        // isLogout true opens home and then finishes.
                        if (PreferenceUtil.getBoolean("isFinish", true)) {
                            finish();
                        }else {
                            PreferenceUtil.save("isFinish", true);
                            if (PreferenceUtil.getBoolean("is_flg", true) || isLogout) {
                                Intent intent = new Intent();
                                intent.setClass(LoginActivity.this, HomePageActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }

                    }
                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        hideLoadingDialog();
                        // The server message appears in tvRecentError.
                        tvRecentError.setVisibility(View.VISIBLE);
                        tvRecentError.setText(e.getMessage());
                    }
            });
            // Returning here skips the short-password error below.
            ApiRetrofitClient.doOption(observable, mApiObserver);
            return;
        }
        tvRecentError.setVisibility(View.VISIBLE);
    }


    /**
     * 普通登录
     */
    @Override
    public void doNormalLogin() {
        Editable account = editorAccount.getText();
        Editable pwd = editorPwd.getText();

        // Phone mode needs a non-blank account; email mode needs an account containing '@'. For
        // example, "a@b" passes, while "ab" shows the email toast.
        if (!isMail) {
            if (account == null || TextUtils.isEmpty(account.toString().trim())) {
                CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_phone));
                return;
            }
        } else {
            if (account == null || !account.toString().contains("@")) {
                CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_correct_email));
                return;
            }
        }
        // Same six-character rule as recent login; a shorter password shows tvError with whatever
        // text it last held.
        if (pwd != null && pwd.length() >= 6) {
            tvError.setVisibility(View.GONE);
            showLoadingDialog();
            //拼装post请求体
            LoginParam param = new LoginParam();
            param.setPassword(CommonUtils.encrypt(pwd.toString().trim()));
            // Phone mode sends the account and phoneCodeNormal; email mode sends only the email,
            // with no country code.
            if (!isMail) {
                param.setAccount(account.toString().trim());
                param.setCountry_code(phoneCodeNormal);
            } else {
                param.setEmail(account.toString().trim());
            }
            param.setSign(CommonUtils.getMapParams(param));
            Observable<BaseResult<UserInfoResult>> observable;
            // Email mode posts to auth/emailLogin, phone mode to auth/login.
            if (isMail) {
                observable = ApiRetrofitClient.buildApi()
                        .getUserInfo("auth/emailLogin", CommonUtils.getPostMap(param));
            } else {
                observable = ApiRetrofitClient.buildApi()
                        .getUserInfo("auth/login", CommonUtils.getPostMap(param));
            }

            mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<UserInfoResult>() {
                    @Override
                    public void onSucceed(UserInfoResult data) {
                        hideLoadingDialog();
                        tvError.setVisibility(View.GONE);
                        // phoneCodeNormal is stored on the user in both modes.
                        data.getUser().setCountryCode(phoneCodeNormal);
                        ZaiUKApplication.saveUser(data.getUser());
                        ToastUtil.show(LoginActivity.this, "登录成功");
                        PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
                        PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
                        // Same exit rules as in doRecentLogin.
                        if (PreferenceUtil.getBoolean("isFinish", true)) {
                            finish();
                        }else {
                            PreferenceUtil.save("isFinish", true);
                            if (PreferenceUtil.getBoolean("is_flg", true) || isLogout) {
                                Intent intent = new Intent();
                                intent.setClass(LoginActivity.this, HomePageActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        hideLoadingDialog();
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(e.getMessage());
                    }
            });
            ApiRetrofitClient.doOption(observable, mApiObserver);
            return;
        }
        tvError.setVisibility(View.VISIBLE);
    }


    private void loginWithWechat() {
        // Creates and registers the WeChat API object in ZaiUKApplication.wxapi on every call.
        ZaiUKApplication.wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        ZaiUKApplication.wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Without the WeChat app installed, only a long toast is shown.
        if (ZaiUKApplication.wxapi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login_with_wechat";
            ZaiUKApplication.wxapi.sendReq(req);
            // The screen closes right after the request is sent; nothing in this class receives
            // the WeChat reply.
            finish();
        } else {
            CommonUtils.showLongToast(this, "您未安装微信客户端，暂时无法使用微信登录");
        }
    }


    @Override
    public void finish() {
        // Every finish passes through here. With loginFlg "1" and a logged-in user,
        // HomePageActivity starts before the screen closes.
        String flg = PreferenceUtil.getString("loginFlg", "1");
        if (flg.equals("1") && ZaiUKApplication.isUserLogin()) {
            startActivity(this, HomePageActivity.class);
        }
        super.finish();
    }

    private void loginWithWeibo() {
        // Installs the Weibo SDK with the app key, redirect page and scope list before
        // authorising.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email," +
                "direct_messages_read," +
                "direct_messages_write," +
                "friendships_groups_read," +
                "friendships_groups_write," +
                "statuses_to_me_read," +
                "follow_app_official_microblog," +
                "invitation_write"));
        // Kept in a field so onActivityResult can pass it the authorisation result.
        ssoHandler = new SsoHandler(this);
        WbAuthListener authListener = new WbAuthListener() {
            @Override
            public void onSuccess(final Oauth2AccessToken token) {

                // Updates fields and starts the login request on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null == mAccessToken) {
                            mAccessToken = token;
                        }
                        uid = token.getUid();
                        // Only a valid session is saved with AccessTokenKeeper and logged in as
                        // third-party type 3; an invalid one shows a toast.
                        if (token.isSessionValid()) {
                            //保存
                            AccessTokenKeeper.writeAccessToken(LoginActivity.this, token);
                            doLogin(uid, 3);
                        } else {
                            CommonUtils.showShortToast(LoginActivity.this, "授权失败，请稍后再试");
                        }
                    }
                });
            }

            @Override
            public void cancel() {
                CommonUtils.showShortToast(LoginActivity.this, "您已取消授权");
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                CommonUtils.showShortToast(LoginActivity.this, errorMessage.getErrorMessage());
            }
        };
        ssoHandler.authorize(authListener);
    }


    private void loginWithQQ() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", ZaiUKApplication.getContext());
        if (!tencent.checkSessionValid("YOUR_QQ_APP_ID")) {
            IUiListener iUiListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    uid = tencent.getOpenId();
                    if (null != uid && !"".equals(uid.trim())) {
                        doLogin(uid, 1);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    CommonUtils.showShortToast(LoginActivity.this, "验证失败,请稍后再试");
                }

                @Override
                public void onCancel() {
                    CommonUtils.showShortToast(LoginActivity.this, "您已取消授权");
                }
            };
            tencent.login(this, "get_user_info", iUiListener);
        } else {
            JSONObject jsonObject = tencent.loadSession("YOUR_QQ_APP_ID");
            tencent.initSessionCache(jsonObject);

            //获取 openID
            uid = tencent.getOpenId();

            if (null != uid && !"".equals(uid)) {
                doLogin(uid, 1);
            }
        }
    }


    public void loginFaceBook() {
        // Only public_profile is requested.
        List<String> permissionsFace = Arrays.asList("public_profile");
        LoginManager.getInstance().logInWithReadPermissions(this, permissionsFace);

        // The callback is registered on mCallbackManager, which receives the result through
        // onActivityResult.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The access-token string is sent as the third-party id with type 4. A missing or
                // empty token shows an error toast.
                if (loginResult != null && loginResult.getAccessToken() != null
                        && !TextUtils.isEmpty(loginResult.getAccessToken().getToken())) {
                    String userId = loginResult.getAccessToken().getToken();
                    LoginActivity.this.doLogin(userId, 4);
                } else {
                    CommonUtils.showShortToast(LoginActivity.this.mBaseActivity, "登陆异常,请稍后重试");
                }
            }
            @Override
            public void onError(FacebookException error) {
                CommonUtils.showShortToast(LoginActivity.this.mBaseActivity, "登陆异常,请稍后重试");
            }

            // Cancelling shows nothing.
            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * 第三方登录，进行关联
     *
     * @param uid 登录的uid
     * @param thirdPartType 登录的第三方类型
     */
    private void doLogin(String uid, int thirdPartType) {
        showLoadingDialog();
        // Saves the uid under a preference key chosen by type, for example type 4 under fb_au;
        // other types save nothing.
        switch (thirdPartType) {
            case 1:
                PreferenceUtil.save("q_au", uid);
                break;
            case 2:
                PreferenceUtil.save("w_au", uid);
                break;
            case 3:
                PreferenceUtil.save("s_au", uid);
                break;
            case 4:
                PreferenceUtil.save("fb_au", uid);
                break;
            case 5:
                PreferenceUtil.save("ins_au", uid);
                break;
            default:
                break;
        }
        //请求服务端
        this.uid = uid;
        // this.uid is set just above so a failed request can hand it to BindPhoneActivity.
        ThirdLoginParam param = new ThirdLoginParam();
        param.setThird_id(uid);
        param.setType(thirdPartType);
        // The sign is set after the id and type, so it covers both.
        param.setSign(CommonUtils.getMapParams(param));
        // from 2 marks a third-party call, the only case in which errorCode 100 leads to phone
        // binding.
        requestLogin("auth/thirdLogin", CommonUtils.getPostMap(param), 2, thirdPartType);

    }



    /**
     * 登录公共代码
     *
     * @param url 请求的url
     * @param map 请求参数
     * @param from 请求来源，2为第三方登录
     * @param usageType 第三方类型
     */
    private void requestLogin(String url, Map<String, Object> map, int from, int usageType) {

        showLoadingDialog();
        // Stored in the observable field; the observer is built inline below.
        observable = ApiRetrofitClient.buildApi().getUserInfo(url, map);

        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<UserInfoResult>() {
            @Override
            public void onSucceed(UserInfoResult data) {
                hideLoadingDialog();
                // A response without a user counts as a failed login.
                if (null == data.getUser()) {
                    CommonUtils.showShortToast(LoginActivity.this, "登录失败，请稍后再试");
                } else {
                    PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
                    PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
                    // An mLoginType equal to QUICK_LOGIN (0) takes phoneCode; any other mode takes
                    // phoneCodeNormal.
                    if (mLoginType == QUICK_LOGIN) {
                        data.getUser().setCountryCode(phoneCode);
                    } else {
                        data.getUser().setCountryCode(phoneCodeNormal);
                    }
                    ZaiUKApplication.saveUser(data.getUser());
                    ToastUtil.show(LoginActivity.this, "登录成功");
                    // A non-empty my_save preference means uploadPushID runs and the screen
                    // closes, skipping the isFinish handling.
                    if (!TextUtils.isEmpty(PreferenceUtil.getString("my_save", "").trim())) {
                        uploadPushID();
                        finish();
                    } else {
                        if (PreferenceUtil.getBoolean("isFinish", true)) {
                            finish();
                        }else {
                            PreferenceUtil.save("isFinish", true);
                            if (PreferenceUtil.getBoolean("is_flg", true) || isLogout) {
                                Intent intent = new Intent();
                                intent.setClass(LoginActivity.this, HomePageActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                        // is_flg is cleared after this login, so later ones open HomePageActivity
                        // only when isLogout is set.
                        PreferenceUtil.save("is_flg", false);
                    }
                }
            }

            @Override
            public void onFailed(Throwable error, int errorCode) {
                hideLoadingDialog();
                // errorCode 100 on a third-party login opens BindPhoneActivity with the type and
                // uid so a phone can be bound to that account. With any other from value it shows
                // nothing, and other errors show the server message.
                if (errorCode == 100) {
                    if (from == 2) {
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        intent.putExtra("type", usageType);
                        intent.putExtra("id", uid);
                        startActivity(intent);
                    }
                } else {
                    CommonUtils.showShortToast(LoginActivity.this, error.getMessage());
                }
            }
        }));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login2;
    }
}
