/*
 * A screen for binding an email address: the user enters an email and a verification code, can
 * request a code, and submits both to the emailEdit endpoint. getIntentData sets showSkip from the
 * intent, and initView uses it to show or hide the skip button. A text watcher on both fields
 * enables the next button only while both are non-empty. A successful code request starts a
 * 60-second countdown on the code button, and the timer is cancelled in onDestroy.
 */
package dorratia.zaiuk.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.GetVCodeParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

public class BindEmailActivity extends BaseActivity {

    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Defaults to true, and getBooleanExtra also falls back to true, so the skip button shows
     * unless the intent passes false.
     */
    private boolean showSkip = true;
    @BindView(R.id.forgot_edt_phone)
    EditText forgotEdtPhone;
    @BindView(R.id.forget_edt_vcode)
    EditText forgetEdtVcode;
    @BindView(R.id.forgot_tv_vcode)
    TextView forgotTvVcode;
    /**
     * The name says confirm, but this is the bind_tv_next button; only the text watcher changes
     * whether it is enabled.
     */
    @BindView(R.id.bind_tv_next)
    TextView forgotTvConfirm;


    @Override
    protected void getIntentData() {
        super.getIntentData();

        showSkip = getIntent().getBooleanExtra("showSkip",true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(showSkip){
            tvSkip.setVisibility(View.VISIBLE);
        }else {
            tvSkip.setVisibility(View.GONE);
        }



    }

    @Override
    protected void addListener() {

        // One watcher is shared by both fields, so an edit to either field re-checks both.
        forgotEdtPhone.addTextChangedListener(pwdLoginTextWatch);
        forgetEdtVcode.addTextChangedListener(pwdLoginTextWatch);
    }

    private TextWatcher pwdLoginTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // For example, an email of "a@b" with an empty code keeps the button disabled; the "@"
            // rule is only checked later, in editEmail.
            if (!TextUtils.isEmpty(forgotEdtPhone.getText()) && !TextUtils.isEmpty(forgetEdtVcode.getText())) {
                // 能点击
                forgotTvConfirm.setEnabled(true);
            } else {
                forgotTvConfirm.setEnabled(false);
            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_email;
    }


    /**
     * ButterKnife routes all three clicks to this one handler, with the listeners set up in the
     * generated binding class.
     */
    @OnClick({R.id.bind_tv_next,  R.id.forgot_tv_vcode,R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_tv_next:
                editEmail();
                break;
            case R.id.forgot_tv_vcode:
                getMailCode();
                break;
            case R.id.tv_skip:
                // Skipping leaves the screen the same way a successful bind does.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        super.onDestroy();
    }

    /**
     * Created the first time a code request succeeds, then reused; calling start again restarts
     * the countdown.
     */
    private CountDownTimer mTimer;

    private void initTimer() {
        // If the views are not bound, no timer is created.
        if (forgotTvVcode == null) {
            return;
        }

        // Runs 60000 ms with a tick every 1000 ms, and each tick shows the seconds left; for
        // example, l = 45000 displays "45s".
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                forgotTvVcode.setText(((int) l / 1000) + "s");
            }

            @Override
            public void onFinish() {
                //倒计时结束回调
                forgotTvVcode.setClickable(true);
                // Re-enables the code button and shows the resend text, so the user can ask for
                // another code.
                forgotTvVcode.setEnabled(true);
                forgotTvVcode.setText(getResources().getString(R.string.resent));
            }

        };
    }

    /**
     * 修改email地址
     */
    private void editEmail() {
        GetVCodeParam param = new GetVCodeParam();
        //  请求参数：邮箱、邮箱验证码、
        if (TextUtils.isEmpty(forgotEdtPhone.getText().toString())) {
            Toast.makeText(mBaseActivity, "请输入邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!forgotEdtPhone.getText().toString().contains("@")) {
            Toast.makeText(mBaseActivity, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(forgetEdtVcode.getText().toString())) {
            Toast.makeText(mBaseActivity, "请输入邮箱验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog opens only after validation passes, and both callbacks hide it.
        showLoadingDialog();
        param.setEmail(forgotEdtPhone.getText().toString());
        param.setVcode(forgetEdtVcode.getText().toString());
        // The sign is computed from param after email and vcode are set, so those setters must run
        // first.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/").create(IServiceApi.class).emailEdit(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
            @Override
            public void onSucceed(Object data, String msg) {
                hideLoadingDialog();
                // The dialog is hidden before this check, so it is dismissed even if the activity
                // is closing.
                if (isFinishing() || isDestroyed()) return;
              CommonUtils.showLongToast(mBaseActivity,msg);
                // On success the server's message is shown and the screen closes.
                onBackPressed();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                // On failure the user stays on the screen with the exception message.
                CommonUtils.showLongToast(mBaseActivity,e.getMessage());
            }
        }));
    }


    /**
     * 获取邮箱验证码
     */
    private void getMailCode() {
        GetVCodeParam param = new GetVCodeParam();
        //  请求参数：邮箱地址
        if (TextUtils.isEmpty(forgotEdtPhone.getText().toString())) {
            Toast.makeText(mBaseActivity, "请输入邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!forgotEdtPhone.getText().toString().contains("@")) {
            Toast.makeText(mBaseActivity, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        param.setEmail(forgotEdtPhone.getText().toString());
        param.setSign(CommonUtils.getMapParams(param));
        // The code button is disabled before the request is sent, so repeated taps cannot send
        // duplicate requests while one is in flight. It is turned back on either by the failure
        // callback or by the timer's onFinish.
        forgotTvVcode.setClickable(false);
        forgotTvVcode.setEnabled(false);
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/").create(IServiceApi.class).getEmailCode(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                hideLoadingDialog();
                // If the activity is closing, no countdown starts and the button stays disabled.
                if (isFinishing() || isDestroyed()) return;
                forgotTvVcode.setEnabled(false);
                if (mTimer == null) {
                    initTimer();
                }
                mTimer.start();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                // A failed request restores the button at once, with no countdown.
                forgotTvVcode.setClickable(true);
                forgotTvVcode.setEnabled(true);
                CommonUtils.showShortToast(mBaseActivity, e.getMessage());
            }
        }));
    }


}
