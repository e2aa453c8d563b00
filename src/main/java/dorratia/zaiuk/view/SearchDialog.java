/*
 * Top-anchored dialog with a text field for entering a user name to search. Pressing Enter with
 * text sends the name to onSearch, closes the dialog and hides the keyboard. The cancel button,
 * cancel(), and a dismiss with an empty field report onCanceled instead. show() resets the stored
 * name and search flag on each open, and show(content) can prefill the field first.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.base.BaseDialog;

public class SearchDialog extends BaseDialog {

    private EditText editorName;
    private TextView tvCancel;
    private String userName;

    private SearchCallback mSearchCallback;
    private boolean isSearch;

    public SearchDialog(Context context) {
        super(context, R.style.MyDialogDimTranslucentTheme);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public SearchDialog(Context context, SearchCallback callback) {
        this(context);
        mSearchCallback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_at_user;
    }

    @Override
    protected void addListener() {

        editorName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This runs for every key event, so userName follows the field text even for keys
                // other than Enter.
                userName = editorName.getText().toString();
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // With an empty field, Enter falls through and returns false, leaving the key
                    // to default handling.
                    if (!TextUtils.isEmpty(userName) && mSearchCallback != null) {
                        mSearchCallback.onSearch(userName == null ? "" : userName);
                        // The field is non-empty here, so the dismiss override does not also
                        // report onCanceled.
                        dismiss();
                        //收起键盘
                        ZaiUKApplication.hideIme(editorName);
                        return true;
                    }
                }
                return false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // If the field is also empty, the dismiss below reports onCanceled again, so one
                // close can deliver onCanceled twice.
                if (mSearchCallback != null)
                    mSearchCallback.onCanceled();
                dismiss();
            }
        });
    }

    @Override
    protected void findViews() {
        editorName = findViewById(R.id.dialog_editor_name);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.TOP);
    }

    @Override
    public void cancel() {
        // Back presses and touches outside arrive here, and onCanceled is sent after the base
        // cancel has run.
        super.cancel();
        if (mSearchCallback != null) {
            mSearchCallback.onCanceled();
        }
    }

    @Override
    public void show() {
        super.show();

        // Cleared after the base show, so a name or flag from the previous session never carries
        // into this one.
        userName = null;
        isSearch = false;
    }

    public void show(String content) {
        // Empty or null content leaves the field with whatever text it already held.
        if (!TextUtils.isEmpty(content))
            editorName.setText(content);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Checked after the base dismiss. Both conditions are required, an empty field and
        // isSearch false, so closing with text in the field sends no callback.
        if (mSearchCallback != null && TextUtils.isEmpty(editorName.getText()) && !isSearch)
            mSearchCallback.onCanceled();
    }

    public void addSearchCallback(SearchCallback callback) {
        mSearchCallback = callback;
    }

    public interface SearchCallback {
        void onCanceled();

        void onSearch(String name);
    }
}
