/*
 * Shows topic reference cards, each with an image loaded with a failure placeholder and a tag
 * label whose background cycles through three drawables by position. Tapping a card opens the
 * topic page for that item's tag. The list is held as given, and the count is 0 when it is null.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.TopicPageActivity;
import dorratia.zaiuk.bean.home.HomePageTopicDetailBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情-主页-专题参考
 */

public class HomePageSubjectReferenceAdapter extends RecyclerView.Adapter<HomePageSubjectReferenceAdapter.ViewHolder> {

    private List<HomePageTopicDetailBean> list;
    private List<Integer> color;
    private Context context;

    public HomePageSubjectReferenceAdapter(Context context, List<HomePageTopicDetailBean> list) {
        this.context = context;
        this.list = list;
        // The three backgrounds are picked by position modulo 3 in onBindViewHolder, so their
        // order here sets the cycle.
        color = new ArrayList<>();
        color.add(R.drawable.subject_reference_title_bg_one);
        color.add(R.drawable.subject_reference_title_bg_two);
        color.add(R.drawable.subject_reference_title_bg_three);

    }

    //得到view布局对象，用于得到View对象
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root gets no layout params from its XML at this
        // point.
        View view = View.inflate(parent.getContext(), R.layout.item_home_page_subject_reference, null);
        return new ViewHolder(view);
    }

    //对元素进行赋值
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //图片
        GlideUtil.loadImageWithPlaceholder(context, list.get(position).getPicUrl(), R.mipmap.icon_load_picture_failure, holder.imageView);
        //标签
        if (TextUtils.isEmpty(list.get(position).getTag())) {
            holder.text.setText("");
        } else {
            holder.text.setText(list.get(position).getTag());
        }
        // Example: position 0 takes the first background, position 4 gives (4-1)%3 == 0 and the
        // second, and position 5 gives (5+1)%3 == 0 and the third.
        if (position % 3 == 0) {
            holder.text.setBackgroundResource(color.get(0));
        } else if ((position - 1) % 3 == 0) {
            holder.text.setBackgroundResource(color.get(1));
        } else if ((position + 1) % 3 == 0) {
            holder.text.setBackgroundResource(color.get(2));
        } else {
            holder.text.setBackground(null);
        }
        // The listener reads the tag at the position captured when the row was bound; an empty or
        // null tag is still sent to the topic page.
        holder.cardView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, TopicPageActivity.class);
            intent.putExtra("topic", list.get(position).getTag());
            context.startActivity(intent);
        });
    }

    //得到元素的个数
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    //inner class，内部类，主要用于定义RecyclerView中展示定义元素对象
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;
        TextView text;

        ViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card);
            imageView = (ImageView) view.findViewById(R.id.image);
            text = (TextView) view.findViewById(R.id.text);
        }
    }
}
