/*
 * Screen where a store contact claims a seller account by entering a name, an email, an email
 * verification code and a phone number. The get-code button asks the server to mail a code and, on
 * success, disables itself and runs a 60-second countdown. Submit validates all four fields, sends
 * a signed claim that carries sellerAuthId from the intent, and on success shows a dialog whose
 * button opens ChatActivity with the assistant's name and token and closes this screen. The
 * countdown timer is shared by getMailCode, initTimer and onDestroy.
 */
package dorratia.zaiuk.activity.local;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.GetVCodeParam;
import dorratia.zaiuk.api.param.local.SellerClaimParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.CleanableEditText;
import dorratia.zaiuk.view.StoreSupplySubmitDialog;

public class BossBindActivity extends BaseActivity {
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    CleanableEditText etName;
    @BindView(R.id.et_mail)
    CleanableEditText etMail;
    @BindView(R.id.et_vcode)
    CleanableEditText etVcode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_phone)
    CleanableEditText etPhone;
    /**
     * Created lazily on the first successful submit and reused after that.
     */
    private StoreSupplySubmitDialog submitDialog;
    private long sellerAuthId; //需要认证的商家id
    /**
     * This and the token are passed to ChatActivity as the "name" and "token" extras.
     */
    private String assistantName;
    private String assistantVisittoken;
    private CountDownTimer mTimer; //计时器

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Falls back to 0 when the intent carries no such extra.
        sellerAuthId = getIntent().getLongExtra("sellerAuthId", 0);
        assistantName = getIntent().getStringExtra("assistantName");
        assistantVisittoken = getIntent().getStringExtra("assistantVisittoken");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_boss_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void addListener() {

    }

    /**
     * Both buttons share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getMailCode();
                break;
            case R.id.tv_save:
                doSubmit();
                break;
        }
    }

    private void initTimer() {
        // Runs for 60000 ms and ticks once every 1000 ms.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so 59400 ms left gives 59 and the label
                // shows "59s".
                tvGetCode.setText((int) millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the button disabled in getMailCode so the user can ask for a new
                // code, and swaps the label to the resend text.
                tvGetCode.setClickable(true);
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getResources().getString(R.string.resent));
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching views after the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        super.onDestroy();
    }

    private void doSubmit() {
        SellerClaimParam param = new SellerClaimParam();
        // The checks run in order, and the first empty or bad field shows a toast and returns
        // before any request is sent.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(mBaseActivity, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etMail.getText().toString())) {
            Toast.makeText(mBaseActivity, "请输入邮箱", Toast.LENGTH_SHORT).show();
            return;
        } else if (!etMail.getText().toString().contains("@")) {
            Toast.makeText(mBaseActivity, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etVcode.getText().toString())) {
            Toast.makeText(mBaseActivity, "请输入邮箱验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(mBaseActivity, "请输入电话", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        param.setSeller_auth_id(sellerAuthId);
        param.setAuth_code(etVcode.getText().toString());
        param.setContact_name(etName.getText().toString());
        param.setContact_mobile(etPhone.getText().toString());
        param.setContact_email(etMail.getText().toString());
        // The sign is computed from the filled param, so it comes after the other setters.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().businessmenClaim(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object t) {
                hideLoadingDialog();
                // The reply can arrive after the screen has closed, so the dialog is skipped in
                // that case.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The dialog is reused across repeated submits, and its listener is set again each
                // time.
                if (submitDialog == null) {
                    submitDialog = new StoreSupplySubmitDialog(BossBindActivity.this);
                }
                submitDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mBaseActivity, ChatActivity.class)
                                .putExtra("name", assistantName).putExtra("token", assistantVisittoken));
                        finish();
                    }
                });
                submitDialog.show();
            }

            @Override
            public void onFailed(Throwable e, int indentify) {
                hideLoadingDialog();
                // The failure's message is shown as a long toast, and the form stays as filled so
                // the user can retry.
                CommonUtils.showLongToast(mBaseActivity, e.getMessage());
            }
        }));
    }

    private void getMailCode() {
        // Only emptiness is checked here, not the '@' rule that doSubmit applies.
        if (TextUtils.isEmpty(etMail.getText().toString())) {
            Toast.makeText(mBaseActivity, "请输入邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        GetVCodeParam param = new GetVCodeParam();
        param.setEmail(etMail.getText().toString());
        param.setType(1);
        param.setSign(CommonUtils.getMapParams(param));
        // This request goes through a separately built Retrofit instance with its own base URL
        // rather than buildApi.
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://app-host.example/africa/api/")
                        .create(IServiceApi.class)
                        .getEmailCode(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object t) {
                hideLoadingDialog();
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The button stays disabled until the timer's onFinish turns it back on.
                tvGetCode.setEnabled(false);
                // The timer is built once and reused, so a later successful request restarts the
                // same countdown.
                if (mTimer == null) {
                    initTimer();
                }
                mTimer.start();
            }

            @Override
            public void onFailed(Throwable e, int indentify) {
                hideLoadingDialog();
                // On failure the button was never disabled, so the user can tap it again right
                // away.
                CommonUtils.showShortToast(mBaseActivity, e.getMessage());
            }
        }));
    }
}
