/*
 * Bottom report sheet where the user ticks one reason from a grid of check boxes, may type
 * details, and submits. Views are bound in findViews and wired in addListener. The check listeners
 * keep at most one box ticked, and submit reads the ticked labels directly from the grid. A submit
 * with no reason shows a toast; otherwise the reason string and detail text go to the
 * OnSubmitListener. The sheet stays open after submit, so the caller dismisses it and can call
 * clear() before reuse.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.CommonUtils;

public class ReportDialog extends BaseDialog {

    private GridLayout gridLayout;

    private ImageView ivClose;

    private CheckBox cbContent;
    private CheckBox cbFakeInfo;
    private CheckBox cbMarketing;
    private CheckBox cbMyContent;
    private CheckBox cbOthers;

    private EditText edtDetails;

    private TextView tvSubmit;

    private OnSubmitListener mListener;

    public ReportDialog(Context context) {
        super(context, R.style.ReportDialogStyle);
    }

    /**
     * Only this constructor sets the cancel flags; the one-argument form leaves them at the dialog
     * defaults.
     */
    public ReportDialog(Context context, OnSubmitListener listener) {
        this(context);
        this.mListener = listener;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_report;
    }

    @Override
    protected void addListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getReasons is empty exactly when no box in the grid is ticked, because each
                // ticked box adds at least a comma.
                if (TextUtils.isEmpty(getReasons())) {
                    CommonUtils.showShortToast(getContext(), "请选择举报原因");
                    return;
                }
                if (mListener != null) {
                    // With one box ticked, reason is that box's label followed by a comma, and
                    // content is the typed text, possibly empty. The sheet is not dismissed here.
                    mListener.onSubmit(getReasons(), edtDetails.getText().toString());
                }
            }
        });
        // Checking a box unticks the other four. Their listeners then fire with isChecked false
        // and do nothing, so there is no loop, and setChecked(true) on the box itself changes
        // nothing. Unticking a box leaves the others alone, so zero boxes may end up ticked.
        cbContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbContent.setChecked(true);
                    cbFakeInfo.setChecked(false);
                    cbMarketing.setChecked(false);
                    cbMyContent.setChecked(false);
                    cbOthers.setChecked(false);
                }
            }
        });
        cbFakeInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbContent.setChecked(false);
                    cbFakeInfo.setChecked(true);
                    cbMarketing.setChecked(false);
                    cbMyContent.setChecked(false);
                    cbOthers.setChecked(false);
                }
            }
        });
        cbMarketing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbContent.setChecked(false);
                    cbFakeInfo.setChecked(false);
                    cbMarketing.setChecked(true);
                    cbMyContent.setChecked(false);
                    cbOthers.setChecked(false);
                }
            }
        });
        cbMyContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbContent.setChecked(false);
                    cbFakeInfo.setChecked(false);
                    cbMarketing.setChecked(false);
                    cbMyContent.setChecked(true);
                    cbOthers.setChecked(false);
                }
            }
        });
        cbOthers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbContent.setChecked(false);
                    cbFakeInfo.setChecked(false);
                    cbMarketing.setChecked(false);
                    cbMyContent.setChecked(false);
                    cbOthers.setChecked(true);
                }
            }
        });
    }

    @Override
    protected void findViews() {

        gridLayout = findViewById(R.id.grid_layout);
        ivClose = findViewById(R.id.report_iv_x);

        cbContent = findViewById(R.id.report_cb_vulgar_content);
        cbFakeInfo = findViewById(R.id.report_cb_fake_info);
        cbMarketing = findViewById(R.id.report_cb_marketing);
        cbMyContent = findViewById(R.id.report_cb_my_content);
        cbOthers = findViewById(R.id.report_cb_others);

        edtDetails = findViewById(R.id.report_editor);

        tvSubmit = findViewById(R.id.report_tv_submit);
    }

    @Override
    protected void setWindowParam() {
        // Full width, height fitted to the content, pinned to the bottom edge.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
    }

    /**
     * Replaces any listener passed to the constructor; only one listener is kept.
     */
    public void addOnSubmitListener(OnSubmitListener listener) {
        this.mListener = listener;
    }

    /**
     * Unticking fires the check listeners with false, which do nothing, so this resets the form
     * without side effects.
     */
    public void clear() {
        cbContent.setChecked(false);
        cbFakeInfo.setChecked(false);
        cbMarketing.setChecked(false);
        cbMyContent.setChecked(false);
        cbOthers.setChecked(false);

        edtDetails.setText("");
    }

    /**
     * Every child of grid_layout must be a CheckBox, or the cast throws. The labels of ticked
     * boxes are joined in child order, each followed by a comma; with none ticked the result is an
     * empty string.
     */
    private String getReasons() {
        StringBuilder builder = new StringBuilder();
        int count = gridLayout.getChildCount();
        if (count > 0) {
            CheckBox check;
            for (int index = 0; index < count; index++) {
                check = (CheckBox) gridLayout.getChildAt(index);
                if (check.isChecked()) {
                    builder.append(check.getText())
                            .append(",");
                }
            }
        }
        String result = builder.toString();
        builder.setLength(0);
        return result;
    }

    public interface OnSubmitListener {
        void onSubmit(String reason, String content);
    }
}
