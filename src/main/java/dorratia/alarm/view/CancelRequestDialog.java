/*
 * A bottom sheet that collects reason tags from a TagFlowLayout of DictionaryBean items, plus free
 * supplement text. It serves either as a cancel-request form or, for type 3, as a self-help form.
 * setTagList must supply the list before confirm is tapped, because getTagStr maps selected
 * positions back into that list. setType writes to the views, so it must run after findViews. On
 * confirm, the selected values are joined with commas and passed to the listener with the
 * supplement text, and the dialog is not dismissed.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.alarm.adapter.AlarmTagAdapter;
import dorratia.alarm.bean.DictionaryBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.ToastUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CancelRequestDialog extends BaseDialog {

    private onConfirmClicklistener confirmClicklistener;
    private AlarmTagAdapter mTagAdapter;
    private List<DictionaryBean> list;
    private Button btnConfirm;
    private ImageView imgClose;
    private TagFlowLayout tflReason;
    int mType;
    private EditText etReason;
    private TextView tvHint;
    private TextView tvTitle;

    public CancelRequestDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    protected void addListener() {
        imgClose.setOnClickListener((v) -> dismiss());
        btnConfirm.setOnClickListener((v) -> {
            // With no listener set, the confirm tap does nothing, not even the empty-selection
            // check.
            if (confirmClicklistener != null) {
                // type 3 (self help) may be confirmed without a selected tag
                if (mType != 3 && getTagStr().equals("")){
                    // For other types, an empty selection shows this toast instead of calling
                    // back, and the dialog stays open so a tag can still be picked.
                    ToastUtil.show(mContext,"请选择取消原因");
                    return;
                }
                // getTagStr is computed again, so the value passed matches the selection at the
                // moment of the tap.
                confirmClicklistener.onClick(getTagStr(), etReason.getText().toString());
            }
        });
    }

    @Override
    protected void findViews() {
        imgClose = findViewById(R.id.img_close);
        tflReason = findViewById(R.id.tfl_reason);
        etReason = findViewById(R.id.et_supplement);
        tvHint = findViewById(R.id.tv_hint);
        tvTitle = findViewById(R.id.tv_title);
        btnConfirm = findViewById(R.id.btn_confirm);

    }

    @Override
    protected void setWindowParam() {
        this.setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }

    public void setType(int type){
        this.mType=type;
        // Type 3 calls setMaxSelectCount(-1); other types leave the layout's selection limit
        // untouched.
        if (mType==3){
            tvTitle.setText(R.string.alarm_title_initiate_self_help);
            tvHint.setText(R.string.alarm_hint_initiate_self_help);
            tflReason.setMaxSelectCount(-1);
        }else {
            tvTitle.setText(mContext.getString(R.string.alarm_title_cancel_request));
            tvHint.setText(mContext.getString(R.string.alarm_text_cancel_hint));
        }
    }

    /**
     * Joins the values of the selected tags in the order the set yields them. For example,
     * positions 0 then 2 over values a, b, c give "a,c". With nothing selected it returns an empty
     * string, which addListener treats as no reason chosen.
     */
    private String getTagStr() {
        String tagStr = "";
        Set<Integer> set = tflReason.getSelectedList();
        Iterator<Integer> it = set.iterator();
        while (it.hasNext()) {
            int pos = it.next()+0;
            // A comma goes before every value except the first.
            tagStr += tagStr.equals("") ? "" : ",";
            tagStr += list.get(pos).getValue();
        }
        return tagStr;
    }

    /**
     * A new adapter is built from the list, and the same list is kept so that selected positions
     * can be looked up later.
     */
    public void setTagList(List<DictionaryBean> list) {
        this.list = list;
        mTagAdapter = new AlarmTagAdapter(list);
        tflReason.setAdapter(mTagAdapter);
    }

    public void setListener(onConfirmClicklistener clicklistener) {
        this.confirmClicklistener = clicklistener;
    }

    public interface onConfirmClicklistener {
        void onClick(String reason, String supplement);
    }

    /**
     * Listener form used by MyRequestHelpDetailActivity: confirm gets the chosen reason tags and
     * the supplement text.
     */
    public interface ConfirmClickListener extends onConfirmClicklistener {
        void confirm(String tag, String content);

        /**
         * Passes both arguments through to confirm unchanged and in the same order.
         */
        @Override
        default void onClick(String reason, String supplement) {
            confirm(reason, supplement);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.alarm_dialog_cancel_request;
    }

}
