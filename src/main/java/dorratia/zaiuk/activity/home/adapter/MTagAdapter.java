/*
 * Binds OptionBean filter tags into item_filter_tag rows through BaseQuickAdapter, which calls
 * convert once for each visible item. Each tag view shows the option's name, and its selected
 * state mirrors the bean's selected flag.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.OptionBean;

import java.util.List;

public class MTagAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {

    /**
     * Holds the same list reference that is passed to the base adapter.
     */
    private List<OptionBean> mData;

    public MTagAdapter(List<OptionBean> data) {
        super(R.layout.item_filter_tag, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, OptionBean item) {
        // A null item is skipped, so its row keeps whatever text and state it showed before.
        if (item == null) {
            return;
        }
        final TextView mChecked = holder.getView(R.id.pb_rv_item_cb);

        mChecked.setText(item.getName());
        mChecked.setSelected(item.isSelected());
    }

}
