/*
 * Shows CityBean names as single-choice filter rows, and the selected row is drawn disabled.
 * Selection is held in two places: each bean's selected flag, and the selectedItem index. A click,
 * or either setSelectedItem overload, clears the old bean's flag, sets the new one, updates the
 * index and redraws the whole list. Only clicks report the bean and its position to the item
 * listener.
 */
package dorratia.zaiuk.fragment.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.CityBean;

public class CarAreaAdapter extends BaseRecyclerAdapter<CarAreaAdapter.ViewHolder, CityBean> {

    /**
     * Index of the currently selected bean. It starts at 0 and is used to find which flag to clear
     * on the next change.
     */
    private int selectedItem = 0;

    public CarAreaAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.content_recycler_filter_condition, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        holder.tv.setText(mItem.getCityName());
        // The selected city is disabled, so its click listener does not fire again for the current
        // choice.
        holder.tv.setEnabled(!mItem.isSelected());
        // The captured position stays correct because notifyDataSetChanged after each click
        // rebinds every row.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check skips an index left over from a longer list. For example,
                // selectedItem 5 with three items is not touched.
                if (mItemList.size() > selectedItem) {
                    mItemList.get(selectedItem).setSelected(false);
                }
                mItemList.get(position).setSelected(true);
                selectedItem = position;
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setSelectedItem(String cityName) {
        if (mItemList != null && !mItemList.isEmpty()) {
            for (CityBean bean : mItemList) {
                // Names are compared with equals, so a null cityName matches nothing: every flag
                // is cleared while selectedItem keeps its old value.
                if (bean.getCityName().equals(cityName)) {
                    bean.setSelected(true);
                    selectedItem = mItemList.indexOf(bean);
                } else {
                    bean.setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    // 按条件筛选
    public void setSelectedItem(int position) {
        if (mItemList != null && !mItemList.isEmpty()) {
            // An out-of-range position leaves both the flags and the index unchanged. Unlike a
            // click, this path never calls the item listener.
            if (mItemList.size() > position) {
                if (mItemList.size() > selectedItem) {
                    mItemList.get(selectedItem).setSelected(false);
                }
                mItemList.get(position).setSelected(true);
                selectedItem = position;
                notifyDataSetChanged();
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.rv_item_condition);
        }
    }
}
