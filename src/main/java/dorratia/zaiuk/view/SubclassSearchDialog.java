/*
 * Shows a full-width search box pinned to the top of the screen and hands the typed text to an
 * OnSearchClickListener when Enter is pressed. onCreate sets up the window, inflates the layout,
 * then runs initView, initData and click in that order, since the later two need the views that
 * initView looks up. Text given through setText is copied into the box only in initData, so it
 * must be set before the dialog is first shown.
 */
package dorratia.zaiuk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;

public class SubclassSearchDialog extends Dialog {

    private EditText editText;
    private TextView tvCancel;
    private Context context;
    private OnSearchClickListener onSearchClickListener;
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public SubclassSearchDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // Zero decor padding together with MATCH_PARENT width lets the box span the full
            // screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setContentView(R.layout.dialog_subclass_search);
        initView();
        initData();
        click();
    }

    private void initView() {
        editText = findViewById(R.id.search);
        tvCancel = findViewById(R.id.cancel);
    }

    private void initData() {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            // Places the cursor after the prefilled text.
            editText.setSelection(text.length());
        } else {
            editText.setText("");
        }
    }

    private void click() {
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down half of Enter is handled, so one press triggers one search.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (onSearchClickListener != null) {
                        // With a listener set, the dialog is cancelled before the text is
                        // delivered; without one, Enter is still consumed and the dialog stays
                        // open.
                        cancel();
                        onSearchClickListener.onSearchClickListener(TextUtils.isEmpty(editText.getText().toString()) ? "" : editText.getText().toString());
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        });
        tvCancel.setOnClickListener(v -> {
            cancel();
        });
    }

    public interface OnSearchClickListener {
        void onSearchClickListener(String text);
    }

}
