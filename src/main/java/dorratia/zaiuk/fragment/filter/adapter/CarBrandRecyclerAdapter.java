/*
 * Lists ClassifyBean names as brand choices, and no row is selected at first because selectedItem
 * starts at -1. Only the selected index decides which row is disabled. A click or setSelectedItem
 * changes it and redraws the list, and clicks also pass the bean to the item listener. Item ids
 * come from each bean's id.
 */
package dorratia.zaiuk.fragment.filter.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import dorratia.zaiuk.bean.discovery.ClassifyBean;

public class CarBrandRecyclerAdapter extends BaseTypeRecyclerAdapter<ClassifyBean> {
    private int selectedItem = -1;

    public CarBrandRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        holder.tv.setText(mItem.getName());
        // With selectedItem at -1, every row is enabled until the first click.
        holder.tv.setEnabled(position != selectedItem);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = position;
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
                notifyDataSetChanged();
            }
        });
        mItem = null;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when no list is set, and otherwise the bean's id. RecyclerView uses these ids
        // only when stable ids are enabled.
        return mItemList == null ? 0 : mItemList.get(position).getId();
    }

    /**
     * Passing -1 clears the selection, because no position equals it.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
