/*
 * Lists categories as text rows and tracks one selected row through oldPos, drawing a selected row
 * (is_selected 1) as disabled. A click or setSelectedItem sends payload true to the previous row
 * and false to the new one. The payload bind writes that flag back into the bean and sets the view
 * state, so list and views stay in step without a full rebind. setSelectedItemById instead
 * rewrites every flag and rebinds everything. Click callers get the category id and position
 * through OnItemClickListener.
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
import dorratia.zaiuk.bean.CategoryBean;

import java.util.List;

public class TypeRecyclerAdapter extends BaseRecyclerAdapter<TypeRecyclerAdapter.ViewHolder, CategoryBean> {

    private OnItemClickListener mItemClickListener;
    /**
     * Position of the row treated as selected. It starts at 0, so getSelectedItemId reports the
     * first row until another is chosen.
     */
    private int oldPos = 0;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_filter_condition, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the full bind runs. A payload only changes the selection flag and
        // enabled state and leaves the text as it is.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Payload true stores is_selected as 0 and enables the view. This matches the full
            // bind, which enables rows whose is_selected is 0.
            int status = (Boolean) payloads.get(0) ? 0 : 1;
            mItemList.get(position).setIs_selected(status);
            holder.tv.setEnabled(status == 0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv.setText(mItemList.get(position).getName());
        // a disabled view shows the selected item
        holder.tv.setEnabled(mItemList.get(position).getIs_selected() == 0);

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unselects the previous row and selects the clicked one by payload. oldPos then
                // points at the clicked row for getSelectedItemId and later clicks.
                notifyItemChanged(oldPos, true);
                notifyItemChanged(position, false);
                oldPos = position;

                //回调点击事件
                if (mItemClickListener != null) {
                    // The listener receives the category id of the clicked row, not its name.
                    mItemClickListener.onItemClick(mItemList.get(position).getCategory_id(), position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.rv_item_condition);
        }
    }

    public TypeRecyclerAdapter(Context context) {
        super(context);
    }


    /**
     * Marks every category whose id equals the argument as selected and all others as unselected,
     * then rebinds everything. oldPos is moved to the matching row, if any.
     */
    public void setSelectedItemById(long city_id) {
        for (CategoryBean rec : mItemList) {
            // When no id matches, every row ends unselected and oldPos keeps its previous value.
            if (rec.getCategory_id() != city_id) {
                rec.setIs_selected(0);
            } else {
                rec.setIs_selected(1);
                oldPos = mItemList.indexOf(rec);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中状态
     *
     * @param currentPos
     */
    public void setSelectedItem(int currentPos) {
        // The same payload step as a click, but the item click listener is not called.
        notifyItemChanged(oldPos, true);
        notifyItemChanged(currentPos, false);
        oldPos = currentPos;
    }

    /**
     * 获取选中的是哪项
     */
    public long getSelectedItemId() {
        // Returns 0 for a null or empty list. Otherwise it returns the id of the row at oldPos.
        return (mItemList!=null&&!mItemList.isEmpty()) ? mItemList.get(oldPos).getCategory_id(): 0;
    }


    /**
     * 设置Item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(long rate_id, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
