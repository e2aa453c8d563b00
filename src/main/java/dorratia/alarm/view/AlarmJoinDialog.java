/*
 * A full-width confirmation dialog anchored at the bottom of the screen. Cancel dismisses it, and
 * confirm forwards to the registered onConfirmListener without dismissing. addListener depends on
 * findViews having assigned both buttons first.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class AlarmJoinDialog extends BaseDialog {
    private Button btnCancel;
    private Button btnConfirm;
    private onConfirmListener mOnConfirmListener;

    public AlarmJoinDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    protected void addListener() {
        btnCancel.setOnClickListener(view -> dismiss());
        // With no listener the tap does nothing, and the dialog stays open either way.
        btnConfirm.setOnClickListener(view -> {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.confirm();
            }
        });
    }

    @Override
    protected void findViews() {
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void setWindowParam() {
        // Full width, pinned to the bottom edge.
        this.setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }

    public void setOnConfirmListener(onConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    public interface onConfirmListener {
        void confirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alarm_dialog_join;
    }

}
