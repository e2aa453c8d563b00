/*
 * Shows a full-width, content-height dialog centred on screen with the comment-sent-success
 * layout. Neither the back key nor an outside touch can close it, and it registers no listeners,
 * so the code that shows it must dismiss it.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class CommentSendSuccessDialog extends BaseDialog {

    private TextView mTitle;

    public CommentSendSuccessDialog(Context context) {
        super(context, R.style.dim_dialog);
        mContext = context;
        // Both calls together leave dismiss() from code as the only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void findViews() {
        this.mTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void addListener() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment_send_success;
    }

}
