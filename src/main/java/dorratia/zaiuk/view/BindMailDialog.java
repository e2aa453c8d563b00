/*
 * Centred, cancelable dialog prompting the user to bind an email address. Cancel records the
 * choice through ZaiUKApplication.setBindEmailFlag, and bind opens BindEmailActivity. Every click,
 * including the close icon, ends by dismissing the dialog.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.BindEmailActivity;
import dorratia.zaiuk.base.BaseDialog;

/**
 * 绑定邮箱
 */
public class BindMailDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvBind;
    private ImageView iv_close;
    private DialogInterface.OnClickListener onChange;

    public BindMailDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void addListener() {
        tvBind.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_mail;
    }

    @Override
    protected void findViews() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvBind = findViewById(R.id.tv_bind);
        iv_close = findViewById(R.id.iv_close);
    }


    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // The close icon matches neither case, so it only dismisses and does not set the flag.
        switch (v.getId()) {
            case R.id.tv_cancel:
                ZaiUKApplication.getInstance().setBindEmailFlag();
                break;
            case R.id.tv_bind:
                dismiss();
                mContext.startActivity(new Intent(mContext, BindEmailActivity.class));
                break;
        }
        dismiss();
    }

    /**
     * 隐藏取消按钮
     */
    public void hideCancelView() {
        // tvCancel stays null until findViews runs, so calling this earlier has no effect. The
        // close icon is hidden together with the cancel text.
        if (tvCancel != null) {
            tvCancel.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
        }
    }

    /**
     * 显示取消按钮
     */
    public void showCancelView() {
        // Reverses hideCancelView under the same null check.
        if (tvCancel != null) {
            tvCancel.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns this so calls can be chained after construction.
     */
    public BindMailDialog setOnClickListener(DialogInterface.OnClickListener onChange) {
        this.onChange = onChange;
        return this;
    }
}
