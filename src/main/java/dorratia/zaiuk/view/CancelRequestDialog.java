/*
 * Centred, cancelable two-button dialog using the dialog_cancel_request layout. Only the
 * bind-labelled button reaches the DialogInterface.OnClickListener, with which set to 0. The
 * cancel text and close icon just dismiss, as every click does.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class CancelRequestDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvBind;
    private ImageView iv_close;
    private DialogInterface.OnClickListener listener;

    public CancelRequestDialog(Context context) {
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
        return R.layout.dialog_cancel_request;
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
        // Only tv_bind has a case; tv_cancel and iv_close fall through to the dismiss below.
        switch (v.getId()) {
            case R.id.tv_bind:
                if (listener != null) {
                    listener.onClick(CancelRequestDialog.this, 0);
                }
                break;
        }
        dismiss();
    }

    /**
     * 隐藏取消按钮
     */
    public void hideCancelView() {
        // Null until findViews runs, so calls before then do nothing. The close icon is hidden
        // along with the cancel text, leaving only the confirming button.
        if (tvCancel != null) {
            tvCancel.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
        }
    }

    /**
     * 显示取消按钮
     */
    public void showCancelView() {
        if (tvCancel != null) {
            tvCancel.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Replaces any previous listener and returns this for chaining. With no listener set,
     * confirming just dismisses.
     */
    public CancelRequestDialog setOnClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
