/*
 * Multi-choice list of BaseTypeBean names, where each bean's selected flag is the state and a
 * selected row is drawn disabled. A click posts the toggled flag as a partial-update payload. The
 * payload bind then writes that flag to the bean and the row, without rebinding the text or the
 * listener. A full bind reads the flag, resetStatus clears all flags, and getSelection joins the
 * selected names.
 */
package dorratia.zaiuk.fragment.filter.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import dorratia.zaiuk.bean.publish.BaseTypeBean;

import java.util.List;

public class MultipleSelectionAdapter extends BaseTypeRecyclerAdapter<BaseTypeBean> {

    public MultipleSelectionAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            // the latest payload carries the new selection state
            boolean enable = (boolean) payloads.get(payloads.size() - 1);
            mItemList.get(position).setSelected(enable);
            holder.tv.setEnabled(!enable);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        holder.tv.setText(mItem.getName());
        holder.tv.setEnabled(!mItem.isSelected());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is the negated current flag, and the bean only changes when the
                // payload bind runs in a later layout pass. The listener below therefore sees the
                // old flag: clicking a selected item posts false but reports it still selected.
                notifyItemChanged(position, !mItemList.get(position).isSelected());
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
        mItem = null;
    }

    public void resetStatus() {
        for (BaseTypeBean bean : mItemList) {
            // Reset clears every item's selection, which shows every row enabled.
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public String getSelection() {
        int count = getItemCount();
        if (count > 0) {
            StringBuilder builder = new StringBuilder();
            // Each selected name is appended, each followed by a comma, so the result
            // ends with ",". An empty list returns null.
            for (BaseTypeBean bean : mItemList) {
                // Example: with A and C selected out of A, B and C, the result is "A,C,". If
                // nothing is selected, the result is an empty string.
                if (bean.isSelected()) builder.append(bean.getName()).append(",");
            }
            String params = builder.toString();
            builder.setLength(0);
            return params;
        }
        return null;
    }
}
