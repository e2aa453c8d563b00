/*
 * Centered, cancelable confirmation dialog with a change button and a cancel button. Only the
 * change button reports to the caller, and either button closes the dialog afterwards.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * 重置二维码弹框
 */
public class QrCodeResetDialog extends BaseDialog implements View.OnClickListener{

    private DialogInterface.OnClickListener onChange;
    private TextView tvChange;
    private TextView tvCancel;

    public QrCodeResetDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qr_code_reset;
    }

    @Override
    protected void addListener() {
        tvChange.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvChange = findViewById(R.id.tv_change);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change:
                // The listener is optional. It receives this dialog with which = 0, and the dialog
                // still dismisses when no listener is set.
                if (onChange != null)
                    onChange.onClick(this, 0);
                break;
            case R.id.tv_cancel:
                break;
        }
        // This runs after the switch, so every click routed here closes the dialog, including the
        // cancel button, which does nothing else.
        dismiss();
    }

    /**
     * Returns this so the call can chain straight into show().
     */
    public QrCodeResetDialog setOnClickListener(DialogInterface.OnClickListener listener) {
        onChange = listener;
        return this;
    }
}
