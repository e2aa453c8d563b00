/*
 * A centered dialog with a bind action and two ways to cancel. Every tap goes to the single
 * onClick, which closes the dialog. Only the bind tap first notifies a
 * DialogInterface.OnClickListener. Callers can hide or show the cancel controls, but those calls
 * have an effect only after findViews has assigned the views.
 */
package dorratia.news.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class PublishNewsDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Set through setOnClickListener. Only the tv_bind button ever reaches it.
     */
    private DialogInterface.OnClickListener listener;
    private TextView tvCancel;
    private TextView tvBind;
    private ImageView iv_close;

    public PublishNewsDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_news;
    }

    @Override
    protected void addListener() {
        tvBind.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvBind = (TextView) findViewById(R.id.tv_bind);
        iv_close = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // Only tv_bind notifies the listener. Cancel and the close icon skip to the plain dismiss
        // below.
        switch (v.getId()) {
            case R.id.tv_bind:
                if(listener != null){
                    // The which argument is always 0, and the dialog itself is passed as the
                    // DialogInterface.
                    listener.onClick(this, 0);
                }
                break;
        }
        // Any tap on the three registered views closes the dialog, after the listener call when
        // there is one.
        dismiss();
    }

    /**
     * 隐藏cancel
     */
    public void hideCancelView() {
        // Before findViews has run, tvCancel is null and the call does nothing. Both views are
        // hidden together, so the user has no way to cancel.
        if(tvCancel == null) return;
        tvCancel.setVisibility(View.GONE);
        iv_close.setVisibility(View.GONE);
    }

    /**
     * 显示cancel
     */
    public void showCancelView() {
        // Like hideCancelView, this does nothing until findViews has assigned the views.
        if(tvCancel == null) return;
        tvCancel.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定事件监听器
     */
    public PublishNewsDialog setOnClickListener(DialogInterface.OnClickListener listener){
        this.listener = listener;
        // Returning this lets the call be chained, for example new
        // PublishNewsDialog(context).setOnClickListener(l).show().
        return this;
    }
}
