/*
 * Shows a popup for another user's item with a report row and a block row. Each row forwards to
 * ItemSelectedCallback and then dismisses the popup, with or without a callback. setTvBlack
 * relabels the block row to match the current block state, so callers pass that state before
 * showing.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import dorratia.zaiuk.R;

public class NewOthersDetailPopupWindow extends PopupWindow {

    private ItemSelectedCallback callback;

    private TextView tvBlack;
    private LinearLayout llBlock;
    private LinearLayout llReport;

    public NewOthersDetailPopupWindow(Context context) {
        super(context);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View v = LayoutInflater.from(context).inflate(R.layout.popup_new_others_detail_operation, null, false);
        setContentView(v);
        tvBlack = v.findViewById(R.id.tv_black);

        // Report and block rows are looked up only to attach listeners; only the block label is
        // kept in a field, because setTvBlack changes its text later.
        v.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onReportClickListener();
                dismiss();
            }
        });

        v.findViewById(R.id.block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onBlockClickListener();
                dismiss();
            }
        });
    }


    /**
     * true shows the undo label and false the plain block label. It only changes the text view, so
     * it also works while the popup is visible.
     */
    public void setTvBlack(boolean isBlack) {
        if (tvBlack == null) return;
        if (isBlack) {
            tvBlack.setText("取消拉黑");
        } else {
            tvBlack.setText("拉黑");
        }
    }

    public void setCallback(ItemSelectedCallback callback) {
        this.callback = callback;
    }

    public interface ItemSelectedCallback {
        void onReportClickListener();
        void onBlockClickListener();
    }
}
