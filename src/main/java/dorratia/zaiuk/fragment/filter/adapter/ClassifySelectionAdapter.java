/*
 * Single-choice list of ClassifyBean names that extends BaseRecyclerAdapter directly, while
 * reusing BaseTypeRecyclerAdapter's ViewHolder and the filter-condition row layout. Row 0 starts
 * selected, and the selectedItem index decides which row is disabled. A click or setSelectedItem
 * moves the index and redraws the list, and clicks also report the bean and its position to the
 * listener.
 */
package dorratia.zaiuk.fragment.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

public class ClassifySelectionAdapter extends BaseRecyclerAdapter<BaseTypeRecyclerAdapter.ViewHolder, ClassifyBean> {
    private int selectedItem = 0;

    public ClassifySelectionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseTypeRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // applies its layout params.
        View view = mLayoutInflater.inflate(R.layout.content_recycler_filter_condition, parent, false);
        return new BaseTypeRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseTypeRecyclerAdapter.ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        holder.tv.setText(mItem.getName());
        holder.tv.setEnabled(position != selectedItem);
        // The listener captures the bound position, and the full redraw after each click rebinds
        // every row, so these captured positions stay current.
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
        // Clearing mItem keeps the adapter from holding on to the last bound bean between binds.
        mItem = null;
    }

    /**
     * Callers pass 0 to go back to the first row. The value is not range-checked.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
