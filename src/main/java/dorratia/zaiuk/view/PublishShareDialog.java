/*
 * Shows a centred dialog with share, cancel and close controls. Every click on one of them
 * dismisses it. Only share also calls the stored DialogInterface.OnClickListener, passing this
 * dialog and 0.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * 转发选择对话框
 */
public class PublishShareDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvCancel;
    private TextView tvShare;
    /**
     * The callback for the share action. It may be null, in which case share just closes the
     * dialog.
     */
    private DialogInterface.OnClickListener onChange;
    private ImageView iv_close;

    public PublishShareDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    @Override
    protected void addListener() {
        // The views must already be bound by findViews, or these calls fail on null.
        tvShare.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvShare = (TextView) findViewById(R.id.tv_share);
        iv_close = (ImageView) findViewById(R.id.iv_close);
    }


    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // tv_cancel and iv_close match no action, so both fall through to the dismiss below.
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_share:
                if ( onChange != null) {
                    // The which argument is always 0 because there is only one action.
                    onChange.onClick(this,0);
                }
                break;
        }
        // Runs after any click, including after the share callback returns.
        dismiss();
    }

    /**
     * Replaces any earlier callback and returns this so the call can be chained after
     * construction.
     */
    public PublishShareDialog setOnClickListener(DialogInterface.OnClickListener listener) {
        onChange = listener;
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_share;
    }

}
