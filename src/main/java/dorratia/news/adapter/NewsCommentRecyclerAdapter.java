/*
 * Shows a list of comments, each with an optional picture, author, date, reply count, linked text
 * and a nested list of replies, and routes taps to callers' listeners. Each comment at index i has
 * its own ReplyRecyclerAdapter at the same index in replyAdapterList, so updateData, addItems and
 * insertToTop change both lists together to keep that pairing. The full bind builds every view and
 * listener for a row. The payload bind refreshes a row's contents from the given CommentBean and
 * reuses that row's reply adapter. In preview mode getItemCount shows no more than PREVIEW_COUNT
 * rows.
 */
package dorratia.news.adapter;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorratia.alarm.utils.LogUtils;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.discovery.adapter.ReplyRecyclerAdapter;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.CommentLabelsBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.LongClickCopyTextView;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the inherited mItemList, and replyAdapterList runs parallel to it by index, so
 * any change to one list must make the same change to the other.
 */
public class NewsCommentRecyclerAdapter extends BaseRecyclerAdapter<NewsCommentRecyclerAdapter.ViewHolder, CommentBean> {
    private OnDeleteCommentClickListener onDeleteCommentClickListener;
    private ReplyCallback longClickReplyCallBack;

    public boolean isMineNote() {
        return isMineNote;
    }

    public void setMineNote(boolean mineNote) {
        isMineNote = mineNote;
    }

    /**
     * When true, the delete icon is shown on every comment that has a user, not only on the
     * logged-in user's own comments.
     */
    private boolean isMineNote = false;


    /**
     * Called from the delete icon with the row's current adapter position and the adapter's own
     * list, so the receiver can remove the entry itself.
     */
    public static interface OnDeleteCommentClickListener {
        public void onDeleteCommentClickListener(int position, List<CommentBean> list);
    }

    /**
     * Receives a comment and its text when a long press on the comment text asks to reply.
     */
    public interface ReplyCallback {
        void onReply(CommentBean commentBean, String str);
    }

    /**
     * One reply adapter per comment, at the same index as its comment in mItemList.
     */
    private List<ReplyRecyclerAdapter> replyAdapterList;
    private ReplyRecyclerAdapter.ReplyCallback mReplyCallback;
    private GestureDetector mGestureDetector;
    private Context context;
    private static final int PREVIEW_COUNT = 3;
    /**
     * Limits getItemCount to PREVIEW_COUNT rows; insertToTop also reads it to keep the visible
     * count at that limit.
     */
    private boolean preview;//是否是预览
    /**
     * Passed to every ReplyRecyclerAdapter created here, when it is built.
     */
    private boolean expandable;//回复列表是否可展开

    /**
     * Creates an empty replyAdapterList; the other constructors chain here, so the list is never
     * null after construction.
     */
    public NewsCommentRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
        replyAdapterList = new ArrayList<ReplyRecyclerAdapter>();
    }

    public NewsCommentRecyclerAdapter(Context context, boolean expandable) {
        this(context);
        this.context = context;
        this.expandable = expandable;
    }

    /**
     * Chains through the two-argument constructor, so expandable is set before preview.
     */
    public NewsCommentRecyclerAdapter(Context context, boolean expandable, boolean preview) {
        this(context, expandable);
        this.context = context;
        this.preview = preview;
    }

    public void setOnDeleteCommentClickListener(OnDeleteCommentClickListener onDeleteCommentClickListener) {
        this.onDeleteCommentClickListener = onDeleteCommentClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        final CommentBean bean = (CommentBean) payloads.get(0);
        // A missing bean, or a row with no matching reply adapter, hides the picture, text,
        // replies and delete icon instead of showing stale data.
        if (bean == null || position >= replyAdapterList.size()) {
            holder.imageView.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.GONE);
            holder.replyRecycler.setVisibility(View.GONE);
            holder.ivDeleteComment.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(bean.getPicUrl())) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                GlideUtil.loadImageWithPlaceholder(context, bean.getPicUrl(), R.mipmap.icon_load_picture_failure, holder.imageView);
                // Opens the single picture in ShowPictureActivity as a one-item url list that
                // starts at index 0.
                holder.imageView.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, ShowPictureActivity.class);
                    intent.putExtra("position", 0);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(bean.getPicUrl());
                    intent.putStringArrayListExtra("url", list);
                    context.startActivity(intent);
                });
            }
            // This bind shows an absolute date while the full bind shows a relative time. The " ·
            // " separator is added only when replies exist, so it sits before the reply count; for
            // example, 4 second comments give "<date> · " and "4回复".
            holder.tvDate.setText(CommonUtils.stampToDate(CommonUtils.pasrLong(bean.getAddTime()), "yyyy-MM-dd") + ((bean.getSecondComments() != null && bean.getSecondComments().size() > 0) ? " · " : ""));
            if (bean.getSecondComments() != null && bean.getSecondComments().size() > 0) {
                holder.tvReplyNum.setVisibility(View.VISIBLE);
                holder.tvReplyNum.setText((bean.getSecondComments().size() + "回复"));
            } else {
                holder.tvReplyNum.setVisibility(View.GONE);
            }
            // A row with no user shows the default avatar, as the full bind does.
            if (mItemList.get(position).getUser() != null) {
                GlideUtil.loadImageWithPlaceholder(mContext, mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
            } else {
                holder.ivAvatar.setImageResource(R.mipmap.img_def_avatar);
            }
            //是否显示认证标识
            if (mItemList.get(position).getUser() != null) {
                // Auth 2 shows the black badge, auth 1 the yellow badge, and any other value hides
                // the badge.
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
            // Like the full bind, the name is cleared when the user is null.
            holder.tvName.setText(bean.getUser() != null ? bean.getUser().getUserName() : "");
            if (TextUtils.isEmpty(bean.getContent())) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(bean.getContent());
                holder.tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, final String mentionedUserName) {
                        LogUtils.i("aaa", mentionedUserName);
                        if (mentionedUserName.trim().startsWith("@") && !ZaiUKApplication.isUserLogin()) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        if (mentionedUserName.trim().startsWith("#")) {
                            CommonUtils.goTopic(mContext, mentionedUserName);
                            return;
                        }
                        String visitToken = getUserVisitToken(mItemList.get(position).getCommentUsers(), mentionedUserName);
                        if (!TextUtils.isEmpty(visitToken)) {
                            CommonUtils.goToPersonalHomePage(mContext, visitToken);
                        }
                    }
                });
            }
            // The row's existing reply adapter is reused; it gets the current callback, comment id
            // and replies rather than being replaced, so the nested RecyclerView keeps the adapter
            // the full bind attached.
            replyAdapterList.get(position).setReplyCallback(mReplyCallback);
            replyAdapterList.get(position).setmCommentId(bean.getId());
            replyAdapterList.get(position).updateData(bean.getSecondComments());
            //若存在回复
            if (replyAdapterList.get(position).getItemCount() > 0) {
                holder.replyRecycler.setVisibility(View.VISIBLE);
            } else {
                holder.replyRecycler.setVisibility(View.GONE);
            }
            //若当前帖主登陆了 	 显示删除按钮
            if (bean.getUser() != null) {
                // The delete icon appears when the comment's author token matches the logged-in
                // user's token, when the user is a super admin, or when isMineNote is set.
                if (TextUtils.equals(bean.getUser().getVisittoken(), ZaiUKApplication.getUserToken()) || ZaiUKApplication.isSuperAdmin() || isMineNote) {
                    holder.ivDeleteComment.setVisibility(View.VISIBLE);
                    holder.ivDeleteComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onDeleteCommentClickListener != null) {

                                // The listener receives the adapter's live list and the holder's
                                // current position in it.
                                int adapterPosition = holder.getAdapterPosition();
                                if (adapterPosition != RecyclerView.NO_POSITION) {
                                    onDeleteCommentClickListener.onDeleteCommentClickListener(adapterPosition, mItemList);
                                }
                            }
                        }
                    });
                } else {
                    holder.ivDeleteComment.setVisibility(View.GONE);
                }
            } else {
                holder.ivDeleteComment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Full bind: sets up every view and click listener for row i. The listeners read
        // mItemList.get(i) when they fire, not when they are set.
        if (TextUtils.isEmpty(mItemList.get(i).getPicUrl())) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithPlaceholder(context, mItemList.get(i).getPicUrl(), R.mipmap.icon_load_picture_failure, viewHolder.imageView);
            viewHolder.imageView.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(context, ShowPictureActivity.class);
                intent.putExtra("position", 0);
                ArrayList<String> list = new ArrayList<>();
                list.add(mItemList.get(i).getPicUrl());
                intent.putStringArrayListExtra("url", list);
                context.startActivity(intent);
            });
        }
        // A long press on the comment text reports this comment and its full text to
        // longClickReplyCallBack.
        viewHolder.tvContent.setReplyCallback(new LongClickCopyTextView.ReplyCallback() {
            @Override
            public void onReply() {
                longClickReplyCallBack.onReply(mItemList.get(i), mItemList.get(i).getContent());
            }
        });
        // Avatar and name both open the author's profile, and do nothing when the comment has no
        // user.
        viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemList.get(i).getUser() != null) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(i).getUser().getVisittoken());
                }
            }
        });
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemList.get(i).getUser() != null) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(i).getUser().getVisittoken());
                }
            }
        });
        // A vertical layout that refuses vertical scrolling, so drags inside the reply list scroll
        // the outer comment list instead.
        viewHolder.replyRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            //禁止滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (mItemList.get(i).getUser() != null) {
            GlideUtil.loadImageWithPlaceholder(mContext, mItemList.get(i).getUser().getPortrait(), R.mipmap.img_def_avatar, viewHolder.ivAvatar);
            //是否显示认证标识
            if (mItemList.get(i).getUser().getAuth() == 2) {
                viewHolder.ivCertification.setVisibility(View.VISIBLE);
                viewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (mItemList.get(i).getUser().getAuth() == 1) {
                viewHolder.ivCertification.setVisibility(View.VISIBLE);
                viewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                viewHolder.ivCertification.setVisibility(View.GONE);
            }
            viewHolder.tvName.setText(mItemList.get(i).getUser().getUserName());
            //若当前帖主登陆了 显示删除按钮
            if (TextUtils.equals(mItemList.get(i).getUser().getVisittoken(), ZaiUKApplication.getUserToken()) || ZaiUKApplication.isSuperAdmin() || isMineNote) {
                viewHolder.ivDeleteComment.setVisibility(View.VISIBLE);
                viewHolder.ivDeleteComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteCommentClickListener != null) {
                            // The holder's current position is used rather than i, because the row
                            // may have moved since it was bound. NO_POSITION, returned while the
                            // row is being removed, is ignored.
                            int adapterPosition = viewHolder.getAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                onDeleteCommentClickListener.onDeleteCommentClickListener(adapterPosition, mItemList);
                            }
                        }
                    }
                });
            } else {
                viewHolder.ivDeleteComment.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivAvatar.setImageResource(R.mipmap.img_def_avatar);
            viewHolder.ivCertification.setVisibility(View.GONE);
            viewHolder.tvName.setText("");
            viewHolder.ivDeleteComment.setVisibility(View.GONE);
        }

        // Shows a relative time from the stamp parsed by pasrLong, followed by " · " only when
        // there are replies, matching the reply-count label that follows.
        viewHolder.tvDate.setText(CommonUtils.getTimeDiff(CommonUtils.pasrLong(mItemList.get(i).getAddTime()))
                + ((mItemList.get(i).getSecondComments() != null && mItemList.get(i).getSecondComments().size() > 0) ? " · " : ""));
        if (mItemList.get(i).getSecondComments() != null && mItemList.get(i).getSecondComments().size() > 0) {
            viewHolder.tvReplyNum.setVisibility(View.VISIBLE);
            viewHolder.tvReplyNum.setText((mItemList.get(i).getSecondComments().size() + "回复"));
        } else {
            viewHolder.tvReplyNum.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mItemList.get(i).getContent())) {
            viewHolder.tvContent.setVisibility(View.GONE);
        } else {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(mItemList.get(i).getContent());
            viewHolder.tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                @Override
                public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, final String mentionedUserName) {
                    LogUtils.i("aaa", mentionedUserName);
                    if (mentionedUserName.trim().startsWith("@") && !ZaiUKApplication.isUserLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    if (mentionedUserName.trim().startsWith("#")) {
                        CommonUtils.goTopic(mContext, mentionedUserName);
                        return;
                    }
                    String visitToken = getUserVisitToken(mItemList.get(i).getCommentUsers(), mentionedUserName);
                    if (!TextUtils.isEmpty(visitToken)) {
                        CommonUtils.goToPersonalHomePage(mContext, visitToken);
                    }
                }
            });
        }
        // A row index without a reply adapter hides the nested list; otherwise the paired adapter
        // is attached and shown only if it holds items.
        if (i < replyAdapterList.size()) {
            viewHolder.replyRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewHolder.replyRecycler.setVisibility(View.VISIBLE);
            replyAdapterList.get(i).setReplyCallback(mReplyCallback);
            viewHolder.replyRecycler.setAdapter(replyAdapterList.get(i));
            // Tapping any reply reports the parent comment and its index to the outer item
            // listener, whichever reply was tapped.
            replyAdapterList.get(i).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object data, int position) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mItemList.get(i), i);
                    }
                }
            });
            if (replyAdapterList.get(i).getItemCount() == 0) {
                viewHolder.replyRecycler.setVisibility(View.GONE);
            } else {
                viewHolder.replyRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.replyRecycler.setVisibility(View.GONE);
        }
        //点击内容时转交给整个条目处理
        viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.layout.performClick();
            }
        });
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(mItemList.get(i), i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. In preview the count is capped: 5 comments give 3 rows, 2
        // comments give 2.
        if (mItemList == null) {
            return 0;
        }
        if (preview) {
            return mItemList.size() <= PREVIEW_COUNT ? mItemList.size() : PREVIEW_COUNT;
        } else {
            return mItemList.size();
        }
    }


    @Override
    public void updateData(List<CommentBean> list) {
        // A null list clears everything through cleanData; otherwise the entries are copied into
        // the adapter's own list, the reply adapters are rebuilt to match, and the whole list is
        // redrawn.
        if (list == null) {
            cleanData();
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<CommentBean>();
        }
        mItemList.clear();
        mItemList.addAll(list);
        updateAdapters(mItemList);
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<CommentBean> list) {
        if (null == list || list.isEmpty()) {
            return;
        }

        if (null == mItemList) {
            mItemList = new ArrayList<CommentBean>();
        }

        // The row count is taken before appending, so it is the start of the new range; for
        // example, 10 rows plus 5 new comments give notifyItemRangeInserted(10, 5). An empty
        // adapter is fully redrawn instead.
        int lastIndex = getItemCount();
        mItemList.addAll(list);
        // Reply adapters are added only for the new items, so existing rows keep theirs.
        for (CommentBean comment : list) {
            // Each new reply adapter is filled with that comment's second comments as it is
            // created.
            ReplyRecyclerAdapter adapter = new ReplyRecyclerAdapter(mContext, comment.getId(), expandable);
            replyAdapterList.add(adapter);
            adapter.updateData(comment.getSecondComments());
        }

        if (lastIndex > 0) {
            notifyItemRangeInserted(lastIndex, list.size());
        } else {
            notifyDataSetChanged();
        }

    }

    public List<CommentBean> getList() {
        return mItemList;
    }

    /**
     * 获取评论的下标
     */
    public int getCommentPosition(long commentId) {
        int position = 0;
        if (mItemList == null || mItemList.isEmpty()) {
            return position;
        }
        for (CommentBean commentBean : mItemList) {
            if (commentBean.getId() == commentId) {
                return position;
            }
            position++;
        }
        return position;
    }

    /**
     * 新加入的评论，总是出现在顶部
     *
     * @param newComment 新评论
     * @param callback   评论回调
     */
    public void insertToTop(CommentBean newComment, ReplyRecyclerAdapter.ReplyCallback callback) {
        // A null comment is ignored. Otherwise the comment and a new reply adapter, given the
        // callback passed in, both go to index 0, so each comment keeps its reply adapter at the
        // same index.
        if (newComment == null) {
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<CommentBean>();
        }
        //插入到首位
        mItemList.add(0, newComment);
        if (replyAdapterList == null) {
            replyAdapterList = new ArrayList<ReplyRecyclerAdapter>();
        }
        ReplyRecyclerAdapter adapter = new ReplyRecyclerAdapter(mContext, newComment.getId(), expandable);
        adapter.setReplyCallback(callback);

        replyAdapterList.add(0, adapter);
        notifyItemInserted(0);
        // In preview the row count stays at PREVIEW_COUNT, so the row pushed past it goes.
        if (preview && mItemList.size() > PREVIEW_COUNT) {
            // For example, a preview showing 3 of 3 comments grows to 4 after the insert, and
            // removing position 3 drops the old third row, which has been pushed out of view.
            notifyItemRemoved(PREVIEW_COUNT);
        }
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setReplyClickListener(ReplyRecyclerAdapter.ReplyCallback replyCallback) {
        // Stored for reply adapters bound later and pushed to every existing one, so rows already
        // built use the new callback too.
        this.mReplyCallback = replyCallback;
        if (replyAdapterList != null && replyAdapterList.size() > 0) {
            for (ReplyRecyclerAdapter replyRecyclerAdapter : replyAdapterList) {
                replyRecyclerAdapter.setReplyCallback(replyCallback);
            }
        }
    }

    /**
     * Rebuilds replyAdapterList from scratch with one adapter per comment, in the same order and
     * filled with that comment's second comments.
     */
    private void updateAdapters(List<CommentBean> commentData) {
        if (replyAdapterList == null) {
            replyAdapterList = new ArrayList<ReplyRecyclerAdapter>();
        }
        //防止重复添加回复列表数据
        replyAdapterList.clear();
        for (CommentBean comment : commentData) {
            ReplyRecyclerAdapter adapter = new ReplyRecyclerAdapter(mContext, comment.getId(), expandable);
            replyAdapterList.add(adapter);
            adapter.updateData(comment.getSecondComments());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        AutoLinkTextView tvContent;
        ImageView imageView;
        ImageView ivAvatar;
        ImageView ivCertification;
        TextView tvName;
        TextView tvReplyNum;
        TextView tvDate;
        RecyclerView replyRecycler;
        LinearLayout reply_view;
        ConstraintLayout layout;
        ImageView ivDeleteComment;

        /**
         * Looks up the row's views once and sets up the comment text for links, with mention,
         * hashtag and custom matches all drawn in colorBlue.
         */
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
            //带有@人 配置话题  的 正则表达式
            String regex = "(@[^\\s]+\\s?)|(#[^#]+#\\s)";
            tvContent.setCustomRegex(regex);
            tvContent.setHashtagModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setMentionModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setCustomModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);
            replyRecycler = itemView.findViewById(R.id.item_rv_reply);
        }
    }


    //根据@的用户名查找用户的visittoken
    private String getUserVisitToken(List<ReplyUserBean> list, String userName) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (ReplyUserBean userBean : list) {
            if (TextUtils.isEmpty(userBean.getUserName())) {
                continue;
            }
            if (userName.contains("@" + userBean.getUserName())) {
                return userBean.getVisittoken();
            }
        }
        return null;
    }

    /**
     * True when the text contains "#" followed by any non-empty label name in the list; a null or
     * empty list, or empty text, gives false.
     */
    private boolean isAddedTopic(List<CommentLabelsBean> list, String topicName) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        if (TextUtils.isEmpty(topicName)) {
            return false;
        }
        for (CommentLabelsBean cb : list) {
            if (TextUtils.isEmpty(cb.getLabelName())) {
                continue;
            }
            if (topicName.contains("#" + cb.getLabelName())) {
                return true;
            }
        }
        return false;
    }

    public ReplyCallback getLongClickReplyCallBack() {
        return longClickReplyCallBack;
    }

    /**
     * Must be set before a long press on comment text reaches the full bind's callback, which
     * calls it without a null check.
     */
    public void setLongClickReplyCallBack(ReplyCallback longClickReplyCallBack) {
        this.longClickReplyCallBack = longClickReplyCallBack;
    }
}
