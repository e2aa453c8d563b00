/*
 * Binds question entries to rows and shows no placeholder, so a null or empty list gives zero
 * rows. Each row shows the title, the content, the author's avatar and name, and the answer and
 * like counts. The preview picture is shown only after layout, when the content takes at least two
 * lines. Tapping a row opens QuestionDetailsActivity for that entry's id.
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
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.bean.home.QAClassificationDetailBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 问答分类适配类
 */
public class QAClassificationAdapter extends RecyclerView.Adapter<QAClassificationAdapter.ViewHolder> {
    /**
     * Held by reference; every bind and every click reads from it by position.
     */
    private List<QAClassificationDetailBean> list;
    private Context context;

    public QAClassificationAdapter(Context context, List<QAClassificationDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so every holder uses the question row layout.
        View view = View.inflate(parent.getContext(), R.layout.item_qa_classification, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Empty texts are set to "" so recycled holders do not keep another question's content.
        if (TextUtils.isEmpty(list.get(position).getTitle())) {
            holder.tvTitle.setText("");
        } else {
            holder.tvTitle.setText(list.get(position).getTitle());
        }
        if (TextUtils.isEmpty(list.get(position).getContent())) {
            holder.tvContent.setText("");
        } else {
            holder.tvContent.setText(list.get(position).getContent());
        }
        // Deferred until after layout so getLineCount reflects the wrapped text; before layout it
        // reports 0.
        holder.tvContent.post(() -> {
            if (holder.tvContent.getLineCount() < 2) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                // The URL is read from the list when the posted task runs, not at bind time.
                if (TextUtils.isEmpty(list.get(position).getPreviewPicUrl())) {
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), holder.imageView, 6);
                }
            }
        });

        // A null user resets the avatar and name; this row has no auth badge.
        if (list.get(position).getUser() != null) {
            GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, holder.ivAvator);
            if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                holder.tvName.setText("");
            } else {
                holder.tvName.setText(list.get(position).getUser().getUserName());
            }
        } else {
            holder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
            holder.tvName.setText("");
        }
        // For example, answerNum 2 and likeNum 7 give "2回答 | 7赞同".
        holder.tvNumber.setText(list.get(position).getAnswerNum() + "回答 | " + list.get(position).getLikeNum() + "赞同");
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry's id under the "id" extra, read from the position captured at
                // bind time.
                Intent intent = new Intent(context, QuestionDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a placeholder.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the child views once so each bind only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private TextView tvTitle, tvContent, tvName, tvNumber;
        private ImageView ivAvator, imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvTitle = itemView.findViewById(R.id.title);
            tvContent = itemView.findViewById(R.id.content);
            ivAvator = itemView.findViewById(R.id.avator);
            tvName = itemView.findViewById(R.id.name);
            tvNumber = itemView.findViewById(R.id.number);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
