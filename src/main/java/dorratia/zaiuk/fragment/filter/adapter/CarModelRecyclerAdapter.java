/*
 * Lists ClassifyBean names as type choices, with row 0 selected at start. selectedItem is the only
 * selection state, so the bean flags are never read. Clicking a row or calling setSelectedItem
 * moves the index and redraws every row, and clicks also reach the item listener with the clicked
 * bean.
 */
package dorratia.zaiuk.fragment.filter.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import dorratia.zaiuk.bean.discovery.ClassifyBean;

/**
 * @描述 按类型筛选
 */
public class CarModelRecyclerAdapter extends BaseTypeRecyclerAdapter<ClassifyBean> {
    private int selectedItem = 0;

    public CarModelRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        holder.tv.setText(mItem.getName());
        // Disabling the selected row stops its listener from firing again for the current choice.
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

    /**
     * The index is not range-checked: a value outside the list leaves every row enabled.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
