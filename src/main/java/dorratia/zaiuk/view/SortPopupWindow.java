/*
 * Offers a popup with two sort choices, default and by time, and reports the chosen constant
 * through one ItemSelectedCallback. The constructor inflates the layout, wires both labels to this
 * window's onClick and sets the layout as content. A tap maps the label's id to SORT_BY_DEFAULT or
 * SORT_BY_TIME, calls the callback and then dismisses.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import dorratia.zaiuk.R;

public class SortPopupWindow extends PopupWindow implements View.OnClickListener {

    public static final int SORT_BY_DEFAULT = 0; // 默认排序
    public static final int SORT_BY_TIME = 1;  // 按时间排序

    private TextView tvDefault;
    private TextView tvTime;
    private View v;
    /**
     * Set by addItemSelectCallback; a later call replaces the earlier callback rather than adding
     * another.
     */
    private ItemSelectedCallback mCallback;

    public interface ItemSelectedCallback {
        void onItemSelected(int selectedItem);
    }

    public SortPopupWindow(Context context) {
        super(context);

        v = LayoutInflater.from(context).inflate(R.layout.popup_answer_sort, null);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popup_menu, null));
        tvDefault = (TextView) v.findViewById(R.id.sort_tv_default);
        tvTime = (TextView) v.findViewById(R.id.sort_tv_time);

        tvDefault.setOnClickListener(this);
        tvTime.setOnClickListener(this);

        setContentView(v);
    }

    @Override
    public void onClick(View v) {
        // With no callback registered a tap only closes the popup. The parameter v here is the
        // tapped label, not the inflated field v.
        if (mCallback == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.sort_tv_default:
                mCallback.onItemSelected(SORT_BY_DEFAULT);
                break;
            case R.id.sort_tv_time:
                mCallback.onItemSelected(SORT_BY_TIME);
                break;

            default:
                mCallback.onItemSelected(SORT_BY_DEFAULT);
                break;
        }
        dismiss();
    }

    public void addItemSelectCallback(ItemSelectedCallback mCallback) {
        this.mCallback = mCallback;
    }

}
