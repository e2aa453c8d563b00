/*
 * First step of changing the bound phone. It shows the current number and country code passed in
 * the intent, requests an SMS code for that number, and posts the entered code to
 * setting/oldMobileCheck. On success it starts BindNewPhoneActivity with the country code under
 * request code 333 and finishes itself. The send button is held disabled by a 60-second
 * CountDownTimer that is created once, restarted on each successful send, and cancelled on back,
 * up and destroy.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.setting.CheckOldPhoneParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.utils.CommonUtils;

import io.reactivex.Observable;

/**
 * Description：验证原手机号码界面
 */
public class CheckOldPhoneActivity extends AppCompatActivity {
    /**
     * Set in onCreate and released in onDestroy; after unbind the view fields below are null.
     */
    private Unbinder unbinder;
    //电话号码
    @BindView(R.id.edt_phone)
    EditText etPhone;
    //短信验证码
    @BindView(R.id.edt_vcode)
    EditText etCode;
    //获取短信验证码
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    //标题
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //国家码
    @BindView(R.id.bind_tv_code)
    TextView tvAreaCode;

    /**
     * Current number and country code from the intent; the requests use these, not the text shown
     * in etPhone.
     */
    private String phone;
    private String countryCode;


    //计时器
    private CountDownTimer mTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_old_phone);

        // Must run before toolbar or any other bound view is used.
        unbinder = ButterKnife.bind(this);
        //替换toolbar
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getIntentData();


        //展示手机号码
        if (!TextUtils.isEmpty(phone)) {
            // etPhone shows the code and number together, e.g. "+44 7000" for country code "44"
            // and phone "7000".
            etPhone.setText("+" + countryCode + " " + phone);
        }

        if (!TextUtils.isEmpty(countryCode)) {
            tvAreaCode.setText("+" + countryCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
        if (mTimer != null) mTimer.cancel();
    }


    @OnClick({R.id.tv_send_code, R.id.tv_complete})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()))
                    CommonUtils.showShortToast(this, "请输入手机号");
                getVCode();
                break;
            case R.id.tv_complete:
                // Only the code is validated here; the number always comes from the intent.
                if (TextUtils.isEmpty(etCode.getText().toString().trim()))
                    CommonUtils.showShortToast(this, "请输入验证码");
                else checkVCode();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Cancelling the countdown stops its callbacks before the screen closes.
            if (mTimer != null) mTimer.cancel();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mTimer != null) mTimer.cancel();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when a request started with code 333, the code used for
        // BindNewPhoneActivity, returns RESULT_OK.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            finish();
        }
    }

    //获取传入数据
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("extra");
            countryCode = intent.getStringExtra("countryCode");
        }
    }

    //获取验证码
    private void getVCode() {
        // Disabled before the request so repeated taps cannot send again; re-enabled by onFailed
        // or by the countdown's onFinish.
        tvSendCode.setClickable(false);
        tvSendCode.setEnabled(false);
        // Sends to the intent's phone and countryCode, so editing etPhone does not change where
        // the code goes.
        CommonUtils.getVCode(countryCode, phone, 3, new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // The activity may have been destroyed and unbound before the response arrives; in
                // that case no countdown is started.
                if (tvSendCode == null) return;
                if (mTimer == null)
                    initTimer();
                mTimer.start();
                tvSendCode.setTextColor(ContextCompat.getColor(CheckOldPhoneActivity.this, R.color.colorTheme));
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                tvSendCode.setClickable(true);
                tvSendCode.setEnabled(true);
                CommonUtils.showShortToast(CheckOldPhoneActivity.this, throwable.getMessage());
            }
        });
    }

    // 验证验证码
    private void checkVCode() {
        CheckOldPhoneParam param = new CheckOldPhoneParam();
        param.setCode(etCode.getText().toString());
        param.setMobile(phone);
        // Only code and mobile are set before the sign; no country code is sent with this request.
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult data) {
                Intent intent = new Intent();
                intent.setClass(CheckOldPhoneActivity.this, BindNewPhoneActivity.class);
                // Only the country code is forwarded; with no "extra" phone, BindNewPhoneActivity
                // starts with an empty number field.
                intent.putExtra("countryCode", countryCode);
                startActivityForResult(intent, 333);
                finish();
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                CommonUtils.showShortToast(CheckOldPhoneActivity.this, throwable.getMessage());
            }
        });
        Observable<BaseResult> data = ApiRetrofitClient.buildApi().postData("setting/oldMobileCheck", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(data, mApiObserver);

    }

    // 初始化计时器
    private void initTimer() {
        // Same 60 s total with 1 s ticks as in BindNewPhoneActivity; e.g. 12000 ms left shows
        // "12S".
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvSendCode != null)
                    tvSendCode.setText(String.format("%sS", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Once the minute is up, the send button is restored so a new code can be
                // requested.
                if (tvSendCode != null) {
                    tvSendCode.setText("重新发送");
                    tvSendCode.setClickable(true);
                    tvSendCode.setEnabled(true);
                    tvSendCode.setTextColor(ContextCompat.getColor(CheckOldPhoneActivity.this, R.color.colorTheme));
                }
            }
        };
    }
}
