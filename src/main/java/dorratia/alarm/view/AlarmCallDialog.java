/*
 * A cancelable dialog with cancel and confirm buttons. Cancel dismisses it, while confirm only
 * forwards to the registered onCallListener and leaves dismissing to that listener. addListener
 * dereferences both buttons, so it must run after findViews has assigned them. The OnCallListener
 * subinterface lets a caller implement onCall instead of call.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.widget.Button;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class AlarmCallDialog extends BaseDialog {
    private Button btnCancel;
    private Button btnConfirm;

    private onCallListener mOnCallListener;
    private String phoneNum;

    public AlarmCallDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    protected void addListener() {
        btnCancel.setOnClickListener((view) -> {
            dismiss();
        });
        // Confirm never dismisses the dialog, and with no listener set the tap does nothing.
        btnConfirm.setOnClickListener((view) -> {
            if (mOnCallListener != null) {
                mOnCallListener.call();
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
    }

    /**
     * Replaces any earlier listener; passing null makes the confirm button a no-op.
     */
    public void setOnCallListener(onCallListener mOnCallListener) {
        this.mOnCallListener = mOnCallListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alarm_dialog_call;
    }

    public interface onCallListener {
        void call();
    }

    /**
     * Listener form used by GroupChatFragment: onCall is called when the call button is pressed.
     */
    public interface OnCallListener extends onCallListener {
        void onCall();

        /**
         * Bridges the base callback to onCall, so the dialog only ever calls call() and either
         * interface form works.
         */
        @Override
        default void call() {
            onCall();
        }
    }

}
