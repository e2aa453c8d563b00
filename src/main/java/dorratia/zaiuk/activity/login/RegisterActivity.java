/*
 * Collects a phone number and dialing code, requests a verification code for them, and on success
 * stores a RegisterParam in the application singleton and opens the verification screen. The
 * dialing code starts as "86" and is replaced by whatever the country-code selection screen
 * returns under request code 3. A text watcher keeps the send button enabled only while the phone
 * field has text. The two other links open LoginActivity with type 2 or type 3.
 */
package dorratia.zaiuk.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.param.auth.RegisterParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {


    @BindView(R.id.tlogo)
    ImageView tlogo;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.code_title)
    TextView codeTitle;
    @BindView(R.id.bind_tv_code)
    TextView bindTvCode;
    @BindView(R.id.login_editor_phone)
    EditText editorPhone;
    @BindView(R.id.login_btn_quick_login)
    TextView btnQuickLogin;
    @BindView(R.id.phone_quick_login)
    TextView phoneQuickLogin;
    @BindView(R.id.code_login_tv_mail)
    TextView codeLoginTvMail;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    //手机区号
    private String phoneCode = "86";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void addListener() {
        editorPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled and clickable both follow the raw length, so whitespace-only input still
                // enables the button even though getVCode sends the trimmed text.
                btnQuickLogin.setEnabled(editorPhone.getText().toString().length() > 0);
                btnQuickLogin.setClickable(editorPhone.getText().toString().length() > 0);
            }
        });
    }

    @OnClick({R.id.login_btn_quick_login, R.id.bind_tv_code, R.id.phone_quick_login, R.id.code_login_tv_mail})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.login_btn_quick_login:
                if (!TextUtils.isEmpty(phoneCode)) {
                    getVCode();
                } else {
                    CommonUtils.showShortToast(this, "请选择区号");
                }
                break;
            case R.id.bind_tv_code:
                //手机区号选择
                editorPhone.clearFocus();
                Intent intent = new Intent(this, CityCollageSelectionActivity.class);
                intent.putExtra("type", CityCollageSelectionActivity.TYPE_COUNTRY_CODE);
                // The request code 3 here must match the check in onActivityResult, or the chosen
                // code is never applied.
                startActivityForResult(intent, 3);
                break;
            case R.id.code_login_tv_mail:
                startActivity(new Intent(mBaseActivity, LoginActivity.class).putExtra("type", 2));

                break;

            case R.id.phone_quick_login:
                startActivity(new Intent(mBaseActivity, LoginActivity.class).putExtra("type", 3));

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave phoneCode and its label unchanged. A null Intent is ignored as
        // well.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            phoneCode = data.getStringExtra("extra");
            // Shows the bare code with a prefix, so "44" is displayed as "+ 44".
            bindTvCode.setText(String.format("+ %s", phoneCode));
        }
    }

    /**
     * 获取验证码
     */
    public void getVCode() {
        // Disabled while the request is pending so it cannot be sent twice. Both callbacks hide
        // the loading dialog and re-enable the button.
        btnQuickLogin.setEnabled(false);
        showLoadingDialog();
        CommonUtils.getVCode(phoneCode, editorPhone.getText().toString().trim(), 1, new ApiObserver.RequestCallback<String>() {
            @Override
            public void onSucceed(String data) {
                hideLoadingDialog();
                btnQuickLogin.setEnabled(true);
                // The param is built only after the code request succeeds and is stored on the
                // application instance. Later registration screens read it from there instead of
                // from Intent extras.
                RegisterParam param = new RegisterParam();
                param.setAccount(editorPhone.getText().toString().trim());
                // The stored country code gets a leading "+" (so "86" becomes "+86"), while the
                // call below passes the bare code and the untrimmed phone text.
                param.setCountry_code("+" + phoneCode);
                ZaiUKApplication.getInstance().setRegisterParam(param);
                VerifyCodeActivity.actionIntent(RegisterActivity.this, editorPhone.getText().toString(), 2,0,null,phoneCode,11);
                CommonUtils.showVCode(ZaiUKApplication.getContext(), data);
            }

            @Override
            public void onFailed(Throwable ex, int resultCode) {
                hideLoadingDialog();
                btnQuickLogin.setEnabled(true);
                // The failure toast shows the exception's own message as its text.
                CommonUtils.showShortToast(RegisterActivity.this, ex.getMessage());
            }
        });
    }

}
