/*
 * Lists top-level comments, each with its own nested reply list, and can cap the visible rows at
 * PREVIEW_COUNT. It keeps replyAdapterList parallel to mItemList: index i holds the reply adapter
 * for comment i. updateAdapters rebuilds that list from updateData and addItems, and insertToTop
 * prepends to it; binding attaches the adapter at the row's index. The reply callback is kept in
 * mReplyCallback, pushed to existing child adapters by setReplyClickListener and set again on
 * every bind. Comment text is an AutoLinkTextView whose mentions and topics route to the login
 * screen, a topic page or a user's home page.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.alarm.utils.LogUtils;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.CommentLabelsBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.ArrayList;
import java.util.List;

public class  AllCommentRecyclerAdapter extends BaseRecyclerAdapter<AllCommentRecyclerAdapter.ViewHolder, CommentBean> {
    /**
     * Must stay index-aligned with mItemList; binds check position against its size before using
     * an entry.
     */
    private List<AllCommentReplyRecyclerAdapter> replyAdapterList = new ArrayList<>();
    /**
     * Handed to each reply adapter on bind and by setReplyClickListener.
     */
    private AllCommentReplyRecyclerAdapter.ReplyCallback mReplyCallback;
    /**
     * Passed into the constructor of every reply adapter this class creates.
     */
    private boolean expandable = false;
    /*评论预览*/
    /**
     * 预览评论条数
     */
    private static final int PREVIEW_COUNT = 3;
    /**
     * When true, getItemCount caps the rows at PREVIEW_COUNT.
     */
    private boolean preview;


    public AllCommentRecyclerAdapter(Context context) {
        super(context);
    }

    public AllCommentRecyclerAdapter(Context context, boolean expandable) {
        this(context);
        this.expandable = expandable;
    }

    /*评论预览*/
    public AllCommentRecyclerAdapter(Context context,boolean expandable,boolean preview) {
     this( context,expandable);
     this.preview=preview;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_all_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise the first payload must be a
        // CommentBean, which refreshes text and replies without resetting click listeners.
        if (payloads == null || payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            CommentBean commentBean = (CommentBean) payloads.get(0);
            if (commentBean != null && position < replyAdapterList.size()) {
                // The payload path shows the date as yyyy-MM-dd. addTime is in seconds, so it is
                // multiplied by 1000 to get milliseconds.
                holder.tvDate.setText(CommonUtils.stampToDate(CommonUtils.pasrLong(commentBean.getAddTime()) * 1000, "yyyy-MM-dd"));
                // The avatar comes from mItemList at this position, while the name and content
                // come from the payload bean.
                GlideUtil.loadCircleImageWithPlaceholder(mContext, mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
                holder.tvName.setText(commentBean.getUser().getUserName());
                holder.tvContent.setText(commentBean.getContent());
                replyAdapterList.get(position).setReplyCallback(mReplyCallback);
                replyAdapterList.get(position).setmCommentId(commentBean.getId());
                // Refills the existing reply adapter in place; visibility then follows its new
                // item count.
                replyAdapterList.get(position).updateData(commentBean.getSecondComments());
                if (replyAdapterList.get(position).getItemCount() > 0) {
                    holder.replyRecycler.setVisibility(View.VISIBLE);
                } else {
                    holder.replyRecycler.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        /*跳转到用户个人详情*/
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (mItemList.get(holder.getAdapterPosition()).getUser() != null) {
                        CommonUtils.goToPersonalHomePage(mContext, mItemList.get(holder.getAdapterPosition()).getUser().getVisittoken());
                    }
            }
        });

        /*跳转到用户个人详情*/
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemList.get(holder.getAdapterPosition()).getUser() != null) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(holder.getAdapterPosition()).getUser().getVisittoken());
                }
            }
        });

        // Replaced below by a non-scrolling manager whenever a reply adapter exists for this row.
        holder.replyRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        if (mItemList.get(position).getUser() != null) {
            GlideUtil.loadCircleImageWithPlaceholder(mContext, mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
           holder.tvName.setText(mItemList.get(position).getUser().getUserName());
            //设置姓名
        }
        holder.tvDate.setText(CommonUtils.getTimeDiff(CommonUtils.pasrLong(mItemList.get(position).getAddTime()) * 1000)); //设置日期, addTime in seconds

        holder.tvContent.setText(mItemList.get(position).getContent());//设置详细描述

        holder.tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                LogUtils.i("aaa", matchedText);
                // Order matters. A mention tapped while logged out opens login. A "#" match opens
                // the topic. Anything else, including a mention tapped while logged in, is looked
                // up among this comment's mentioned users.
                if (matchedText.trim().startsWith("@") && !ZaiUKApplication.isUserLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }

                if (matchedText.trim().startsWith("#")) {
                    CommonUtils.goTopic(mContext, matchedText);
                    return;
                }

               // For example, the match "@Ann " finds the first user whose name Ann appears after
               // an "@". Because the check is a substring test, a listed user "An" would match
               // first if earlier in the list.
               String visitToken = getUserVisitToken(mItemList.get(holder.getAdapterPosition()).getCommentUsers(), matchedText);
                if (!TextUtils.isEmpty(visitToken)) {
                    CommonUtils.goToPersonalHomePage(mContext, visitToken);
                }
            }
        });
        // Rows beyond the reply list have no replies to show and are hidden.
        if (position < replyAdapterList.size()) {
            // Vertical scrolling is turned off so the replies expand inside the outer list instead
            // of scrolling on their own.
            holder.replyRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            holder.replyRecycler.setVisibility(View.VISIBLE);
            replyAdapterList.get(position).setReplyCallback(mReplyCallback);
            holder.replyRecycler.setAdapter(replyAdapterList.get(position));
            if (replyAdapterList.get(position).getItemCount() == 0) {
                holder.replyRecycler.setVisibility(View.GONE);
            } else {
                holder.replyRecycler.setVisibility(View.VISIBLE);
            }
        } else {
           holder.replyRecycler.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (mItemList == null) {
            return 0;
        }

        /*评论预览*/
        if(preview){
            // With 5 comments in preview mode, 3 rows show.
            return Math.min(mItemList.size(), PREVIEW_COUNT);
        } else {
            return mItemList.size();
        }
    }

    @Override
    public void updateData(List<CommentBean> list) {
        if (list == null) {
            cleanData();
            return;
        }

        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }

        mItemList.clear();
        mItemList.addAll(list);
        updateAdapters(mItemList);
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<CommentBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }

        // In preview mode this is the capped count, not the list size, so the inserted range
        // starts at the visible count and holds only the rows that became visible.
        int oldCount = getItemCount();
        mItemList.addAll(list);
        // Every reply adapter is rebuilt, not only those for the new comments.
        updateAdapters(mItemList);

        if (oldCount > 0) {
            // For example, in preview mode with 2 rows and 4 new comments, oldCount is 2 and the
            // new count is 3, so 1 row is inserted at index 2. Without preview, 10 rows plus 5
            // inserts 5 at index 10.
            notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the index of the matching comment. A missing id returns the list size, for example 4
     * for four comments, and an empty list returns 0, the same value as a match at the top.
     */
    public int getCommentPosition(long commentId) {
        int i = 0;
        if (mItemList == null || mItemList.isEmpty()) {
            return i;
        }
        for (CommentBean commentBean : mItemList) {
            if (commentBean.getId() == commentId) {
                return i;
            }
            i++;
        }
        return i;
    }

    /**
     * A null comment is ignored. Otherwise both lists gain an entry at index 0, keeping them
     * aligned. The new reply adapter gets the callback argument here rather than mReplyCallback.
     */
    public void insertToTop(CommentBean commentBean, AllCommentReplyRecyclerAdapter.ReplyCallback callback) {
        if (commentBean != null) {
            if (mItemList == null) {
                mItemList = new ArrayList<>();
            }
            mItemList.add(0, commentBean);
            if (replyAdapterList == null) {
                replyAdapterList = new ArrayList<>();
            }
            AllCommentReplyRecyclerAdapter replyAdapter = new AllCommentReplyRecyclerAdapter(mContext, commentBean.getId(), expandable);
            replyAdapter.setReplyCallback(callback);
            replyAdapterList.add(0, replyAdapter);
            notifyItemInserted(0);
            // In preview the row count stays at PREVIEW_COUNT, so the row pushed past it goes.
            if (preview && mItemList.size() > PREVIEW_COUNT) {
                notifyItemRemoved(PREVIEW_COUNT);
            }
        }
    }

    /**
     * 是否预览
     */
    public boolean isPreview() {
        return preview;
    }

    /**
     * 设置是否预览
     */
    public void setPreview(boolean preview) {
        // Only changes the flag; no notify is sent, so the shown row count updates only when the
        // RecyclerView is next refreshed.
        this.preview = preview;
    }

    /**
     * Also stored, so reply adapters bound later receive the same callback.
     */
    public void setReplyClickListener(AllCommentReplyRecyclerAdapter.ReplyCallback replyCallback) {
        mReplyCallback = replyCallback;
        if (replyAdapterList != null && replyAdapterList.size() > 0) {
            for (AllCommentReplyRecyclerAdapter adapter : replyAdapterList) {
                adapter.setReplyCallback(replyCallback);
            }
        }
    }

    /**
     * Discards the old reply adapters and builds a new one per comment, filled with that comment's
     * second-level comments.
     */
    private void updateAdapters(List<CommentBean> list) {
        if (replyAdapterList == null) {
            replyAdapterList = new ArrayList<>();
        }

        replyAdapterList.clear();

        for (CommentBean communityBean : list) {
            final AllCommentReplyRecyclerAdapter replyAdapter = new AllCommentReplyRecyclerAdapter(mContext, communityBean.getId(), expandable);
            replyAdapterList.add(replyAdapter);
            replyAdapter.updateData(communityBean.getSecondComments());
        }
    }

    /**
     * Returns null when the list is empty or no user name matches.
     */
    private String getUserVisitToken(List<ReplyUserBean> replyUserBeans, String strUserName ) {
        if (replyUserBeans == null || replyUserBeans.isEmpty()) {
            return null;
        }

        for (ReplyUserBean replyUserBean : replyUserBeans) {
            if (!TextUtils.isEmpty(replyUserBean.getUserName()) && strUserName.contains("@" + replyUserBean.getUserName())) {
                return replyUserBean.getVisittoken();
            }
        }
        return null;
    }

    /**
     * Returns true when strTopic contains "#" followed by any non-empty label name; for example
     * "#travel# " matches the label travel.
     */
    private boolean isAddedTopic(List<CommentLabelsBean> commentLabelsBeans, String strTopic) {
        if (commentLabelsBeans == null || commentLabelsBeans.isEmpty()) {
            return false;
        }

        if (TextUtils.isEmpty(strTopic)) {
            return false;
        }

        for (CommentLabelsBean labels : commentLabelsBeans) {
            if (!TextUtils.isEmpty(labels.getLabelName()) && strTopic.contains("#" + labels.getLabelName())) {
                return true;
            }
        }

        return false;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvDate;
        AutoLinkTextView tvContent;
        RecyclerView replyRecycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvDate = itemView.findViewById(R.id.item_tv_date);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            // The custom pattern matches "@" plus non-space characters with an optional trailing
            // space, or text wrapped in "#…#" followed by whitespace; for example "@Ann hi" yields
            // "@Ann ".
            tvContent.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
            tvContent.setHashtagModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setMentionModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setCustomModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            // Custom, hashtag and mention modes all report through the listener set in
            // onBindViewHolder.
            tvContent.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);


            replyRecycler = itemView.findViewById(R.id.item_rv_reply);
        }
    }
}
