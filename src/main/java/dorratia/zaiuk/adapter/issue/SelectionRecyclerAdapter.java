/*
 * Lists classify categories, plus one fixed row at the end for parking space rental. The count is
 * the list size plus one, and the last position shows a fixed label with no bean behind it.
 */
package dorratia.zaiuk.adapter.issue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

/**
 * 功能:  分类选择 recycler适配器，末尾固定一项停车位租赁
 */
public class SelectionRecyclerAdapter extends BaseRecyclerAdapter<SelectionRecyclerAdapter.ViewHolder, ClassifyBean> {

    public SelectionRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.content_recycler_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list still gives one row, the fixed entry.
        return mItemList != null ? (mItemList.size() + 1) : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // With four categories the count is 5, so positions 0 to 3 show category names and
        // position 4 shows the fixed label.
        if (position != (getItemCount() - 1)) {
            holder.tvItem.setText(mItemList.get(position).getName());
        } else {
            holder.tvItem.setText("停车位租赁");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The fixed row is reported with a null item, so listeners must recognise it
                    // by the null or by its being the last position.
                    if (position < getItemCount() - 1) {
                        mItemClickListener.onItemClick(mItemList.get(position), position);
                    } else {
                        mItemClickListener.onItemClick(null, position);
                    }
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.rv_item_selection);
        }
    }
}
