/*
 * Centred, cancelable reminder dialog with cancel and change buttons. Change forwards to the
 * listener set through setOnClickListener with which set to 0, and both buttons dismiss
 * afterwards.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class CertificationRemindDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvChange;
    private DialogInterface.OnClickListener onChange;

    public CertificationRemindDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        // Tapping outside or pressing back also closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void addListener() {
        tvChange.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_certification_remind;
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
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_change:
                if (onChange != null) {
                    onChange.onClick(CertificationRemindDialog.this, 0);
                }
                break;
        }
        dismiss();
    }

    /**
     * Returns this for chaining; a null listener makes the change button only dismiss.
     */
    public CertificationRemindDialog setOnClickListener(DialogInterface.OnClickListener onChange) {
        this.onChange = onChange;
        return this;
    }
}
