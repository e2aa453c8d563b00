/*
 * Collects a phone number, requests a verification code for it, and hands off to
 * VerifyCodeActivity, either to link a third-party account or to register. The third-party type
 * and id arrive as the "type" and "id" extras, which LoginActivity sets when a third-party login
 * fails with errorCode 100. countryCode starts at 86, is replaced by the country-code picker's
 * result, and sendVCode reads it together with the typed phone. When VerifyCodeActivity returns
 * RESULT_OK, this screen finishes as well.
 */
package dorratia.zaiuk.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * desc: 绑定手机号：第三方账号首次登录（"type" 第三方类型，"id" 第三方账号）或注册后绑定手机（"data_type"）。
 * 发送验证码后进入 VerifyCodeActivity 完成绑定或注册。
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Request code for the country-code picker; its RESULT_OK reply carries the new code under
     * "extra".
     */
    private static final int REQUEST_CODE = 3;
    /**
     * 0x0B is 11, the request code for VerifyCodeActivity. Its RESULT_OK closes this screen.
     */
    private static final int REQUEST_VERIFY = 0x0B;

    @BindView(R.id.bind_tv_code)
    TextView tvCode;
    @BindView(R.id.bind_editor_phone)
    EditText editorPhone;
    @BindView(R.id.bind_btn_next)
    TextView btnNext;

    /**
     * Without a "type" extra this is 0, meaning no third-party account, and sendVCode then falls
     * back to the registration code type. thirdId may be null.
     */
    private int thirdType;
    private String thirdId;
    /**
     * Shown as "+ 86" until the picker returns another code.
     */
    private String countryCode = "86";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void getIntentData() {
        thirdType = getIntent().getIntExtra("type", 0);
        thirdId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The label always shows "+ " followed by countryCode.
        tvCode.setText(String.format("+ %s", countryCode));
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.bind_tv_code, R.id.bind_btn_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bind_tv_code:
                startActivityForResult(new Intent(this, CityCollageSelectionActivity.class)
                        .putExtra("type", CityCollageSelectionActivity.TYPE_COUNTRY_CODE), REQUEST_CODE);
                break;
            case R.id.bind_btn_next:
                sendVCode();
                break;
            default:
                break;
        }
    }

    private void sendVCode() {
        // The phone is trimmed; an empty one stops with a toast and sends no request.
        final String phone = editorPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_phone));
            return;
        }
        // The button stays disabled until the callback runs, so one tap makes one request; both
        // branches enable it again.
        btnNext.setEnabled(false);
        showLoadingDialog();
        // 第三方绑定时验证码类型为第三方类型，否则为注册（10）
        mApiObserver = CommonUtils.getVCode(countryCode, phone, thirdType > 0 ? thirdType : 10, new ApiObserver.RequestCallback<String>() {
            @Override
            public void onSucceed(String data) {
                hideLoadingDialog();
                btnNext.setEnabled(true);
                CommonUtils.showVCode(ZaiUKApplication.getContext(), data);
                // For example, a Weibo account arrives with thirdType 3: the code is requested
                // with type 3, and VerifyCodeActivity gets TYPE_REGISTER, 3, the id, the country
                // code and REQUEST_VERIFY.
                VerifyCodeActivity.actionIntent(BindPhoneActivity.this, phone, VerifyCodeActivity.TYPE_REGISTER,
                        thirdType, thirdId, countryCode, REQUEST_VERIFY);
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                hideLoadingDialog();
                btnNext.setEnabled(true);
                CommonUtils.showShortToast(BindPhoneActivity.this, e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK picker result with data changes the code and refreshes the label.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            countryCode = data.getStringExtra("extra");
            tvCode.setText(String.format("+ %s", countryCode));
        } else if (requestCode == REQUEST_VERIFY && resultCode == RESULT_OK) {
            // Verification succeeded, so this screen closes as well.
            finish();
        }
    }
}
