/*
 * Lists topic labels, formatted through the topic_text string resource. Taps report the tapped
 * LabelBean and its position to the base adapter's item click listener.
 */
package dorratia.zaiuk.adapter.issue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.LabelBean;

public class TopicRecyclerAdapter extends BaseRecyclerAdapter<TopicRecyclerAdapter.ViewHolder, LabelBean> {

    public TopicRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.content_recycler_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // mItem is a shared base field that each bind overwrites, so the click handler reads from
        // the list instead.
        mItem = mItemList.get(position);

        // The label name is shown when present; a null or empty label name falls back to the
        // bean's name.
        if(TextUtils.isEmpty(mItem.getLabelName()))
            holder.tvTopic.setText(String.format(mContext.getResources().getString(R.string.topic_text), mItem.getName()));
        else
            holder.tvTopic.setText(String.format(mContext.getResources().getString(R.string.topic_text), mItem.getLabelName()));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mItemList.get(position), position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTopic, tvHotNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTopic = itemView.findViewById(R.id.topic_tv_title);
            tvHotNum = itemView.findViewById(R.id.topic_tv_hot);
        }
    }
}
