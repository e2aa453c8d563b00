/*
 * Shows a bottom dialog where the user picks one of three alarm levels, with codes 1 to 3, and
 * passes the chosen code to a listener on confirm. setTagList builds the levels and their adapter,
 * and setRisk marks a level as selected. Confirm is refused with a toast while the adapter's
 * getCode returns 0.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.alarm.adapter.AlarmTagAdapter;
import dorratia.alarm.bean.DictionaryBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RiskAssessmentDialog extends BaseDialog {

    private ImageView imgClose;
    private TagFlowLayout tflReason;
    private Button btnConfirm;

    private AlarmTagAdapter mTagAdapter;
    // Filled by setTagList, which BaseDialog's constructor reaches before field initialisers run.
    private List<DictionaryBean> list;


    int mType;

    private onConfirmClicklistener confirmClicklistener;


    public RiskAssessmentDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);// 触摸dialog外面可以取消dialog
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alarm_dialog_risk_assessment;
    }

    @Override
    protected void addListener() {

        // Builds the tags before the handlers are attached, so mTagAdapter exists when confirm
        // reads it.
        setTagList();

        imgClose.setOnClickListener(view -> {

            dismiss();

        });

        btnConfirm.setOnClickListener(view -> {
            if (confirmClicklistener != null) {

                if (mTagAdapter.getCode() == 0) {
                    ToastUtil.show(mContext, "请选择危险等级");
                    return;
                }

                confirmClicklistener.onClick(getTagStr());
            }
        });


    }

    @Override
    protected void findViews() {

        imgClose = this.findViewById(R.id.img_close);
        tflReason = this.findViewById(R.id.tfl_reason);
        btnConfirm = this.findViewById(R.id.btn_confirm);

        // Allows at most one selected tag, so getTagStr sees one index at most.
        tflReason.setMaxSelectCount(1);
    }


    @Override
    protected void setWindowParam() {
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);

    }


    /**
     * Returns the code of the selected tag parsed as an int, or 0 when nothing is selected. For
     * example, selected index 2 reads code "3" and returns 3.
     */
    private int getTagStr() {
        int code = 0;
        for (Integer integer : tflReason.getSelectedList()) {
            code = Integer.parseInt(list.get(integer).getCode());

        }
        return code;
    }

    public void setTagList() {

        String[] data = new String[]{"普通报警", "紧急报警", "危急报警"};
        list = new ArrayList<>();

        for (int i = 0; i < 3; i++) {

            // Each label gets code i + 1, so the three codes are "1", "2" and "3".
            list.add(new DictionaryBean((i + 1) + "", data[i]));
        }

        mTagAdapter = new AlarmTagAdapter(list);
        // Preselects index 0, the first level.
        mTagAdapter.setSelectedList(0);
        tflReason.setAdapter(mTagAdapter);

    }

    /**
     * risk is the 1-based code, so risk 2 marks list index 1. A value outside 1 to 3 throws
     * IndexOutOfBoundsException. Other beans are not unselected.
     */
    public void setRisk(int risk) {
        list.get(risk - 1).setSelect(true);

        mTagAdapter.notifyDataChanged();


    }


    public void setListener(onConfirmClicklistener confirmClicklistener) {
        this.confirmClicklistener = confirmClicklistener;
    }

    public interface onConfirmClicklistener {
        void onClick(int cur);
    }


}
