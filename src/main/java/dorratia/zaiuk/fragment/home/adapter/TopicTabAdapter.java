/*
 * Keeps a horizontal row of topic tabs, storing the selection as the isSelect flag on each bean.
 * setSelect moves that flag, and binding reflects it as the view's selected state. A tap passes
 * the bean and its position to mItemClickListener. The tab width depends on how many items there
 * are.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.home.PublishClassifyBean;

import java.util.List;

public class TopicTabAdapter extends BaseRecyclerAdapter<TopicTabAdapter.ViewHolder, PublishClassifyBean> {

    public TopicTabAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces every item. The given position is marked only when it lies within the new list, so
     * -1 selects nothing new. Flags that the incoming beans already carry are not cleared.
     */
    public void setTopicList(List<PublishClassifyBean> list, int position) {
        mItemList.clear();
        if (list != null && list.size() > 0) {
            mItemList.addAll(list);
            if (position >= 0 && position < list.size()) {
                mItemList.get(position).setSelect(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every flag before setting one, so at most one tab ends up selected. An out-of-range
     * index changes no flag, yet the list is still refreshed.
     */
    public void setSelect(int position) {
        if (position < mItemList.size() && position >= 0) {
            for (PublishClassifyBean bean : mItemList) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                }
            }
            mItemList.get(position).setSelect(true);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_topic_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTab.setText(mItemList.get(position).getName());
        holder.tvTab.setSelected(mItemList.get(position).isSelect());
        // With between one and four tabs, each item is stretched to match parent width; with five
        // or more items, the layout's own width is kept. Recycled holders are reset to the
        // layout's own width.
        if (getItemCount() > 0 && getItemCount() < 5) {
            ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.layout.setLayoutParams(layoutParams);
        } else if (holder.layout.getLayoutParams().width != holder.defaultWidth) {
            ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
            layoutParams.width = holder.defaultWidth;
            holder.layout.setLayoutParams(layoutParams);
        }
        // The captured position is the one from bind time, and the notifyDataSetChanged calls in
        // the setters rebind every holder so it stays current.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTab;
        TextView tvNum;
        ImageView ivIndicator;
        RelativeLayout layout;
        /**
         * Captures the item's width from the inflated layout, so a holder once stretched to
         * MATCH_PARENT can be set back when the list grows to five or more tabs.
         */
        int defaultWidth;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            // This is read in the constructor, before any binding can change the width, so it
            // holds the layout's own value.
            defaultWidth = layout.getLayoutParams().width;
            tvTab = itemView.findViewById(R.id.tv_tab);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivIndicator = itemView.findViewById(R.id.indicator);
        }
    }
}
