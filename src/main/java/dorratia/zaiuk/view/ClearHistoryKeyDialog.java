/*
 * Asks the user to confirm clearing history, using a sure button and a cancel button. onCreate
 * inflates the layout, binds both buttons and then attaches their handlers, so the buttons respond
 * only once the dialog has been created. Touching outside the dialog does not close it.
 */
package dorratia.zaiuk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;

public class ClearHistoryKeyDialog extends Dialog {
    private TextView tvSure, tvCancel;

    /**
     * The listener is read when sure is clicked, so it may be set before or after the dialog is
     * shown. A null listener just closes the dialog.
     */
    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    private OnSureClickListener onSureClickListener;
    public ClearHistoryKeyDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_history);
        setCanceledOnTouchOutside(false);
        bindView();
        listener();

    }

    private void bindView() {
        tvSure = (TextView) findViewById(R.id.sure);
        tvCancel = (TextView) findViewById(R.id.cancel);
    }

    private void listener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts closing before the callback runs. Both buttons use cancel(),
                // so any OnCancelListener on the dialog fires for either button.
                cancel();
                if (onSureClickListener != null){
                    onSureClickListener.onSureClickListener();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }

    public interface OnSureClickListener{
        void onSureClickListener();
    }

}
