/*
 * Centred confirmation dialog for blocking or unblocking a user. Callers set the mode with
 * setIsBlock and a DialogInterface.OnClickListener, then call show(String), which writes the title
 * before showing. Confirm forwards to the listener with which set to 0, and either button
 * dismisses.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class BlockUserDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    /**
     * When true, show uses the undo title instead of the block title.
     */
    private boolean isBlock;
    private DialogInterface.OnClickListener onChange;

    public BlockUserDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void addListener() {
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_block_user_remind;
    }

    @Override
    protected void findViews() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.dialog_block_title);
    }


    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                if (onChange != null) {
                    // which is always 0, and the dialog itself is passed as the DialogInterface.
                    // The listener runs before the dismiss below.
                    onChange.onClick(BlockUserDialog.this, 0);
                }
                break;
        }
        dismiss();
    }

    public BlockUserDialog setOnClickListener(DialogInterface.OnClickListener onChange) {
        this.onChange = onChange;
        return this;
    }

    public BlockUserDialog setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
        return this;
    }

    public void show(String user_name) {
        // The name fills the %s slot; with isBlock true and name "user1", the title becomes
        // 取消将“user1”拉黑.
        String title = String.format("将“%s”拉黑", user_name);
        if (isBlock) {
            title = String.format("取消将“%s”拉黑", user_name);
        }
        // tvTitle is assigned in findViews, which must have run before this call.
        tvTitle.setText(title);
        show();
    }
}
