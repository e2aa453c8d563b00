/*
 * Centred notice dialog with a title, an optional subtitle and OK/cancel buttons. By default it
 * uses dialog_unbind, and the second constructor hands a different layout id to BaseDialog.
 * findViews binds the views and addListener routes both buttons to onClick. Cancel closes the
 * dialog and then notifies the callback, while OK only notifies it. The setMsg variants,
 * setNavigationText and hideCancel write to bound views, and setText and setOnClickListener target
 * any view id for custom layouts.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.callback.DialogOptionCallBack;

public class CommonNoticeDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private View line;

    public DialogOptionCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(DialogOptionCallBack callBack) {
        this.callBack = callBack;
    }

    private DialogOptionCallBack callBack;

    public CommonNoticeDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public CommonNoticeDialog(Context context, int layoutId) {
        super(context, R.style.MyDialogTheme, layoutId);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Skips ids that are missing or are not a TextView, and returns this so calls can be chained.
     */
    public CommonNoticeDialog setText(int viewId, String content) {
        View view = findViewById(viewId);
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(content);
        }
        return this;
    }

    /**
     * The id must exist in the current layout: a null result from findViewById makes this call
     * throw.
     */
    public CommonNoticeDialog setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public void setMsg(String title, String subTitle) {
        tvTitle.setText(title);
        // An empty subtitle is hidden. A non-empty one only sets text and does not make the view
        // visible again if an earlier call hid it.
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setText(subTitle);
        }
    }

    public void setMsg(String title, String subTitle, String ok) {
        tvTitle.setText(title);
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
        }
        // An empty OK label keeps the layout's own button text. The subtitle text is written even
        // when the view is hidden.
        if (!TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }
        tvSubTitle.setText(subTitle);
    }

    public void setNavigationText(String navigationText) {
        // Does nothing while the views are unbound.
        if (tvCancel != null) {
            tvCancel.setText(navigationText);
        }

    }

    @Override
    protected void addListener() {
        tvOk.setOnClickListener(this::onClick);
        tvCancel.setOnClickListener(this::onClick);
    }

    @Override
    protected void findViews() {
        this.tvOk = findViewById(R.id.tv_ok);
        this.tvCancel = findViewById(R.id.tv_cancel);
        this.tvTitle = findViewById(R.id.tv_title);
        this.tvSubTitle = findViewById(R.id.tv_subtitle);
        this.line = findViewById(R.id.line);

    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unbind;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The dialog closes before onCancel runs.
                dismiss();
                if (callBack != null){
                    callBack.onCancel();
                }
                break;
            case R.id.tv_ok:
                // OK does not dismiss the dialog, so onConfirm must close it if that is wanted.
                if (callBack != null){
                    callBack.onConfirm();
                }
                break;
            // Only reached when this listener is attached to some other view, for example through
            // setOnClickListener(id, dialog).
            default:
                dismiss();
                break;
        }
    }

    /**
     * Hides the divider along with the button to leave a single-button layout.
     */
    public void hideCancel() {
        tvCancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }
}
