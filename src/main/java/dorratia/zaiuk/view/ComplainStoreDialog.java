/*
 * Dialog that collects a complaint title and details and passes them to an OnClickListener on
 * confirm. findViews binds the two inputs and two buttons, and addListener wires them. Cancel only
 * dismisses and keeps the typed text, while confirm checks the title, dismisses, clears both
 * fields and then calls the listener.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * Complaint about a store: a required title and optional details, handed to the listener on
 * submit. The fields are cleared after a submit so the reused dialog opens empty.
 */
public class ComplainStoreDialog extends BaseDialog {

    private EditText etTitle;
    private EditText etContent;
    private TextView tvCancel;
    private TextView tvOk;
    private OnClickListener mOnClickListener;

    public ComplainStoreDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_complain_store;
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void findViews() {
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
    }

    @Override
    protected void addListener() {
        tvCancel.setOnClickListener(v -> dismiss());
        // Both values are trimmed; an empty title, including one of only spaces, shows a toast and
        // leaves the dialog open, while empty details are accepted.
        tvOk.setOnClickListener(v -> {
            String title = etTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                CommonUtils.showShortToast(getContext(), "请输入投诉标题");
                return;
            }
            String content = etContent.getText().toString().trim();
            // title and content are read before the fields are cleared, so the listener still gets
            // the typed values after the reset.
            dismiss();
            etTitle.setText("");
            etContent.setText("");
            // With no listener set, the submission is dropped once the dialog has closed.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(title, content);
            }
        });
    }

    public interface OnClickListener {
        void onClick(String title, String content);
    }
}
