/*
 * A bottom dialog offering three choices about person-count and gender limits, plus a cancel row.
 * Every tap closes it, and each choice is reported to OnItemClickListener as one of the OPERATION_
 * constants. addListener attaches this class to the four text views that findViews assigns, so it
 * depends on findViews having run first.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * Description: 人数限制对话框
 */
public class PersonNumLimitDialog extends BaseDialog implements View.OnClickListener {


    private TextView tvNumNotLimit, tvDenderNotLimit, tvGenderLimit;
    private TextView tvCancel;

    public static final int OPERATION_CANCEL = 0;
    public static final int OPERATION_NUM_NOT_LIMIT = 1;
    public static final int OPERATION_GENDER_NOT_LIMIT = 2;
    public static final int OPERATION_LIMIT_GENDER = 3;

    private OnItemClickListener mItemClickListener;

    public PersonNumLimitDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void addListener() {
        tvNumNotLimit.setOnClickListener(this);
        tvDenderNotLimit.setOnClickListener(this);
        tvGenderLimit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        tvNumNotLimit = (TextView) findViewById(R.id.dialog_tv_num_not_limit);
        tvDenderNotLimit = (TextView) findViewById(R.id.dialog_tv_gender_not_limit);
        tvGenderLimit = (TextView) findViewById(R.id.dialog_tv_limit_gender);
        tvCancel = (TextView) findViewById(R.id.dialog_tv_cancel);
        // A tap on the root view outside the option rows also closes the dialog.
        findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.BOTTOM);
    }


    @Override
    public void onClick(View view) {
        // Dismissal comes first, so the dialog closes even when no listener is set.
        dismiss();
        if (mItemClickListener == null) {
            return;
        }
        // The cancel row matches no case, so it only dismisses. For example, the gender-not-limit
        // row yields onItemClick(2).
        switch (view.getId()) {
            case R.id.dialog_tv_num_not_limit:
                mItemClickListener.onItemClick(OPERATION_NUM_NOT_LIMIT);
                break;
            case R.id.dialog_tv_gender_not_limit:
                mItemClickListener.onItemClick(OPERATION_GENDER_NOT_LIMIT);
                break;
            case R.id.dialog_tv_limit_gender:
                mItemClickListener.onItemClick(OPERATION_LIMIT_GENDER);
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_person_num_limit;
    }


    public interface OnItemClickListener {
        void onItemClick(int operation);
    }
}
