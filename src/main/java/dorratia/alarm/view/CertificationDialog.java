/*
 * A bottom-anchored dialog that offers to open the real-name permissions screen. The first button
 * starts OpenPermissionsActivity from the dialog's context and then dismisses the dialog; the
 * cancel button only dismisses it. No result is reported back to the code that showed the dialog.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import dorratia.alarm.activity.realname.OpenPermissionsActivity;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class CertificationDialog extends BaseDialog{
    private Button btnToRealName;
    private Button btnCancel;

    public CertificationDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    protected void addListener() {
        btnToRealName.setOnClickListener((v) -> {
            mContext.startActivity(new Intent(mContext, OpenPermissionsActivity.class));
            dismiss();
        });
        btnCancel.setOnClickListener((v) -> dismiss() );
    }


    @Override
    protected void findViews() {
        btnToRealName = findViewById(R.id.btn_to_real_name);
        btnCancel = findViewById(R.id.btn_cancel);
    }

    @Override
    protected void setWindowParam() {
        // Sized with WRAP_CONTENT and anchored to the bottom of the screen.
        this.setWindowParams(WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.dialog_certification;
    }

}
