/*
 * Lets the user edit a self introduction that is prefilled from the starting intent's "extra"
 * string, and submits changed text to "setting/introduceEdit". The overridden finish puts
 * mIntroduction back as the "extra" result. On success the caller gets the saved text; on a back
 * press after a failure it gets the text it passed in. When that text is null, the result code is
 * 0.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.setting.EditIntroductionParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;

public class EditIntroductionActivity extends BaseActivity {

    @BindView(R.id.introduction_edt)
    EditText edt;
    @BindView(R.id.introduction_tv_submit)
    TextView tvSubmit;

    /**
     * The text returned to the caller: it starts as the text passed in and is replaced by the
     * submitted text once the server accepts it.
     */
    private String mIntroduction;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_introduction;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the intent carries no "extra", which leaves the input empty and
            // makes finish report 0.
            mIntroduction = intent.getStringExtra("extra");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //适配键盘
        SoftInputHandleUtil.assistActivity(this);
        if (mIntroduction != null) {
            edt.setText(mIntroduction);
        }
    }

    @OnClick({R.id.introduction_tv_submit})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.introduction_tv_submit:
                doSubmit();
                break;
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void finish() {
        // The result is set before super.finish, so it is in place when the activity closes.
        feedBack(mIntroduction);
        super.finish();
    }

    /**
     * Empty input only shows a hint toast. Text equal to the starting text is not sent: a saved
     * toast is shown and the activity finishes. For example, started with "abc" and submitted
     * unchanged, the caller gets "abc" with -1. Changed text goes to the server.
     */
    private void doSubmit() {
        String content = edt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.enter_your_introduction));
            return;
        }
        if (content.equals(mIntroduction)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.saved_succeed));
            finish();
            // finish has already set the result at this point, so clearing the field afterwards
            // does not change what the caller receives.
            mIntroduction = null;
            return;
        }
        // Stored only once the server has saved it, so after a failure a back press reports the
        // text the caller gave.
        changeIntroduction(content);
    }

    private void feedBack(String txt) {
        Intent intent = new Intent();
        intent.putExtra("extra", txt);
        // -1 is RESULT_OK and 0 is RESULT_CANCELED, so a null text is reported as cancelled with a
        // null extra.
        setResult(txt == null ? 0 : -1, intent);
    }

    private void changeIntroduction(String content) {
        showLoadingDialog();
        EditIntroductionParam param = new EditIntroductionParam();
        param.setIntroduce(content);
        // The sign is taken from the param after the introduction is set in it, and the param then
        // becomes the post map.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("setting/introduceEdit", CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage<BaseResult>() {
                    @Override
                    public void onSucceed(BaseResult result, String message) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(EditIntroductionActivity.this, message);
                        // Stored before finish, so the result carries the new text.
                        mIntroduction = content;
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        hideLoadingDialog();
                        // The activity stays open with the typed text, so the user can submit
                        // again.
                        CommonUtils.showShortToast(EditIntroductionActivity.this, e.getMessage());
                    }
                }));
    }
}
