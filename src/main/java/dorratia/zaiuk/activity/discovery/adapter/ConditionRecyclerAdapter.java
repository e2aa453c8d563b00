/*
 * Shows filter conditions as a single-choice text list in which the chosen item's TextView is
 * disabled. Selection is kept both in each ClassifyBean's selected flag and in oldPos, the last
 * chosen index that getSelectedItemId reads. A tap goes through setSelectedItem, which clears all
 * flags, marks one and redraws the list before the click listener is told; boolean payload binds
 * change a row without a full redraw.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

import java.util.List;

/**
 * 搜索筛选条件列表适配器
 */
public class ConditionRecyclerAdapter extends BaseRecyclerAdapter<ConditionRecyclerAdapter.ViewHolder, ClassifyBean> {

    // 选中的索引
    private int oldPos = 0;

//**************************************ViewHolder**************************************

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Its enabled state doubles as the selection marker.
         */
        private TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.rv_item_condition);
        }

    }

//**************************************BaseAdapter**************************************

    public ConditionRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_filter_condition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, pos);
        } else {
            // Only the first payload is read and the cast requires a Boolean; true clears the flag
            // of the item at oldPos and re-enables this row, false marks this row, makes it
            // oldPos, reports it to the listener and disables it.
            boolean click = (boolean) payloads.get(0);
            if (click) {
                mItemList.get(oldPos).setSelected(false);
            } else {
                mItemList.get(pos).setSelected(true);
                oldPos = pos;
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(oldPos), oldPos);
                }

            }
            holder.tv.setEnabled(click);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mItem = mItemList.get(position);
        holder.tv.setText(mItem.getName());
        // Enabled is the inverse of selected, so the chosen item shows as disabled.
        holder.tv.setEnabled(!mItem.isSelected());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is updated before the listener runs, so a listener calling
                // getSelectedItemId sees the new choice.
                setSelectedItem(position);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

    }

//**************************************Public**************************************

    /**
     * 根据id选中Item
     */
    public void setSelectedItemById(long id) {
        // Matching ids are marked and the rest cleared, but oldPos and the views are not updated
        // here.
        for (ClassifyBean bean : mItemList) {
            if (bean.getId() == id) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
        }
    }

    /**
     * 选中某一Item
     */
    public void setSelectedItem(int position) {
        if (mItemList == null || mItemList.isEmpty()) {
            return;
        }

        // Flags are cleared before the range check, so position 5 in a list of 3 leaves nothing
        // selected while oldPos keeps its old value.
        for (ClassifyBean bean : mItemList) {
            bean.setSelected(false);
        }

        if (position >= mItemList.size()) {
            return;
        }

        mItemList.get(position).setSelected(true);
        oldPos = position;
        notifyDataSetChanged();
    }

    /**
     * 获取选中的Item的id
     */
    public long getSelectedItemId() {
        if (mItemList == null || mItemList.isEmpty()) {
            return 0;
        }

        // Reads the id at oldPos rather than the selected flags.
        return mItemList.get(oldPos).getId();
    }
}
