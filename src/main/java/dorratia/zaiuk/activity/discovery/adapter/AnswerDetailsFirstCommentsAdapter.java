/*
 * Binds the top-level comments of an answer into RecyclerView rows. Each row shows the author's
 * avatar, badge and name, a date, text with clickable @mentions and #topics#, an optional picture
 * and a nested list of replies. onBindViewHolder reads everything from the CommentBean at the
 * row's position. For each comment it builds a fresh AnswerDetailsSecondaryCommentsAdapter, which
 * shows at most three replies. Taps on the row and taps on its replies both reach one item
 * listener with the parent comment, while the delete icon reports only the comment id to a
 * separate listener; either listener may be left unset.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：评价adapter
 */

public class AnswerDetailsFirstCommentsAdapter extends RecyclerView.Adapter<AnswerDetailsFirstCommentsAdapter.ViewHolder> {
    /**
     * Used for image loading, starting the picture viewer and opening topic or profile pages from
     * link clicks.
     */
    private Context context;
    private long answerId;
    /**
     * Backing data read directly on every bind and every click; a null list yields zero rows.
     */
    private List<CommentBean> list;
    /**
     * Receives the parent comment and its row position both for a tap on the row and for a tap on
     * any of its nested replies.
     */
    private BaseRecyclerAdapter.OnItemClickListener<CommentBean> mItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    /**
     * Returns the same list object the adapter reads, so changes made through it are what later
     * binds and clicks see.
     */
    public List<CommentBean> getList() {
        return list;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Callback for the delete icon; it gets only the comment id, leaving removal and refresh to
     * the caller.
     */
    public interface OnDeleteClickListener {
        void onDeleteClickListener(long commentId);
    }

    public AnswerDetailsFirstCommentsAdapter(Context context, long answerId, List<CommentBean> list) {
        this.context = context;
        this.answerId = answerId;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_details_answer_first_comments, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Every view set in the user branch is also reset in the else branch because holders are
        // recycled and would otherwise keep the previous row's avatar, badge, name or delete icon.
        if (list.get(position).getUser() != null) {
            GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(),
                    R.mipmap.img_def_avatar, holder.ivHead);
            // An auth value of 2 shows the black badge, 1 shows the yellow one, and any other
            // value hides the badge.
            if (list.get(position).getUser().getAuth() == 2) {//黑色认证
                holder.ivCertification.setVisibility(View.VISIBLE);
                holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (list.get(position).getUser().getAuth() == 1) {//黄色认证
                holder.ivCertification.setVisibility(View.VISIBLE);
                holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                holder.ivCertification.setVisibility(View.GONE);
            }
            // A name made only of spaces is shown as empty text rather than as blanks.
            if (TextUtils.isEmpty(list.get(position).getUser().getUserName().trim())) {
                holder.tvName.setText("");
            } else {
                holder.tvName.setText(list.get(position).getUser().getUserName());
            }
            //评论的作者或超级管理员才能删除
            if (TextUtils.equals(list.get(position).getUser().getVisittoken(), ZaiUKApplication.getUserToken())
                    || ZaiUKApplication.isSuperAdmin()) {
                // The click listener is set again on each bind, so the id it reports belongs to
                // the comment bound at this position.
                holder.ivDeleteComment.setVisibility(View.VISIBLE);
                holder.ivDeleteComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onDeleteClickListener != null) {
                            onDeleteClickListener.onDeleteClickListener(list.get(position).getId());
                        }
                    }
                });
            } else {
                holder.ivDeleteComment.setVisibility(View.GONE);
            }
        } else {
            holder.ivHead.setImageResource(R.mipmap.img_def_avatar);
            holder.ivCertification.setVisibility(View.GONE);
            holder.tvName.setText("");
            holder.ivDeleteComment.setVisibility(View.GONE);
        }
        // The stamp is formatted as yyyy-MM-dd, and when the comment has replies a trailing " · "
        // is added so the date reads as a prefix to the reply count beside it.
        if (TextUtils.isEmpty(list.get(position).getAddTime().trim())) {
            holder.tvTime.setText("");
        } else {
            holder.tvTime.setText(CommonUtils.stampToDate(list.get(position).getAddTime(), "yyyy-MM-dd") +
                    (list.get(position).getSecondComments() != null && list.get(position).getSecondComments().size() > 0 ? " · " : ""));
        }
        // The label shows the full reply count, so 5 replies give "5回复", while the nested list
        // below shows only the first three.
        if (list.get(position).getSecondComments() != null && list.get(position).getSecondComments().size() > 0) {
            holder.tvReplyNum.setVisibility(View.VISIBLE);
            holder.tvReplyNum.setText(list.get(position).getSecondComments().size() + "回复");
        } else {
            holder.tvReplyNum.setVisibility(View.GONE);
        }
        // Matches @ followed by a run of non-space characters plus an optional space, or text
        // between two # marks followed by whitespace; in "hi @Tom see #news# now" the matches are
        // "@Tom " and "#news# ".
        holder.tvContent.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
        holder.tvContent.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);
        holder.tvContent.setText(list.get(position).getContent());
        // Only topic and mention links lead anywhere; custom, URL and email clicks are ignored.
        holder.tvContent.setAutoLinkOnClickListener((autoLinkMode, s) -> {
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
                    // clicked text; with no match or no comment users nothing happens.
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
        if (TextUtils.isEmpty(list.get(position).getPicUrl())) {
            holder.ivPic.setVisibility(View.GONE);
        } else {
            holder.ivPic.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithRounderWithPlaceHolder(context, list.get(position).getPicUrl(), holder.ivPic,
                    4, R.mipmap.icon_load_picture_failure);
            // The viewer gets a one-item URL list and index 0, so it opens just this comment's
            // picture.
            holder.ivPic.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(context, ShowPictureActivity.class);
                //要展示的图的下标
                intent.putExtra("position", 0);
                //要展示的所有图片的单列
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(list.get(position).getPicUrl());
                intent.putStringArrayListExtra("url", urlList);
                context.startActivity(intent);
            });
        }
        if (list.get(position).getSecondComments() != null && list.get(position).getSecondComments().size() != 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            // Vertical scrolling is turned off so the reply list does not scroll by itself inside
            // the outer list.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            holder.recyclerView.setLayoutManager(layoutManager);

            // A new adapter is made on each bind, so the replies shown always belong to the
            // comment now bound in this row.
            AnswerDetailsSecondaryCommentsAdapter secondaryCommentsAdapter = new AnswerDetailsSecondaryCommentsAdapter(context, list.get(position).getSecondComments());
            secondaryCommentsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReplyBean>() {
                @Override
                public void onItemClick(ReplyBean bean, int position2) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(list.get(position), position);
                    }
                }
            });
            holder.recyclerView.setAdapter(secondaryCommentsAdapter);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        // Tapping anywhere in the row layout hands the whole comment and its position to the same
        // item listener.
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
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the row views once per holder and sets the link colors there, since those colors
     * are the same for every comment.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        AutoLinkTextView tvContent;
        TextView tvName, tvTime, tvReplyNum;
        ImageView ivHead, ivCertification, ivPic, ivDeleteComment;
        RecyclerView recyclerView;
        View layout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReplyNum = itemView.findViewById(R.id.item_tv_reply_num);
            layout = itemView.findViewById(R.id.layout);
            ivHead = itemView.findViewById(R.id.head);
            ivCertification = itemView.findViewById(R.id.certification);
            ivDeleteComment = itemView.findViewById(R.id.ivDeleteComment);
            tvName = itemView.findViewById(R.id.name);
            tvTime = itemView.findViewById(R.id.time);
            tvContent = itemView.findViewById(R.id.content);
            ivPic = itemView.findViewById(R.id.pic);
            recyclerView = itemView.findViewById(R.id.recycler);

            //自动链接点击颜色改变
            tvContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            //设置#话题#的颜色
            tvContent.setHashtagModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            //设置@人的颜色
            tvContent.setMentionModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            //设置自定义内容颜色
            tvContent.setCustomModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
        }
    }
}
