/*
 * Cancelable dialog that only displays the dialog_report_commited layout, centered and sized to
 * its content; it binds no views and adds no listeners, so it closes by back press, a touch
 * outside, or a dismiss call from the caller.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class ReportResultDialog extends BaseDialog {

    public ReportResultDialog(@NonNull Context context) {
        super(context);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_report_commited;
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void findViews() {

    }
}
