/*
 * Binds a caller-owned list of questions into rows that show the title and answer count. Tapping a
 * row opens QuestionDetailsActivity with the question's id under "id". The list is read on each
 * bind, so its owner must notify the adapter after changing it.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.bean.discovery.question.QuestionBean;

import java.util.List;

/**
 * 热门分类下横向滑动的问题列表，点击进入问题详情
 */
public class HotCategorySubAdapter extends RecyclerView.Adapter<HotCategorySubAdapter.ViewHolder> {

    private final Context context;
    private final List<QuestionBean> list;

    public HotCategorySubAdapter(Context context, List<QuestionBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself while the parent's
        // layout params still apply to it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_category_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // %s formats whatever getAnswerNum returns as text; for example, 12 shows as "12个回答".
        holder.tvAnswerNum.setText(String.format("%s个回答", bean.getAnswerNum()));
        // Each bind replaces the previous listener, so a recycled row opens the question it
        // currently shows.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, QuestionDetailsActivity.class)
                .putExtra("id", bean.getId())));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAnswerNum;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAnswerNum = itemView.findViewById(R.id.tv_answer_num);
        }
    }
}
