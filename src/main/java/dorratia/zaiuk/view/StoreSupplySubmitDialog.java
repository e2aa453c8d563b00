/*
 * Shows a centered notice that a store submission went through; it closes on an outside tap, the
 * back key or its OK button. A tap on OK first calls the DialogInterface.OnClickListener given
 * through setOnClickListener, passing this dialog and 0, and then dismisses.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * 商家提交成功提示
 */
public class StoreSupplySubmitDialog extends BaseDialog implements View.OnClickListener {

    private DialogInterface.OnClickListener onChange;
    private TextView tvOk;

    public StoreSupplySubmitDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_store_supply_submited;
    }

    @Override
    protected void addListener() {
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        tvOk = findViewById(R.id.tv_ok);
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
            case R.id.tv_ok:
                // The listener is optional; without one, OK just closes the dialog.
                if (onChange != null) {
                    onChange.onClick(this, 0);
                }
                break;
            default:
                break;
        }
        // Dismissal comes after the switch, so every click this handler receives closes the dialog
        // whichever branch ran.
        dismiss();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public StoreSupplySubmitDialog setOnClickListener(DialogInterface.OnClickListener onChange) {
        this.onChange = onChange;
        return this;
    }
}
