/*
 * Screen where the user enters a new phone number and SMS code and posts them to
 * setting/newMobileBind. The area code label starts at +86 and can be replaced by the result of
 * CityCollageSelectionActivity, started with request code 3. Tapping send calls
 * CommonUtils.getVCode with the button disabled, and on success starts a 60-second CountDownTimer
 * that shows the remaining seconds and re-enables the button when it ends. A successful bind sets
 * RESULT_OK and finishes. onDestroy unbinds the views and cancels the countdown.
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
import dorratia.zaiuk.activity.common.CityCollageSelectionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.setting.BindNewPhoneParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.Timer;

/**
 * Description：绑定新手机
 */
public class BindNewPhoneActivity extends AppCompatActivity {
    private Unbinder unbinder;
    @BindView(R.id.bind_tv_code)
    TextView tvAreaCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.edt_phone)
    EditText etPhone;
    @BindView(R.id.edt_vcode)
    EditText etCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Sent with both the verification code request and the bind request; set to 86 in onCreate and
     * replaced only by a non-empty picker result.
     */
    private String countryCode;
    private String phone;
    // 倒计时
    private CountDownTimer mTimer;
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_phone);

        // Must run before toolbar or any other bound field is touched, since they are null until
        // then.
        unbinder = ButterKnife.bind(this);
        //替换toolbar
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getIntentData();

        // This overwrites any countryCode read by getIntentData, so the label starts as "+86" from
        // String.format("+%s", "86"); only onActivityResult changes it later.
        countryCode = "86";
        tvAreaCode.setText(String.format("+%s", countryCode));
        // Prefills the number passed under the "extra" key, if there is one.
        if (!TextUtils.isEmpty(phone))
            etPhone.setText(phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
        // Stops the countdown's callbacks once the screen is gone; onTick and onFinish also skip
        // their work when tvSendCode has been nulled by unbind.
        if (mTimer != null) mTimer.cancel();
    }


    /**
     * Send needs a non-blank phone; complete needs both a non-blank phone and a non-blank code.
     * The checks use trimmed text, so whitespace-only input is rejected, while the untrimmed text
     * is what gets sent.
     */
    @OnClick({R.id.tv_send_code, R.id.tv_complete, R.id.bind_tv_code})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()))
                    CommonUtils.showShortToast(this, "请输入手机号");
                else getVCode();
                break;
            case R.id.tv_complete:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()))
                    CommonUtils.showShortToast(this, "请输入新手机号");
                else if (TextUtils.isEmpty(etCode.getText().toString().trim()))
                    CommonUtils.showShortToast(this, "请输入验证码");
                else bindNewPhone();
                break;
            case R.id.bind_tv_code:
                Intent intent = new Intent(BindNewPhoneActivity.this, CityCollageSelectionActivity.class);
                intent.putExtra("type", CityCollageSelectionActivity.TYPE_COUNTRY_CODE);
                // Request code 3 is matched in onActivityResult, which reads the chosen code from
                // the "extra" string.
                startActivityForResult(intent, 3);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (timer != null) timer.cancel();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.onBackPressed.
        if (timer != null) timer.cancel();
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing intent or an empty "extra" leaves countryCode and the label unchanged;
        // resultCode is not checked for this request.
        if (requestCode == 3) {
            if (data != null) {
                String res = data.getStringExtra("extra");
                if (!TextUtils.isEmpty(res)) {
                    countryCode = res;
                    tvAreaCode.setText(String.format("+%s", res));
                }
            }
        } else if (requestCode == 333 && resultCode == RESULT_OK) {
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
        // Disabled before the request so repeated taps cannot send again; only onFailed or the
        // countdown's onFinish enables it again.
        tvSendCode.setClickable(false);
        tvSendCode.setEnabled(false);
        CommonUtils.getVCode(countryCode, etPhone.getText().toString(), 4, new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // The timer is created once and reused, so a later successful send restarts the
                // full 60 seconds.
                if (mTimer == null)
                    initTimer();
                mTimer.start();
                tvSendCode.setTextColor(ContextCompat.getColor(BindNewPhoneActivity.this, R.color.colorTheme));
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                tvSendCode.setClickable(true);
                tvSendCode.setEnabled(true);
                CommonUtils.showShortToast(BindNewPhoneActivity.this, throwable.getLocalizedMessage());
            }
        });
    }

    // 绑定新手机
    private void bindNewPhone() {
        // Code, mobile and country code are set before setSign, which is computed from this same
        // param object.
        BindNewPhoneParam param = new BindNewPhoneParam();
        param.setCode(etCode.getText().toString());
        param.setMobile(etPhone.getText().toString());
        param.setCountry_code(countryCode);
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult data) {
                CommonUtils.showShortToast(BindNewPhoneActivity.this, "绑定成功");
                // RESULT_OK is set before finish so the activity that started this one receives it
                // in onActivityResult.
                setResult(RESULT_OK);
                finish();
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                CommonUtils.showShortToast(BindNewPhoneActivity.this, throwable.getMessage());
            }
        });
        Observable<BaseResult> data = ApiRetrofitClient.buildApi().postData("setting/newMobileBind", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(data, mApiObserver);
    }

    // 初始化计时器
    private void initTimer() {
        // 60000 ms in total with a tick every 1000 ms; onTick shows whole seconds by integer
        // division, e.g. 45500 ms left gives "45S".
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvSendCode != null)
                    tvSendCode.setText(String.format("%sS", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (tvSendCode != null) {
                    tvSendCode.setText("重新发送");
                    tvSendCode.setClickable(true);
                    tvSendCode.setEnabled(true);
                    tvSendCode.setTextColor(ContextCompat.getColor(BindNewPhoneActivity.this, R.color.colorTheme));
                }
            }
        };
    }
}
