/*
 * Renders the replies of one top-level comment as single text lines of the form "name：content",
 * adding a "[图片]" marker when the reply has a picture URL. Links for #topics# and @mentions in
 * that text open a topic page or a user's profile, and a row tap goes to the item listener with
 * the reply and its position. getItemCount caps the rows at three, so longer reply lists show only
 * their first three entries.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.List;

public class AnswerDetailsSecondaryCommentsAdapter extends RecyclerView.Adapter<AnswerDetailsSecondaryCommentsAdapter.ViewHolder> {
    private Context context;
    private List<ReplyBean> list;
    /**
     * Set by the parent comment adapter, which uses it to forward reply taps as taps on the
     * comment.
     */
    protected BaseRecyclerAdapter.OnItemClickListener<ReplyBean> mItemClickListener;

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<ReplyBean> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public AnswerDetailsSecondaryCommentsAdapter(Context context, List<ReplyBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_details_answer_secondary_comments, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //设置@人，#话题
        holder.tvName.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);
        // Without a user, the line starts with just "：" followed by the content, the same prefix
        // an empty or null user name produces.
        if (list.get(position).getUser() != null) {
            // With a picture URL the marker is appended after the content, so user Ann replying
            // "hi" gives "Ann：hi[图片]".
            if (TextUtils.isEmpty(list.get(position).getPicUrl())) {
                holder.tvName.setText(Html.fromHtml("<strong><font color=\"black\">" + (TextUtils.isEmpty(list.get(position).getUser().getUserName()) ? ""
                        : list.get(position).getUser().getUserName()) + "：" + "</font></strong>")
                        + list.get(position).getContent());
            } else {
                holder.tvName.setText(Html.fromHtml("<strong><font color=\"black\">" + (TextUtils.isEmpty(list.get(position).getUser().getUserName()) ? ""
                        : list.get(position).getUser().getUserName()) + "：" + "</font></strong>")
                        + list.get(position).getContent() + Html.fromHtml("<font color=\"blue\">" +
                        "[图片]" +
                        "</font>"));
            }
        } else {
            if (TextUtils.isEmpty(list.get(position).getPicUrl())) {
                holder.tvName.setText(Html.fromHtml("<strong><font color=\"black\">" + "：" + "</font></strong>")
                        + list.get(position).getContent());
            } else {
                holder.tvName.setText(Html.fromHtml("<strong><font color=\"black\">" + "：" + "</font></strong>")
                        + list.get(position).getContent() + Html.fromHtml("<font color=\"blue\">" +
                        "[图片]" +
                        "</font>"));
            }
        }
        holder.tvName.setAutoLinkOnClickListener((autoLinkMode, s) -> {
            switch (autoLinkMode) {
                case MODE_CUSTOM:
                    break;
                case MODE_HASHTAG:
                    CommonUtils.goTopic(context, s);
                    break;
                case MODE_URL:
                    break;
                case MODE_EMAIL:
                    break;
                case MODE_MENTION:
                    // A mention opens the profile of the first comment user whose name equals the
                    // clicked text; with no match nothing happens.
                    if (list.get(position).getCommentUsers() != null && list.get(position).getCommentUsers().size() > 0) {
                        int size = list.get(position).getCommentUsers().size();
                        for (int i = 0; i < size; i++) {
                            if (s.equals(list.get(position).getCommentUsers().get(i).getUserName())) {
                                CommonUtils.goToPersonalHomePage(context, list.get(position).getCommentUsers().get(i).getVisittoken());
                                break;
                            }
                        }
                    }
                    break;
            }
        });
        // The position captured here is the one passed to the listener along with the reply at
        // that index.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at three, so 5 replies give 3 rows, 2 give 2, and a null list gives 0.
        return list != null ? (list.size() > 3 ? 3 : list.size()) : 0;
    }

    /**
     * Finds the single text view and the tappable layout once per holder and sets the link colors
     * there, since they do not vary by reply.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        AutoLinkTextView tvName;
        View layout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);
            layout = itemView.findViewById(R.id.layout);

            //自动链接点击颜色改变
            tvName.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            //设置#话题#的颜色
            tvName.setHashtagModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            //设置@人的颜色
            tvName.setMentionModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            //设置自定义内容颜色
            tvName.setCustomModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
        }
    }
}
