/*
 * Asks the user to sign in, with three choices: sign now, remind next time, or never remind. The
 * two remind choices only store a boolean preference and close the dialog. Signing closes this
 * dialog, shows a LoadingDialog and posts a request. On success a SignGetPointDialog opens with
 * the same point text taken from tvCode; on failure a short toast appears. mContext is kept
 * because those follow-up dialogs are created after this one has been dismissed.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.result.mine.SignResult;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;

public class SignRemindDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvCode;
    private TextView ivOk;
    private TextView tvNextTime;
    private TextView tvNeverRemind;
    private Context mContext;

    public SignRemindDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public void setCode(String code) {
        tvCode.setText(code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_remind;
    }

    @Override
    protected void addListener() {
        ivOk.setOnClickListener(this::onClick);
        tvNeverRemind.setOnClickListener(this::onClick);
        tvNextTime.setOnClickListener(this::onClick);
    }

    @Override
    protected void findViews() {
        tvCode = findViewById(R.id.tv_point_num);
        tvNextTime = findViewById(R.id.tv_nextTime);
        tvNeverRemind = findViewById(R.id.tv_remind_never);
        ivOk = findViewById(R.id.tv_sign);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sign:
                dismiss();
                // The text is read just after dismiss, while the view still holds it, and that
                // captured string is what the reward dialog later shows.
                doAttend(tvCode.getText().toString());
                break;
            case R.id.tv_remind_never:
                // This choice and the next-time choice write different keys, so each leaves its
                // own flag.
                PreferenceUtil.save("SignRemindNever",true);
                dismiss();
                break;
            case R.id.tv_nextTime:
                PreferenceUtil.save("SignReminded",true);
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    /**
     * The request body is a bare BaseParam whose sign comes from CommonUtils.getMapParams applied
     * to that same object; code is not sent and only travels on to the reward dialog.
     */
    private void doAttend(String code) {
        LoadingDialog mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.show();
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().doAttend(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<SignResult>() {
            @Override
            public void onSucceed(SignResult signResult) {
                // Both callbacks dismiss the loading dialog first, so it closes on either outcome.
                mLoadingDialog.dismiss();
                SignGetPointDialog dialog = new SignGetPointDialog(mContext);
                dialog.setCode(code);
                dialog.show();
            }

            @Override
            public void onFailed(Throwable ex, int errorCode) {
                mLoadingDialog.dismiss();
                CommonUtils.showShortToast(mContext,"签到失败");
            }
        }));
    }


}
