/*
 * Full-width dialog centred on screen, showing a hint text with cancel and go buttons. onCreate
 * sets up the window, inflates the layout and then calls initViews and initEvents. Both buttons
 * close the dialog before calling their own method on the OnDialogClickListener. setHintText and
 * setOnDialogListener return this so calls can be chained, and can be used before or after the
 * dialog is shown.
 */
package dorratia.zaiuk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;

public  class CommonOperationDialog extends Dialog {

    private TextView tvText, tvCancel, tvGo;
    private OnDialogClickListener onSureClickListener;
    private String hintText;


    public CommonOperationDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    public CommonOperationDialog setHintText(String text){
        // May be called before onCreate; the text is kept and applied when initViews binds the view.
        hintText = text == null ? "" : text;
        if (tvText == null){
            tvText = findViewById(R.id.text);
        }
        if (tvText != null){
            // After the layout exists, the new text goes straight to the view.
            tvText.setText(text == null ? "" : text);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            // Clearing the decor padding lets the MATCH_PARENT width reach the window edges, and
            // the attributes are applied before the content is set.
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.dialog_common_operation);
        initViews();
        initEvents();
    }

    private void initViews() {
        tvText = findViewById(R.id.text);
        // hintText is null only when setHintText was never called, and then the layout's own text
        // stays.
        if (hintText != null) {
            tvText.setText(hintText);
        }
        tvCancel = findViewById(R.id.cancel);
        tvGo = findViewById(R.id.go);
    }

    private void initEvents() {

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also fires any OnCancelListener. The dialog then notifies the listener,
                // and a null listener just closes it.
                cancel();
                if (onSureClickListener != null) {
                    onSureClickListener.onCancleClickListener();
                }
            }
        });
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The go button also closes through cancel(), so an OnCancelListener fires for it
                // as well.
                cancel();
                if (onSureClickListener != null) {
                    onSureClickListener.onSureClickListener();
                }
            }
        });
    }

    public  CommonOperationDialog setOnDialogListener(OnDialogClickListener listener) {
        this.onSureClickListener = listener;
        return this;
    }

    public interface OnDialogClickListener {
        void onSureClickListener();
        void onCancleClickListener();

    }
}
