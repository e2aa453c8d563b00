/*
 * Builds each row of a list of classify beans as a centred white TextView made in code, with no
 * layout inflation, and binds the bean's name to it. The item list, context and click listener are
 * the inherited mItemList, mContext and mItemClickListener. Taps go to that listener when one is
 * set.
 */
package dorratia.zaiuk.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

/**
 * Rows of the code drop-down (CodeWindow): each code's name, one row app_margin_max high; a tap
 * reports the item to the item click listener.
 */
public class CodeRecyclerAdapter extends BaseRecyclerAdapter<CodeRecyclerAdapter.ViewHolder, ClassifyBean> {

    public CodeRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The height is the app_margin_max dimension resource in pixels; the width fills the list.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.app_margin_max)));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClassifyBean item = mItemList.get(position);
        ((TextView) holder.itemView).setText(item.getName());
        // The item is captured at bind time, but the position is read at tap time, so it reflects
        // moves made since binding; RecyclerView gives -1 (NO_POSITION) for a row already removed.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
