/*
 * Resets a password by phone verification. The user enters a phone number, an SMS code and a new
 * password, can change the country code through CityCollageSelectionActivity, and submits to
 * auth/forgetPassword. The country code and phone number can arrive prefilled from the starting
 * intent. Requesting a code disables the code button, and a 60-second CountDownTimer starts only
 * after the send succeeds; the timer finishing or the send failing re-enables the button. A shared
 * text watcher enables the confirm button only while all three fields have text. changePassword
 * repeats those checks, builds and signs the parameter object, and on success saves the returned
 * user and closes.
 */
package dorratia.zaiuk.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.auth.ForgetPasswordParam;
import dorratia.zaiuk.api.result.UserInfoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 设置新的密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    /**
     * Field for the new password; its visibility is toggled by cbEyes.
     */
    @BindView(R.id.login_editor_pwd)
    EditText editor;
    @BindView(R.id.forgot_tv_confirm)
    TextView tvForget;
    @BindView(R.id.bind_tv_code)
    TextView tvCountryCode;
    @BindView(R.id.forgot_edt_phone)
    EditText edtPhone;
    @BindView(R.id.forgot_tv_vcode)
    TextView tvVcode;
    @BindView(R.id.forget_edt_vcode)
    EditText edtVcode;
    @BindView(R.id.login_cb_eyes)
    CheckBox cbEyes;

    /**
     * Created in initView, started after each successful code send, and cancelled in onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * countryCode starts from the intent's "extra" and is replaced by the picker's result. phone
     * starts from "data" and is overwritten from the field before each request.
     */
    private String countryCode, phone;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // The intent may carry neither extra, in which case both values stay null until the
            // user supplies them.
            countryCode = intent.getStringExtra("extra");
            phone = intent.getStringExtra("data");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This country code text is replaced a few lines below with the default string only when
        // no country code was passed.
        tvCountryCode.setText(String.format(getResources().getString(R.string.code_template), countryCode));
        // The hint is set in code, not in the layout, so this screen reads as setting a new
        // password.
        editor.setHint("设置新密码");
        if (!TextUtils.isEmpty(phone)) {
            edtPhone.setText(phone);
        }
        // The timer must exist before any code request, because the send callback calls
        // mTimer.start() without a null check.
        initTimer();
        if (TextUtils.isEmpty(countryCode)) {
            tvCountryCode.setText(getString(R.string.string_countrycode));
        }
    }

    @Override
    protected void addListener() {
        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                editor.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());
            }
        });
        editor.addTextChangedListener(pwdLoginTextWatch);
        edtPhone.addTextChangedListener(pwdLoginTextWatch);
        edtVcode.addTextChangedListener(pwdLoginTextWatch);
    }

    @OnClick({R.id.forgot_tv_confirm, R.id.forgot_tv_vcode, R.id.bind_tv_code})
    protected void onViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.forgot_tv_confirm:
                changePassword();
                break;
            case R.id.forgot_tv_vcode:      //获取验证码
                // The empty check uses the untrimmed text, so a field holding only spaces passes
                // here; the trimmed value is what gets sent.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    CommonUtils.showShortToast(this, getResources().getString(R.string.enter_your_phone));
                    return;
                }

                phone = edtPhone.getText().toString().trim();
                // The button is disabled before the request so repeated taps cannot send again
                // while one is pending.
                tvVcode.setEnabled(false);
                CommonUtils.getVCode(countryCode, phone, 2, new ApiObserver.RequestCallback<String>() {
                    @Override
                    public void onSucceed(String result) {
                        // The countdown starts only once the code has been sent successfully, so a
                        // failure leaves no timer running.
                        mTimer.start();
                        CommonUtils.showShortToast(ForgetPasswordActivity.this, "验证码发送成功！");
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        tvVcode.setEnabled(true);
                        CommonUtils.showShortToast(ForgetPasswordActivity.this, e.getMessage());
                    }
                });
                break;
            case R.id.bind_tv_code:
                intent = new Intent(this, CityCollageSelectionActivity.class);
                intent.putExtra("type", CityCollageSelectionActivity.TYPE_COUNTRY_CODE);
                // Request code 3 is matched in onActivityResult to read the chosen country code.
                startActivityForResult(intent, 3);
                break;
        }
    }

    private void initTimer() {
        // Runs for 60000 ms with a tick every 1000 ms, updating the button text each second.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds. For example, 45999 ms left shows as 45.
                tvVcode.setText(String.format(getResources().getString(R.string.count_down), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The text is restored and the button re-enabled only here and in the send failure
                // path.
                tvVcode.setText(R.string.get_vcode);
                tvVcode.setEnabled(true);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a running countdown from updating tvVcode after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK && data != null) {
                    String code = data.getStringExtra("extra");
                    if (!TextUtils.isEmpty(code)) {
                        countryCode = code;
                        // The picked code is shown with a "+" prefix and stored for the next code
                        // request and for submission.
                        tvCountryCode.setText(String.format("+%s", countryCode));
                    }
                }
                break;
        }
    }

    private TextWatcher pwdLoginTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three fields must be non-empty. The country code is not part of this check.
            if (!TextUtils.isEmpty(editor.getText())
                    && !TextUtils.isEmpty(edtPhone.getText())
                    && !TextUtils.isEmpty(edtVcode.getText())) {
                tvForget.setEnabled(true);
            } else {
                tvForget.setEnabled(false);
            }
        }
    };

    private void changePassword() {
        // Each check stops at the first failure with a toast, in this order: phone, code,
        // password, length.
        if (TextUtils.isEmpty(edtPhone.getText().toString())) {
            CommonUtils.showShortToast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(edtVcode.getText().toString())) {
            CommonUtils.showShortToast(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(editor.getText().toString())) {
            CommonUtils.showShortToast(this, "请输入新密码");
            return;
        }
        // Passwords shorter than 6 characters are rejected; for example "12345" (length 5) stops
        // here.
        if (editor.getText().toString().length() < 6) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.pwd_length_too_short));
            return;
        }

        phone = edtPhone.getText().toString().trim();
        showLoadingDialog();
        ForgetPasswordParam fp = new ForgetPasswordParam();
        fp.setAccount(phone);
        // The password is trimmed and passed through CommonUtils.encrypt before it is placed in
        // the request.
        fp.setPassword(CommonUtils.encrypt(editor.getText().toString().trim()));
        fp.setVcode(edtVcode.getText().toString().trim());
        fp.setCountry_code(countryCode);
        // The sign is computed from fp after the account, password, code and country code are set,
        // so any field assigned after this line is not part of what getMapParams sees.
        fp.setSign(CommonUtils.getMapParams(fp));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getUserInfo("auth/forgetPassword", CommonUtils.getPostMap(fp)),
                new ApiObserver(new ApiObserver.RequestCallback<UserInfoResult>() {
                                    @Override
                                    public void onSucceed(UserInfoResult userInfoResult) {
                                        hideLoadingDialog();
                                        // If the response has no user, the loading dialog is
                                        // hidden but the screen stays open with no message.
                                        if (userInfoResult.getUser() != null) {
                                            // The country code used on this screen is copied into
                                            // the user before it is saved locally.
                                            userInfoResult.getUser().setCountryCode(countryCode);
                                            ZaiUKApplication.saveUser(userInfoResult.getUser());
                                            CommonUtils.showShortToast(ForgetPasswordActivity.this, "修改成功");
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailed(Throwable e, int errorCode) {
                                        hideLoadingDialog();
                                        CommonUtils.showShortToast(ForgetPasswordActivity.this, e.getMessage());
                                    }
                                }
                ));
    }
}
