/*
 * Popup that shows an invite code in a spaced-out text view with a close button. setCode writes
 * into the view bound by findViews, so it must run after the views are bound. Tapping outside does
 * not close it, while the back key does.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class InviteCodeDialog extends BaseDialog implements View.OnClickListener {

    private ChangeSpaceTextView tvCode;
    private ImageView ivClose;

    public void setCode(String code) {
        tvCode.setText(code);
    }

    public InviteCodeDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(false); // true 灰色区域点击关闭dialog
        setCancelable(true); // true 监听back按键
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invite_code;
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    protected void addListener() {
        ivClose.setOnClickListener(this::onClick);
    }


    @Override
    protected void findViews() {
        tvCode = findViewById(R.id.tv_code);
        // Sets the spacing of 15 on the code text.
        tvCode.setSpacing(15);
        ivClose = findViewById(R.id.iv_close);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
        dismiss();
    }

}
