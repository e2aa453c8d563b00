/*
 * Bottom sheet that lets the user choose who may see something: all, self or a concerned group.
 * Views are bound in findViews and wired in addListener. A click on an option dismisses the sheet
 * first and then passes the matching code to the single registered listener. The cancel button, a
 * tap on the view with id parent, and a missing listener all close the sheet with no callback.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class ReadAuthSetDialog extends BaseDialog implements View.OnClickListener {

    /**
     * These are the codes passed to onItemClick. The values 1, 2 and 3 match the literal positions
     * chosen in onClick, so changing one side means changing the other.
     */
    public static final int OPERATION_CANCEL = 0;
    public static final int OPERATION_SEE_ALL = 1;
    public static final int OPERATION_SEE_SELF = 2;
    public static final int OPERATION_SEE_CONCERN = 3;

    private TextView tvSeeAll;
    private TextView tvSeeConcern;
    private TextView tvSeeSelf;
    private TextView tvCancel;

    private OnItemClickListener mItemClickListener;

    public ReadAuthSetDialog(@NonNull Context context) {
        super(context, R.style.MyDialogTheme);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_read_auth_set;
    }

    @Override
    protected void addListener() {
        tvSeeAll.setOnClickListener(this);
        tvSeeConcern.setOnClickListener(this);
        tvSeeSelf.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        tvSeeAll = findViewById(R.id.dialog_tv_see_all);
        tvSeeConcern = findViewById(R.id.dialog_tv_see_concern);
        tvSeeSelf = findViewById(R.id.dialog_tv_see_self);
        tvCancel = findViewById(R.id.dialog_tv_cancel);

        // A tap on this view closes the sheet without any callback, in addition to the
        // touch-outside cancel set in the constructor.
        View syetop = findViewById(R.id.parent);
        syetop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check means every click closes the sheet, even when nobody is
        // listening.
        dismiss();
        if (mItemClickListener == null) {
            return;
        }
        int position;
        switch (v.getId()) {
            case R.id.dialog_tv_see_all:
                position = 1;
                break;
            case R.id.dialog_tv_see_self:
                position = 2;
                break;
            case R.id.dialog_tv_see_concern:
                position = 3;
                break;
            default:
                // The cancel button and any other view end here, so the listener hears nothing for
                // them.
                return;
        }
        mItemClickListener.onItemClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
