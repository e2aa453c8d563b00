/*
 * Dialog at the bottom of the screen offering two address types plus a cancel button. Every click
 * goes through onClick, which dismisses first. Each type button then passes its own fixed string
 * literal to the ItemSelectCallback, and cancel has no case, so it only closes the dialog.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class CompanyAddressTypeDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvPrivate;
    private TextView tvCompany;
    private TextView tvCancel;

    private ItemSelectCallback mCallback;

    public CompanyAddressTypeDialog(Context context) {
        super(context, R.style.PublishNoteDialog);
    }

    @Override
    protected void addListener() {
        tvPrivate.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        this.tvPrivate = findViewById(R.id.address_type_private);
        this.tvCompany = findViewById(R.id.address_type_company);
        this.tvCancel = findViewById(R.id.cancel);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.BOTTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_company_address_type;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the dialog for all three buttons, including when no
        // callback is set.
        dismiss();
        switch (v.getId()) {
            // The callback receives the literal, not a view id, so the receiver must match these
            // exact strings.
            case R.id.address_type_company:
                if (mCallback != null) {
                    mCallback.onItemSelect("\u4f01\u4e1a");
                }
                break;
            case R.id.address_type_private:
                if (mCallback != null) {
                    mCallback.onItemSelect("\u4e2a\u4eba");
                }
                break;
        }
    }

    /**
     * A null callback leaves both type buttons just closing the dialog.
     */
    public void setOnItemSelectCallback(ItemSelectCallback callback) {
        mCallback = callback;
    }

    public  interface ItemSelectCallback {
        void onItemSelect(String type);
    }

}
