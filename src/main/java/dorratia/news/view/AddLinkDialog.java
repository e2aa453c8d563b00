/*
 * Collects a link address and a display name, then passes both strings to a registered
 * onCallListener when the user confirms. The listeners set in addListener use the views that
 * findViews looks up, so findViews must run first.
 */
package dorratia.news.view;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class AddLinkDialog extends BaseDialog {

    private EditText etLink;
    private EditText etLinkName;
    private Button btnCancel;
    private Button btnConfirm;
    /**
     * Optional: when it is null, confirming only closes the dialog.
     */
    private onCallListener mOnCallListener;

    public AddLinkDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_add_link;
    }

    @Override
    protected void addListener() {
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            if(mOnCallListener != null){
                // Both strings are passed exactly as typed and may be empty, because nothing here
                // trims or checks them.
                mOnCallListener.call(etLink.getText().toString(), etLinkName.getText().toString());
            }
            // The dialog is dismissed whether or not a listener is set.
            dismiss();
        });
    }

    @Override
    protected void findViews() {
        etLink = (EditText) findViewById(R.id.et_link);
        etLinkName = (EditText) findViewById(R.id.et_link_name);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    /**
     * No window size or gravity is set here, so the theme and base class decide the layout.
     */
    @Override
    protected void setWindowParam() {

    }

    public interface onCallListener{
        void call(String link, String linkName);
    }

    public void setOnCallListener(onCallListener onCallListener){
        mOnCallListener = onCallListener;
    }
}
