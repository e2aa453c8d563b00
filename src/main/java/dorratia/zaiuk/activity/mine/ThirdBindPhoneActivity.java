/*
 * Lets the user bind a phone number to the account. The user picks a country code on a selection
 * screen, requests a verification code, then submits the phone, the code and the country code to
 * "setting/newMobileBind". countryCode starts at "86", is replaced by the picker's result in
 * onActivityResult, and is read by both sendCode and bindPhone. The send button stays disabled
 * while a code request is pending and during a 60-second countdown run by mTimer. initView must
 * create mTimer before any click, and onDestroy cancels it. On success the bound phone goes back
 * to the caller with RESULT_OK.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.setting.BindNewPhoneParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * desc: 第三方账号绑定手机号（个人资料中还没有手机号时）：输入手机号和验证码完成绑定，绑定的手机号以 "extra" 返回
 */
public class ThirdBindPhoneActivity extends BaseActivity {

    /**
     * Sent with the country-code picker; onActivityResult checks for it before reading the result.
     */
    private static final int REQUEST_CODE = 3;

    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    /**
     * Kept without the plus sign, because the value is sent to the server as is; only the label
     * adds "+".
     */
    private String countryCode = "86";
    private CountDownTimer mTimer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_third_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvAreaCode.setText(String.format("+%s", countryCode));
        // Counts down 60 seconds and ticks once a second; for example 42000 ms remaining shows
        // "42S" through integer division.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(String.format("%sS", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The only place, besides a failed request, that re-enables the button after
                // sendCode disabled it.
                tvSendCode.setText("重新发送");
                tvSendCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.tv_area_code, R.id.tv_send_code, R.id.tv_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area_code:
                startActivityForResult(new Intent(this, CityCollageSelectionActivity.class)
                        .putExtra("type", CityCollageSelectionActivity.TYPE_COUNTRY_CODE), REQUEST_CODE);
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_confirm:
                bindPhone();
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        // Only checks that the phone is non-empty; the number's format is left to the server.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_phone));
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes; onFailed or the
        // timer's onFinish re-enable it.
        tvSendCode.setEnabled(false);
        // The code is requested for the countryCode current at this moment, and the timer starts
        // only once the request succeeds.
        CommonUtils.getVCode(countryCode, etPhone.getText().toString().trim(), 4, new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                mTimer.start();
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                tvSendCode.setEnabled(true);
                CommonUtils.showShortToast(ThirdBindPhoneActivity.this, throwable.getMessage());
            }
        });
    }

    private void bindPhone() {
        final String phone = etPhone.getText().toString().trim();
        // A missing phone and a missing code both show the same verification-code prompt.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(etCode.getText().toString().trim())) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.enter_the_v_code));
            return;
        }
        BindNewPhoneParam param = new BindNewPhoneParam();
        param.setCode(etCode.getText().toString().trim());
        param.setMobile(phone);
        param.setCountry_code(countryCode);
        // The sign is computed from the param's own fields, so it must come after code, mobile and
        // country code are set.
        param.setSign(CommonUtils.getMapParams(param));
        // Both callbacks hide the dialog, so it never stays up after the request ends.
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("setting/newMobileBind", CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(ThirdBindPhoneActivity.this, "绑定成功");
                        // Returns only the local number under "extra", without the country code.
                        setResult(RESULT_OK, new Intent().putExtra("extra", phone));
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errorCode) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(ThirdBindPhoneActivity.this, throwable.getMessage());
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any non-empty "extra" from the picker replaces the code, and
        // a null Intent or empty value keeps the old one.
        if (requestCode == REQUEST_CODE && data != null && !TextUtils.isEmpty(data.getStringExtra("extra"))) {
            countryCode = data.getStringExtra("extra");
            tvAreaCode.setText(String.format("+%s", countryCode));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onTick and onFinish no longer write to the views after the activity is
        // gone.
        mTimer.cancel();
        super.onDestroy();
    }
}
