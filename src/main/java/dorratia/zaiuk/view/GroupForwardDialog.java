/*
 * Confirmation popup with a title, a message and OK, cancel and close controls. setMsg fills the
 * two texts once findViews has bound them, and setOnClickListener stores the callback that OK
 * triggers. Every tap ends by dismissing the dialog.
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

public class GroupForwardDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 取消
     */
    private TextView tvCancel;
    /**
     * 关闭
     */
    private ImageView ivClose;
    /**
     * 确定
     */
    private TextView tvOk;
    /**
     * 标题
     */
    private TextView tvTitle;
    /**
     * 内容
     */
    private TextView tvContent;
    /**
     * Receives this dialog and the value 0 when OK is tapped; may be null, in which case OK only
     * closes.
     */
    private DialogInterface.OnClickListener onChange;

    public GroupForwardDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true); // true 灰色区域点击关闭dialog
        setCancelable(true); // true 监听back按键
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_group_forward;
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    protected void addListener() {
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivClose.setOnClickListener(this::onClick);
    }

    /**
     * Does nothing if called before findViews has bound the views, so the texts are lost rather
     * than queued.
     */
    public void setMsg(String title, String msg) {
        if(tvTitle==null){
            return;
        }
        tvTitle.setText(title);
        tvContent.setText(msg);
    }

    @Override
    protected void findViews() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        ivClose = findViewById(R.id.iv_close);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            // OK notifies the listener first; the dismiss after the switch then closes the dialog.
            case R.id.tv_ok:
                if (onChange != null) {
                    onChange.onClick(this, 0);
                }
                break;
            default:
                break;
        }
        // Reached for every view, so OK, cancel and close all end with the dialog dismissed.
        dismiss();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public GroupForwardDialog setOnClickListener(DialogInterface.OnClickListener onChange) {
        this.onChange = onChange;
        return this;
    }
}
