/*
 * Lists topics with their tag and view count, marking pinned topics and ranking the rest. The
 * constructor counts the entries of type 0 into upNum once. onBindViewHolder treats the first
 * upNum positions as pinned, gives the next three rows the first, second and third icons, and
 * numbers every later row from 4 with zero padding. Tapping a row opens TopicPageActivity for that
 * topic's tag.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.TopicPageActivity;
import dorratia.zaiuk.bean.home.TopicListDetailBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.List;

/**
 *ZaiUK话题列表适配
 */
public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.ViewHolder> {

    private Context context;
    private List<TopicListDetailBean> list; //数据源
    private int upNum;//type 为 0 的话题数量

    public TopicListAdapter(Context context, List<TopicListDetailBean> dataList) {
        this.context=context;
        this.list = dataList;
        upNum=0;
        // upNum is counted only here, so later changes to the list do not update it. Binding marks
        // the first upNum positions as pinned whatever their own type is.
        if (dataList != null && dataList.size()>0) {
            for (TopicListDetailBean bean : dataList){
                if (bean.getType() == 0) {
                    upNum++;
                }
            }
        }
    }

    @NonNull
    @Override
    public TopicListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_topic_list, null);
        TopicListAdapter.ViewHolder holder = new TopicListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicListAdapter.ViewHolder viewHolder, final int i) {
        // Only the last row hides its divider. Other rows set it visible explicitly because
        // holders are reused.
        if(i == list.size() -1){
            viewHolder.line.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        // A null or empty tag or count is shown as blank text rather than leaving a recycled
        // holder's old text.
        if (TextUtils.isEmpty(list.get(i).getTag())){
            viewHolder.tvName.setText("");
        } else {
            viewHolder.tvName.setText(list.get(i).getTag());
        }
        if (TextUtils.isEmpty(list.get(i).getNum())){
            viewHolder.tvPageviews.setText("");
        } else {
            viewHolder.tvPageviews.setText(list.get(i).getNum());
        }
        //前 upNum 项显示 icon_roof，之后的项从 1 开始排名
        if (upNum > 0) {
            // With upNum 2, positions 0 and 1 get icon_roof and positions 2, 3 and 4 get the
            // first, second and third icons. Position 5 then shows "04" and position 12 shows
            // "11".
            if (i + 1 <= upNum) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.tvNumber.setVisibility(View.GONE);
                viewHolder.imageView.setImageResource(R.mipmap.icon_roof);
                // The fire drawable sits beside the count on pinned and top-three rows and is
                // cleared on numbered rows, so a reused holder never keeps the wrong icon.
                viewHolder.tvPageviews.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.ic_publish_topic_fire), null, null, null);
            } else {
                int topicIndex = i + 1;
                if ((topicIndex - upNum) == 1) {
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.tvNumber.setVisibility(View.GONE);
                    viewHolder.imageView.setImageResource(R.mipmap.icon_topic_list_first);
                    viewHolder.tvPageviews.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.ic_publish_topic_fire), null, null, null);
                } else if ((topicIndex - upNum) == 2) {
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.tvNumber.setVisibility(View.GONE);
                    viewHolder.imageView.setImageResource(R.mipmap.icon_topic_list_second);
                    viewHolder.tvPageviews.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.ic_publish_topic_fire), null, null, null);
                } else if ((topicIndex - upNum) == 3) {
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.tvNumber.setVisibility(View.GONE);
                    viewHolder.imageView.setImageResource(R.mipmap.icon_topic_list_third);
                    viewHolder.tvPageviews.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.ic_publish_topic_fire), null, null, null);
                } else {
                    viewHolder.imageView.setVisibility(View.GONE);
                    viewHolder.tvNumber.setVisibility(View.VISIBLE);
                    // Ranks under 10 get a leading zero, so rank 4 shows "04".
                    if ((topicIndex - upNum)<10){
                        viewHolder.tvNumber.setText("0"+(topicIndex - upNum));
                    }else{
                        viewHolder.tvNumber.setText(String.valueOf((topicIndex - upNum)));
                    }
                    viewHolder.tvPageviews.setCompoundDrawables(null, null, null, null);
                }
            }
        }else{
            // With no pinned topics, positions 0 to 2 get the first, second and third icons. From
            // position 3 on, the rank is i+1 because upNum is 0 here, so position 3 shows "04" and
            // position 9 shows "10".
            if (i == 0) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.tvNumber.setVisibility(View.GONE);
                viewHolder.imageView.setImageResource(R.mipmap.icon_topic_list_first);
                viewHolder.tvPageviews.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.ic_publish_topic_fire), null, null, null);
            } else if (i == 1) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.tvNumber.setVisibility(View.GONE);
                viewHolder.imageView.setImageResource(R.mipmap.icon_topic_list_second);
                viewHolder.tvPageviews.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.ic_publish_topic_fire), null, null, null);
            } else if (i == 2) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.tvNumber.setVisibility(View.GONE);
                viewHolder.imageView.setImageResource(R.mipmap.icon_topic_list_third);
                viewHolder.tvPageviews.setCompoundDrawables(CommonUtils.getDrawable(context, R.mipmap.ic_publish_topic_fire), null, null, null);
            } else {
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.tvNumber.setVisibility(View.VISIBLE);
                if ((i + 1) < 10){
                    viewHolder.tvNumber.setText("0"+(i+1-upNum));
                }else{
                    viewHolder.tvNumber.setText(String.valueOf((i+1-upNum)));
                }
                viewHolder.tvPageviews.setCompoundDrawables(null, null, null, null);
            }
        }
        // The click reads the tag at the position captured at bind time and passes it as the
        // "topic" extra.
        viewHolder.layout.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, TopicPageActivity.class);
            intent.putExtra("topic", list.get(i).getTag());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;
        TextView tvNumber, tvName;
        TextView tvPageviews;
        View line;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            imageView =  itemView.findViewById(R.id.image);
            tvNumber =  itemView.findViewById(R.id.number);
            tvName =  itemView.findViewById(R.id.name);
            tvPageviews = itemView.findViewById(R.id.pageviews);
            line = itemView.findViewById(R.id.line);
        }
    }
}
