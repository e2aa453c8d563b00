/*
 * Supplies selectable area tags to a flow layout. Each tag shows its bean's name and selected
 * state; a tap flips the bean's select flag and reports the new total to an optional listener.
 * getSelectData and getSelectCount read the same list that the constructor passed to the base
 * adapter.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.result.home.AreaListResult;

import java.util.List;

public class AreaTagAdapter extends TagAdapter<AreaListResult.AreaBean> {
    /**
     * The same list given to the base TagAdapter, so selections made on tags are visible to the
     * query methods.
     */
    private List<AreaListResult.AreaBean> mData;
    private OnSelectChangeListener listener;

    public AreaTagAdapter(List<AreaListResult.AreaBean> datas) {
        super(datas);
        mData = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, final AreaListResult.AreaBean bean) {
        View rv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_tag, parent, false);
        final TextView textView = rv.findViewById(R.id.pb_rv_item_cb);
        textView.setText(bean.getAreaName());
        // Selection is read from the bean, so a tag view that is built again shows the same state.
        textView.setSelected(bean.isSelect());

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped first, and the view and the count then read the updated
                // value.
                bean.setSelect(!bean.isSelect());
                textView.setSelected(bean.isSelect());
                if (listener != null) {
                    listener.onSelectChange(getSelectCount());
                }
            }
        });
        return rv;
    }

    /**
     * Each selected id is followed by a comma; for example, ids 3 and 7 selected give "3,7,", and
     * no selection gives an empty string.
     */
    public String getSelectData() {
        StringBuilder builder = new StringBuilder();
        for (AreaListResult.AreaBean bean : mData) {
            if (bean.isSelect()) {
                builder.append("" + bean.getAreaId());
                builder.append(",");
            }
        }
        String result = builder.toString();

        // Clearing the builder after toString does not change result, because toString has already
        // copied the characters.
        builder.setLength(0);
        return result;
    }

    /**
     * Counts selected beans by a full pass over the list, so the value is correct even after
     * changes made outside this adapter.
     */
    public int getSelectCount() {
        int count = 0;
        for (AreaListResult.AreaBean bean : mData) {
            if (bean.isSelect()) {
                count++;
            }
        }

        return count;
    }


    public OnSelectChangeListener getListener() {
        return listener;
    }

    public void setListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSelectChangeListener {
        void onSelectChange(int count);
    }
}
