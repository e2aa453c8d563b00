/*
 * Shows a list of comments as RecyclerView rows, each with an avatar, name, certification badge,
 * time, reply count, optional picture, linkified text and a nested list of replies. The comments
 * sit in the inherited mItemList, and replyAdapterList keeps one ReplyRecyclerAdapter per comment
 * at the same index; updateData, addItems and insertToTop keep the two lists aligned. The full
 * bind wires click handling and looks up the reply adapter by row index. The payload bind
 * refreshes a row from a passed CommentBean and pushes its replies into the existing reply
 * adapter. Preview mode caps the visible row count at PREVIEW_COUNT, and the insert and remove
 * notifications follow that cap.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import dorratia.alarm.utils.LogUtils;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.CommentLabelsBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.LongClickCopyTextView;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * explain:评论item适配器
 */
public class CommentRecyclerAdapter extends BaseRecyclerAdapter<CommentRecyclerAdapter.ViewHolder, CommentBean> {

    /**
     * Largest number of rows getItemCount reports while preview is on; extra comments stay in
     * mItemList but are not shown.
     */
    private static final int PREVIEW_COUNT = 3;
    private Context context;
    /**
     * Holds one reply adapter per comment, at the same index as the comment in mItemList; the bind
     * methods read it by position, so any change to one list must be mirrored in the other.
     */
    private List<ReplyRecyclerAdapter> replyAdapterList;
    /**
     * Passed to every ReplyRecyclerAdapter created here, in updateAdapters and insertToTop.
     */
    private boolean expandable;
    /**
     * When true, getItemCount caps the rows at PREVIEW_COUNT, and addItems and insertToTop send
     * their notifications with that cap in mind.
     */
    private boolean preview;
    /**
     * Stored so that the bind methods can attach it to reply adapters; setReplyClickListener also
     * pushes it to all reply adapters that already exist.
     */
    private ReplyRecyclerAdapter.ReplyCallback mReplyCallback;
    /**
     * When true, the delete icon shows on every comment that has a user, not only on the current
     * user's own comments.
     */
    private boolean isMineNote = false;
    private GestureDetector mGestureDetector;

    public boolean isMineNote() {
        return isMineNote;
    }

    public void setMineNote(boolean mineNote) {
        isMineNote = mineNote;
    }

    /**
     * Holds the row views and sets up auto-linking on the content text once per holder, so binds
     * only need to set the text and the click listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        //用户头像
        ImageView ivAvatar;
        //用户昵称
        TextView tvName;
        ImageView ivDeleteComment;
        //评论时间
        TextView tvDate;
        //回复数目
        TextView tvReplyNum;
        LinearLayout reply_view;
        //认证标识
        ImageView ivCertification;
        //评论内容文本，AutoLinkTextView支持点击部分文字触发事件
        AutoLinkTextView tvContent;
        //当前评论的回复
        RecyclerView replyRecycler;
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            tvName = itemView.findViewById(R.id.item_tv_name);
            ivDeleteComment = itemView.findViewById(R.id.delete_comment);
            tvDate = itemView.findViewById(R.id.item_tv_date);
            tvReplyNum = itemView.findViewById(R.id.item_tv_reply_num);
            reply_view = itemView.findViewById(R.id.reply_view);
            ivCertification = itemView.findViewById(R.id.certification);
            imageView = itemView.findViewById(R.id.iv);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            tvContent.setOnlyCopy(false);
            // Marks @mentions (an @ followed by non-whitespace, plus at most one trailing space,
            // e.g. "@Tom ") and topics wrapped in # with a space after them (e.g. "#travel# ") as
            // clickable spans.
            tvContent.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
            tvContent.setHashtagModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setMentionModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setCustomModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            // Turns on custom, hashtag and mention matching; the clicked text is handled later by
            // the listener set in the bind methods.
            tvContent.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);

            replyRecycler = itemView.findViewById(R.id.item_rv_reply);
        }
    }

    /**
     * Creates the reply adapter list, so the other constructors chain through this one to be sure
     * it exists.
     */
    public CommentRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
        replyAdapterList = new ArrayList<>();
    }

    public CommentRecyclerAdapter(Context context, boolean expandable) {
        this(context);
        this.context = context;
        this.expandable = expandable;
    }

    /**
     * Chains through the two-argument constructor, so expandable is set and the reply list is
     * created before preview is stored.
     */
    public CommentRecyclerAdapter(Context context, boolean expandable, boolean preview) {
        this(context, expandable);
        this.context = context;
        this.preview = preview;
    }

    @NonNull
    @Override
    public CommentRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_comment, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull CommentRecyclerAdapter.ViewHolder viewHolder, int position) {
        // Recycled holders may still show an earlier picture, so the image view is hidden again
        // whenever this comment has no picUrl.
        if (TextUtils.isEmpty(mItemList.get(position).getPicUrl())) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithPlaceholder(context, mItemList.get(position).getPicUrl(),
                    R.mipmap.icon_load_picture_failure, viewHolder.imageView);
            // The click reads the comment through getAdapterPosition at click time, so it still
            // opens the right picture after rows above it were inserted or removed.
            viewHolder.imageView.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(context, ShowPictureActivity.class);
                intent.putExtra("position", 0);
                ArrayList<String> list = new ArrayList<>();
                // ShowPictureActivity receives a list with this single URL and start index 0.
                list.add(mItemList.get(viewHolder.getAdapterPosition()).getPicUrl());
                intent.putStringArrayListExtra("url", list);
                context.startActivity(intent);
            });
        }

        viewHolder.tvContent.setReplyCallback(new LongClickCopyTextView.ReplyCallback() {
            @Override
            public void onReply() {
                // A long-press reply passes the id and text of the comment now at this holder's
                // position to the callback set through setLongClickReplyCallBack.
                longClickReplyCallBack.onReply(mItemList.get(viewHolder.getAdapterPosition()).getId(), mItemList.get(viewHolder.getAdapterPosition()).getContent());
            }
        });

        // Avatar and name taps both open the commenter's home page by visit token, and do nothing
        // when the comment has no user.
        viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemList.get(viewHolder.getAdapterPosition()).getUser() != null) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(viewHolder.getAdapterPosition()).getUser().getVisittoken());
                }
            }
        });
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemList.get(viewHolder.getAdapterPosition()).getUser() != null) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(viewHolder.getAdapterPosition()).getUser().getVisittoken());
                }
            }
        });
        //设置内层RecyclerView的LayoutManager
        viewHolder.replyRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() { // 禁止滑动冲突
                return false;
            }
        });

        // Auth value 2 shows the black badge, 1 the yellow badge, and any other value hides the
        // badge.
        if (mItemList.get(position).getUser() != null) {
            GlideUtil.loadImageWithPlaceholder(mContext, mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar, viewHolder.ivAvatar);
            //头像认证
            if (mItemList.get(position).getUser().getAuth() == 2) {
                viewHolder.ivCertification.setVisibility(View.VISIBLE);
                viewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (mItemList.get(position).getUser().getAuth() == 1) {
                viewHolder.ivCertification.setVisibility(View.VISIBLE);
                viewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                viewHolder.ivCertification.setVisibility(View.GONE);
            }
            viewHolder.tvName.setText(mItemList.get(position).getUser().getUserName());
            // The delete icon is shown for the author's own comment (visit token equals the
            // current user token), for a super admin, or on the user's own note.
            if (TextUtils.equals(mItemList.get(position).getUser().getVisittoken(), ZaiUKApplication.getUserToken()) || ZaiUKApplication.isSuperAdmin() || isMineNote) {
                viewHolder.ivDeleteComment.setVisibility(View.VISIBLE);
                viewHolder.ivDeleteComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteCommentClickListener != null) {
                            // Passes the live position and the whole backing list, so the listener
                            // can remove the item from it.
                            onDeleteCommentClickListener.onDeleteCommentClickListener(viewHolder.getAdapterPosition(), mItemList);
                        }
                    }
                });
            } else {
                viewHolder.ivDeleteComment.setVisibility(View.GONE);
            }
        } else {
            // With no user, the avatar, badge, name and delete icon are reset, so nothing left
            // over from a recycled row stays visible.
            viewHolder.ivAvatar.setImageResource(R.mipmap.img_def_avatar);
            viewHolder.ivCertification.setVisibility(View.GONE);
            viewHolder.tvName.setText("");
            viewHolder.ivDeleteComment.setVisibility(View.GONE);
        }

        // addTime is parsed as seconds and multiplied by 1000 for a milliseconds value (for
        // example "90" becomes 90000). The " · " separator is added only when a reply count
        // follows it.
        viewHolder.tvDate.setText(CommonUtils.getTimeDiff(CommonUtils.pasrLong(mItemList.get(position).getAddTime()) * 1000L) + ((mItemList.get(position).getSecondComments() != null && mItemList.get(position).getSecondComments().size() > 0) ? " · " : ""));
        if (mItemList.get(position).getSecondComments() != null && mItemList.get(position).getSecondComments().size() > 0) {
            viewHolder.tvReplyNum.setVisibility(View.VISIBLE);
            // The count is the number of second-level comments in the bean, e.g. a list of 4 shows
            // "4回复".
            viewHolder.tvReplyNum.setText(mItemList.get(position).getSecondComments().size() + "回复");
        } else {
            viewHolder.tvReplyNum.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mItemList.get(position).getContent())) {
            viewHolder.tvContent.setVisibility(View.GONE);
        } else {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(mItemList.get(position).getContent());
            //点击@用户或话题触发的事件
            viewHolder.tvContent.setAutoLinkOnClickListener((mode, s) -> {
                LogUtils.i("aaa", s);
                if (s.trim().startsWith("@") && !ZaiUKApplication.isUserLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (s.trim().startsWith("#")) {
                    CommonUtils.goTopic(mContext, s);
                    return;
                }
                // Uses the comment's commentUsers list to turn the clicked "@name" text into a
                // visit token, and nothing happens if no user matches.
                String visitToken = getUserVisitToken(mItemList.get(viewHolder.getAdapterPosition()).getCommentUsers(), s);
                if (!TextUtils.isEmpty(visitToken)) {
                    CommonUtils.goToPersonalHomePage(mContext, visitToken);
                }
            });
        }
        // The reply section is shown only when a reply adapter exists for this index; otherwise it
        // is hidden.
        if (position < replyAdapterList.size()) {
            //设置内层RecyclerView的LayoutManager
            viewHolder.replyRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() { // 禁止滑动冲突
                    return false;
                }
            });
            // The stored callback is attached again on each bind, so reply adapters created after
            // setReplyClickListener also get it.
            viewHolder.replyRecycler.setVisibility(View.VISIBLE);
            //内层Adapter设置回调
            replyAdapterList.get(position).setReplyCallback(mReplyCallback);
            viewHolder.replyRecycler.setAdapter(replyAdapterList.get(position));
            // A tap on a reply row is reported to the item click listener as a tap on the parent
            // comment, with its live position.
            replyAdapterList.get(position).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object data, int replyPosition) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mItemList.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
                    }
                }
            });

            // Hides the nested list when the reply adapter has no rows, so an empty box is not
            // shown.
            if (replyAdapterList.get(position).getItemCount() == 0) {
                viewHolder.replyRecycler.setVisibility(View.GONE);
            } else {
                viewHolder.replyRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.replyRecycler.setVisibility(View.GONE);
        }

        viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the content text that are not handled as a link trigger the row layout's
                // click, so they act like a tap on the row.
                viewHolder.layout.performClick();
            }
        });


        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull CommentRecyclerAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is used, and it must be the updated CommentBean for this row;
        // with no payload the full bind runs instead.
        if (payloads != null && !payloads.isEmpty()) {
            CommentBean commentBean = (CommentBean) payloads.get(0);
            // A null bean, or a row with no reply adapter, has its picture, content, replies and
            // delete icon hidden, and the rest of the update is skipped.
            if (commentBean == null || position >= replyAdapterList.size()) {
                holder.imageView.setVisibility(View.GONE);
                holder.tvContent.setVisibility(View.GONE);
                holder.replyRecycler.setVisibility(View.GONE);
                holder.ivDeleteComment.setVisibility(View.GONE);
                return;
            }
            if (TextUtils.isEmpty(commentBean.getPicUrl())) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                GlideUtil.loadImageWithPlaceholder(context, commentBean.getPicUrl(),
                        R.mipmap.icon_load_picture_failure, holder.imageView);
                holder.imageView.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, ShowPictureActivity.class);
                    intent.putExtra("position", 0);
                    ArrayList<String> list = new ArrayList<>();
                    // Unlike the full bind, this click uses the captured bean's picUrl, not the
                    // item at the holder's current position.
                    list.add(commentBean.getPicUrl());
                    intent.putStringArrayListExtra("url", list);
                    context.startActivity(intent);
                });
            }
            // This path shows a fixed yyyy-MM-dd date, while the full bind shows a relative time
            // difference; both treat addTime as seconds.
            holder.tvDate.setText(CommonUtils.stampToDate(CommonUtils.pasrLong(commentBean.getAddTime()) * 1000L, "yyyy-MM-dd") + ((commentBean.getSecondComments() != null && commentBean.getSecondComments().size() > 0) ? " · " : ""));
            if (commentBean.getSecondComments() != null && commentBean.getSecondComments().size() > 0) {
                holder.tvReplyNum.setVisibility(View.VISIBLE);
                holder.tvReplyNum.setText(commentBean.getSecondComments().size() + "回复");
            } else {
                holder.tvReplyNum.setVisibility(View.GONE);
            }

            //头像认证
            if (mItemList.get(position).getUser() != null) {
                // The avatar and badge come from mItemList at this position, while the name and
                // content below come from the payload bean.
                GlideUtil.loadImageWithPlaceholder(mContext, mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
                if (mItemList.get(position).getUser().getAuth() == 2) {
                    holder.ivCertification.setVisibility(View.VISIBLE);
                    holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                } else if (mItemList.get(position).getUser().getAuth() == 1) {
                    holder.ivCertification.setVisibility(View.VISIBLE);
                    holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                } else {
                    holder.ivCertification.setVisibility(View.GONE);
                }
            } else {
                holder.ivCertification.setVisibility(View.GONE);
            }
            holder.tvName.setText(commentBean.getUser() != null ? commentBean.getUser().getUserName() : "");
            if (TextUtils.isEmpty(commentBean.getContent())) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(commentBean.getContent());
                //点击@用户或话题触发的事件
                holder.tvContent.setAutoLinkOnClickListener((mode, s) -> {
                    LogUtils.i("aaa", s);
                    if (s.trim().startsWith("@") && !ZaiUKApplication.isUserLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    if (s.trim().startsWith("#")) {
                        CommonUtils.goTopic(mContext, s);
                        return;
                    }
                    String visitToken = getUserVisitToken(mItemList.get(holder.getAdapterPosition()).getCommentUsers(), s);
                    if (!TextUtils.isEmpty(visitToken)) {
                        CommonUtils.goToPersonalHomePage(mContext, visitToken);
                    }
                });
            }

            // Updates the reply adapter that already exists for this row in place, with the bean's
            // id and second comments, instead of creating a new one.
            replyAdapterList.get(position).setReplyCallback(mReplyCallback);
            replyAdapterList.get(position).setmCommentId(commentBean.getId());
            replyAdapterList.get(position).updateData(commentBean.getSecondComments());
            if (replyAdapterList.get(position).getItemCount() > 0) {
                holder.replyRecycler.setVisibility(View.VISIBLE);
            } else {
                holder.replyRecycler.setVisibility(View.GONE);
            }
            // Same delete rule as the full bind, but a null user is checked inside this one
            // condition.
            if (commentBean.getUser() != null && (TextUtils.equals(commentBean.getUser().getVisittoken(), ZaiUKApplication.getUserToken()) || ZaiUKApplication.isSuperAdmin() || isMineNote)) {
                holder.ivDeleteComment.setVisibility(View.VISIBLE);
                holder.ivDeleteComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteCommentClickListener != null) {
                            onDeleteCommentClickListener.onDeleteCommentClickListener(holder.getAdapterPosition(), mItemList);
                        }
                    }
                });
            } else {
                holder.ivDeleteComment.setVisibility(View.GONE);
            }
        } else {
            // Without payloads, every view on the row is rebound.
            onBindViewHolder(holder, position);
        }
    }


    @Override
    public int getItemCount() {
        if (mItemList == null) {
            return 0;
        }
        if (preview) {
            // In preview, 5 comments give 3 rows and 2 comments give 2 rows.
            return mItemList.size() <= PREVIEW_COUNT ? mItemList.size() : PREVIEW_COUNT;
        }
        return mItemList.size();
    }

    @Override
    public void updateData(List<CommentBean> dataList) {
        // A null list clears the data through cleanData instead of replacing it.
        if (dataList == null) {
            cleanData();
        } else {
            if (mItemList == null) {
                mItemList = new ArrayList<>();
            }
            mItemList.clear();
            mItemList.addAll(dataList);
            // The reply adapters are rebuilt for the whole new list, so their indexes match
            // mItemList again before the refresh.
            updateAdapters(mItemList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<CommentBean> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        // The start index comes from getItemCount, so in preview mode it is capped at
        // PREVIEW_COUNT and only the rows that became visible are inserted; an empty list before
        // the add falls back to a full refresh.
        int startIndex = getItemCount();
        mItemList.addAll(dataList);
        updateAdapters(mItemList);
        // Without preview, 10 items plus 5 gives startIndex 10 and inserts rows 10 to 14. In
        // preview with 2 items plus 4, it inserts 1 row, since the count stops at 3.
        if (startIndex > 0) {
            notifyItemRangeInserted(startIndex, getItemCount() - startIndex);
        } else {
            notifyDataSetChanged();
        }
    }

    public List<CommentBean> getList() {
        return mItemList;
    }

    /**
     * Returns the index of the first comment with this id; if no id matches, the loop runs to the
     * end and the result equals the list size. An empty or null list gives 0.
     */
    public int getCommentPosition(long commentId) {
        int position = 0;
        if (mItemList == null || mItemList.isEmpty()) {
            return 0;
        }
        for (CommentBean commentBean : mItemList) {
            // Ids are compared with ==, which works as a number comparison for a primitive long
            // id.
            if (commentBean.getId() == commentId) break;
            position++;
        }
        return position;
    }

    /**
     * 将新评论插入到列表顶部
     */
    public void insertToTop(CommentBean commentBean, ReplyRecyclerAdapter.ReplyCallback replyCallback) {
        if (commentBean == null) {
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        // The comment and its new reply adapter are both put at index 0, so the two lists stay
        // aligned.
        mItemList.add(0, commentBean);
        if (replyAdapterList == null) {
            replyAdapterList = new ArrayList<>();
        }
        // The new comment gets a fresh reply adapter with no data; its replies, if any, are not
        // loaded here.
        ReplyRecyclerAdapter adapter = new ReplyRecyclerAdapter(mContext, commentBean.getId(), expandable);
        adapter.setReplyCallback(replyCallback);
        replyAdapterList.add(0, adapter);
        notifyItemInserted(0);
        // In preview the row count stays at PREVIEW_COUNT, so the row pushed past it goes.
        if (preview && mItemList.size() > PREVIEW_COUNT) {
            // For example, going from 3 to 4 comments in preview inserts row 0 and removes row 3,
            // so the count stays at 3.
            notifyItemRemoved(PREVIEW_COUNT);
        }
    }

    public boolean isPreview() {
        return preview;
    }

    /**
     * Only stores the flag; the caller must refresh the list for the new row count to show.
     */
    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    /**
     * The callback is stored for later binds and also set on every reply adapter that already
     * exists, so rows on screen respond at once.
     */
    public void setReplyClickListener(ReplyRecyclerAdapter.ReplyCallback callback) {
        mReplyCallback = callback;
        if (replyAdapterList != null && replyAdapterList.size() > 0) {
            for (ReplyRecyclerAdapter adapter : replyAdapterList) {
                adapter.setReplyCallback(callback);
            }
        }
    }

    /**
     * Used for long-press replies on the comment text; it gets the comment id and its content.
     */
    public interface ReplyCallback {
        void onReply(long id, String content);
    }


    /**
     * Clears and rebuilds one reply adapter per comment, in list order, each filled with that
     * comment's second comments and created with the current expandable flag.
     */
    private void updateAdapters(List<CommentBean> commentBeanList) {
        if (replyAdapterList == null) {
            replyAdapterList = new ArrayList<>();
        }
        replyAdapterList.clear();
        for (CommentBean comment : commentBeanList) {
            //创建内层RecyclerView的Adapter
            ReplyRecyclerAdapter replyRecyclerAdapter = new ReplyRecyclerAdapter(mContext, comment.getId(), expandable);
            replyAdapterList.add(replyRecyclerAdapter);
            replyRecyclerAdapter.updateData(comment.getSecondComments());
        }
    }

    private String getUserVisitToken(List<ReplyUserBean> commentUsers, String userName) {
        if (commentUsers == null || commentUsers.isEmpty()) {
            return null;
        }
        for (ReplyUserBean commentUser : commentUsers) {
            if (!TextUtils.isEmpty(commentUser.getUserName()) && userName.contains("@" + commentUser.getUserName())) {
                return commentUser.getVisittoken();
            }
        }
        return null;
    }

    /**
     * Returns true when the topic text contains "#" followed by any non-empty label name; an empty
     * list or empty topic returns false.
     */
    private boolean isAddedTopic(List<CommentLabelsBean> commentLabels, String topicName) {
        if (commentLabels == null || commentLabels.isEmpty()) {
            return false;
        }
        if (TextUtils.isEmpty(topicName)) {
            return false;
        }
        for (CommentLabelsBean commentUser : commentLabels) {
            if (!TextUtils.isEmpty(commentUser.getLabelName()) && topicName.contains("#" + commentUser.getLabelName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from the content text's long-press reply action in onBindViewHolder; set it before
     * rows are bound and used.
     */
    private ReplyCallback longClickReplyCallBack;

    public ReplyCallback getLongClickReplyCallBack() {
        return longClickReplyCallBack;
    }

    public void setLongClickReplyCallBack(ReplyCallback longClickReplyCallBack) {
        this.longClickReplyCallBack = longClickReplyCallBack;
    }

    public void setOnDeleteCommentClickListener(OnDeleteCommentClickListener onDeleteCommentClickListener) {
        this.onDeleteCommentClickListener = onDeleteCommentClickListener;
    }

    /**
     * May stay null; the delete click checks for null before using it.
     */
    private OnDeleteCommentClickListener onDeleteCommentClickListener;

    /**
     * Receives the live adapter position and the backing list, not a copy, so the receiver can
     * change the list in place.
     */
    public interface OnDeleteCommentClickListener {
        void onDeleteCommentClickListener(int position, List<CommentBean> mItemList);
    }
}
