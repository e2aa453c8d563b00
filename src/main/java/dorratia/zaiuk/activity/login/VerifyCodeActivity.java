/*
 * Screen where the user enters the SMS code sent to a phone number. It reads the phone, country
 * code, flow type and any third-party id from the starting intent, then shows the number and
 * starts a 60-second countdown that locks resending. The code editor's listener enables submit
 * only when the code is complete. Submit either logs in by code or binds a third-party id. When
 * the server has no user, or returns error code 100, action() hands phone and country code to
 * password setup. A login that returns a user saves it and opens the home screen, unless the
 * intent asked for the screen just to finish.
 */
package dorratia.zaiuk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.rey.vcodeedittext.VCodeEditor;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.QuickLoginParam;
import dorratia.zaiuk.api.param.auth.RegisterParam;
import dorratia.zaiuk.api.param.auth.ThirdBindParam;
import dorratia.zaiuk.api.param.auth.ThirdRegisterParam;
import dorratia.zaiuk.api.result.UserInfoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.service.PushIntentService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.utils.ToastUtil;

import io.reactivex.Observable;

public class VerifyCodeActivity extends BaseActivity {

    /**
     * Filled in by VerifyCodeActivity_ViewBinding once the layout is set, and nulled again when it
     * unbinds.
     */
    @BindView(R.id.verify_tv_resent) TextView tvResent;
    @BindView(R.id.vcode_editor) VCodeEditor editorVCode;
    @BindView(R.id.verify_tv_state) TextView tvState;
    @BindView(R.id.verify_btn_submit) TextView btnSubmit;

    private String phone; //手机号
    private int type; // TYPE_LOGIN 或 TYPE_REGISTER
    /**
     * Copied from the editor on every edit. The code-checking methods read it from the editor
     * again before sending.
     */
    private String vCode;
    private CountDownTimer mTimer; //倒计时
    /**
     * These flow values also go into RegisterParam.setType in action(), so they are passed on and
     * not only compared.
     */
    public static final int TYPE_REGISTER = 2;
    public static final int TYPE_LOGIN = 22;
    private String countryCode;
    /**
     * thirdId and thirdType are read from the intent only for TYPE_REGISTER. In other flows they
     * stay null and 0.
     */
    private String thirdId;
    private int thirdType;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_verify_code;
    }

    /**
     * The extras use short keys: "extra" holds the phone, "data" the country code, "data_type" the
     * third-party type and "id" the third-party id. The result comes back to the caller under
     * requestCode. The "finish" extra is not set here, so isFinish is false for intents built by
     * this method.
     */
    public static void actionIntent(Activity mContext, String phone,int type,int thirdType,String thirdId,String country_code,int requestCode){
        Intent intent = new Intent(mContext, VerifyCodeActivity.class);
        intent.putExtra("extra", phone);
        intent.putExtra("data", country_code);
        intent.putExtra("data_type", thirdType);
        intent.putExtra("type", type);
        intent.putExtra("id", thirdId);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * When true, a successful login saves the user and only finishes, which returns to the caller
     * without opening the home screen.
     */
    private boolean isFinish;

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            isFinish = intent.getBooleanExtra("finish", false);
            phone = intent.getStringExtra("extra");
            // A missing "type" extra falls back to the login flow.
            type = intent.getIntExtra("type", TYPE_LOGIN);
            countryCode = intent.getStringExtra("data");
            if (type == TYPE_REGISTER){
                thirdId = intent.getStringExtra("id");
                thirdType = intent.getIntExtra("data_type",0);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the number with its prefix; for example, country code "44" and phone "123" display
        // as "+44 123".
        tvState.setText("+"+countryCode+" "+phone);
        String text = type == TYPE_LOGIN ? getResources().getString(R.string.login) : getResources().getString(R.string.next_steps);
        btnSubmit.setText(text);
        initTimer();
        // Resend stays locked until the countdown's onFinish unlocks it. initTimer must run before
        // start, or mTimer is null.
        tvResent.setEnabled(false);
        tvResent.setClickable(false);
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    @Override
    protected void addListener() {
        editorVCode.addOnCompleteListener(new VCodeEditor.OnEditingListener() {
            @Override
            public void onEditing(String input, boolean isComplete) {
                // The submit button follows the editor's completeness, so a partly typed code
                // cannot be submitted.
                btnSubmit.setEnabled(isComplete);
                vCode = input;
            }
        });
    }

    @OnClick({R.id.verify_tv_resent, R.id.verify_btn_submit, R.id.tv_pwd_login})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.verify_tv_resent:
                resentVCode();
                break;
            case R.id.verify_btn_submit:
                // Submit goes through quickLogin, which handles both an existing account and the
                // register path via error code 100; with a third-party id the code binds that id.
                SoftInputHandleUtil.hideSoftKeyboard(editorVCode);
                if (!TextUtils.isEmpty(thirdId)) {
                    doVerifyCode();
                } else {
                    quickLogin();
                }
                break;
            case R.id.tv_pwd_login:
                // Password login opens on top of this screen; this screen is not finished.
                startActivity(new Intent(this, LoginActivity.class).putExtra("type", 1));
                break;

        }
    }

    private void initTimer() {
        // Counts 60000 ms in 1000 ms steps. A tick with 59000 ms left shows 59 in the count_down
        // text.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvResent.setText(String.format(getResources().getString(R.string.count_down), (int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvResent.setClickable(true);
                tvResent.setEnabled(true);
                tvResent.setText(getResources().getString(R.string.resent));
            }
        };
    }

    private void resentVCode() {
        showLoadingDialog();
        // Chooses the code type: register sends 10, otherwise an empty thirdId sends 1, and any
        // other case sends thirdType. For example, a plain login sends 1.
        int type = this.type == TYPE_REGISTER ? 10: TextUtils.isEmpty(thirdId) ? 1 :thirdType;
        mApiObserver = CommonUtils.getVCode(countryCode,phone, type, new ApiObserver.RequestCallback<String>() {
            @Override
            public void onSucceed(String data) {
                // After a successful resend the countdown restarts from 60 seconds, and the label
                // is made unclickable again until onFinish.
                if (mTimer != null) mTimer.start();
                hideLoadingDialog();
                tvResent.setClickable(false);
                CommonUtils.showVCode(ZaiUKApplication.getContext(), data);
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                CommonUtils.showShortToast(VerifyCodeActivity.this, throwable.getMessage());
                // After a failed resend the label stays clickable so the user can try again right
                // away.
                tvResent.setClickable(true);
                hideLoadingDialog();
            }
        });
    }

    private void doVerifyCode() {

        // The check uses the value mirrored by the listener; the text is then read from the editor
        // again before it is sent.
        if (TextUtils.isEmpty(vCode)) {
            CommonUtils.showShortToast(VerifyCodeActivity.this, getResources().getString(R.string.enter_the_v_code));
            return;
        }

        showLoadingDialog();
        vCode = editorVCode.getText();

        // With a third-party id the code goes straight into the bind request. Otherwise it is
        // verified alone first, and only success moves on to action().
        if (!TextUtils.isEmpty(thirdId)){
            doBind(thirdId,phone,countryCode,vCode);
        }else
            CommonUtils.verifyVCode(countryCode, phone, vCode, new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed(Object data) {

                    hideLoadingDialog();
                    //验证
                    action();
                }

                @Override
                public void onFailed(Throwable throwable, int errorCode) {
                    hideLoadingDialog();
                    CommonUtils.showShortToast(VerifyCodeActivity.this, throwable.getMessage());
                }
            });

    }

    private void quickLogin() {
        // This method reads the editor directly instead of vCode, so it does not depend on the
        // listener having fired.
        if (TextUtils.isEmpty(editorVCode.getText())) {
            CommonUtils.showShortToast(this, R.string.enter_the_v_code);
            return;
        }
        ZaiUKApplication.hideIme(editorVCode);
        QuickLoginParam param = new QuickLoginParam();
        param.setAccount(phone);
        param.setVcode(editorVCode.getText());
        param.setCountry_code(countryCode);
        // The sign is computed after account, code and country code are set, so getMapParams sees
        // the filled-in param.
        param.setSign(CommonUtils.getMapParams(param));
        // The request is only built here; doOption at the end of this method subscribes
        // mApiObserver to it.
        Observable<BaseResult<UserInfoResult>> observable = ApiRetrofitClient.buildApi().quickLogin("auth/v2/quickLogin", CommonUtils.getPostMap(param));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<UserInfoResult>() {

            @Override
            public void onSucceed(UserInfoResult result) {

                hideLoadingDialog();
                // Every successful response resets the "is_flg" preference, whether or not it
                // carries a user.
                PreferenceUtil.save("is_flg",false);
                // A success with no user is treated like an unknown account and goes on to
                // password setup.
                if (result == null || result.getUser() == null){
                    action();
                }else {
                    // The country code typed on the earlier screen is stored on the user before it
                    // is saved app-wide.
                    result.getUser().setCountryCode(countryCode);
                    ZaiUKApplication.saveUser(result.getUser());
                    // If isFinish is set, the screen skips the toast, the push setup and the home
                    // screen, and just closes.
                    if (!isFinish) {
                        ToastUtil.show(VerifyCodeActivity.this, "登录成功");
                        // 注册个推 PushService 和 IntentService
                        PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
                        PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
                        // The home screen opens on a cleared task, and this screen finishes too.
                        startActivityWithClearTask(VerifyCodeActivity.this, HomePageActivity.class);
                    }
                    finish();
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                hideLoadingDialog();
                if (errorCode == 100){
                    // 注册
                    action();
                }else {
                    // Any error other than 100 only shows the server message and leaves the user
                    // on this screen to retry.
                    CommonUtils.showShortToast(VerifyCodeActivity.this, throwable.getMessage());
                }
            }
        });
        ApiRetrofitClient.doOption(observable,mApiObserver);
    }
    /**
     * Checks the code with verifyVCode first and calls quickLogin only if that succeeds. After
     * success the loading dialog is hidden by quickLogin's callbacks, and after failure here.
     */
    private void verifyQuickLoginCode() {
        if (TextUtils.isEmpty(vCode)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_v_code));
            return;
        }

        showLoadingDialog();
        vCode = editorVCode.getText();
        CommonUtils.verifyVCode(countryCode,phone, vCode, new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {

                quickLogin();
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                hideLoadingDialog();
                CommonUtils.showShortToast(VerifyCodeActivity.this, throwable.getMessage());
            }
        });
    }


    private void action() {
        // Login and register both open password setup and fill the application-wide register
        // parameters the later screens read; their type (above zero) sends password setup on to
        // the profile.
        if (TYPE_LOGIN == type) {
            // The login flow creates a fresh RegisterParam with the login type and makes it the
            // app-wide one before it opens password setup.
            RegisterParam param = new RegisterParam();
            param.setCountry_code(countryCode);
            param.setAccount(phone);
            param.setType(type);
            ZaiUKApplication.getInstance().setRegisterParam(param);
            RegisterSetPasswordActivity.actionIntent(this, param,null,0);
        } else if (type == TYPE_REGISTER) {
            // The register flow edits the existing app-wide RegisterParam, so one must have been
            // stored before this runs. The param passed on carries no type.
            ZaiUKApplication.getInstance().getRegisterParam().setCountry_code(countryCode);
            ZaiUKApplication.getInstance().getRegisterParam().setAccount(phone);
            ZaiUKApplication.getInstance().getRegisterParam().setType(type);
            RegisterParam param = new RegisterParam();
            param.setCountry_code(countryCode);
            param.setAccount(phone);
            RegisterSetPasswordActivity.actionIntent(this, param,null,0);
        }else if (thirdType > 0) {
            ZaiUKApplication.getInstance().getRegisterParam().setCountry_code(countryCode);
            ZaiUKApplication.getInstance().getRegisterParam().setAccount(phone);
            ThirdRegisterParam param = new ThirdRegisterParam();
            param.setType(thirdType);
            param.setThird_id(thirdId);
            param.setAccount(phone);
            param.setCountry_code(countryCode);
            RegisterSetPasswordActivity.actionIntent(this, null,param,thirdType);
        }
    }
    /**
     * Binds the third-party id to the phone by code. Success is handled like quickLogin, except
     * that push is not set up and the bind toast appears even when the flow goes on to action().
     */
    private void doBind(String id, String phone, String countrycode, String verifycode) {
        ThirdBindParam param = new ThirdBindParam();
        param.setThird_id(id);
        param.setType(thirdType);
        param.setMobile(phone);
        param.setCountry_code(countrycode);
        param.setVcode(verifycode);
        // The sign is set last so getMapParams sees the id, type, mobile, country code and code.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().bindThirdLogin("auth/thirdBind", CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<UserInfoResult>() {
            @Override
            public void onSucceed(UserInfoResult result) {
                hideLoadingDialog();
                PreferenceUtil.save("is_flg",false);
                if (result == null || result.getUser() == null){
                    action();
                }else {
                    result.getUser().setCountryCode(countrycode);
                    ZaiUKApplication.saveUser(result.getUser());
                    if (!isFinish) {
                        startActivityWithClearTask(VerifyCodeActivity.this, HomePageActivity.class);
                    }
                    finish();
                }
                CommonUtils.showShortToast(VerifyCodeActivity.this, "绑定成功");
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                hideLoadingDialog();
                // Error code 100 opens password setup, and the server message is still shown as a
                // toast.
                if (errorCode == 100){
                    // 注册
                    action();
                }
                CommonUtils.showShortToast(VerifyCodeActivity.this, throwable.getMessage());
            }
        }));
    }

}
