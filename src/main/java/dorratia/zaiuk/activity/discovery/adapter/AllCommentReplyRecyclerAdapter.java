/*
 * Shows the replies under one comment, adding a footer row once there are more than three replies;
 * the footer either switches between the first three and all replies or passes the click to the
 * item listener. getItemCount and getItemViewType both depend on the expanded flag and the reply
 * count, so any change to expanded needs a full refresh, which the footer does with
 * notifyDataSetChanged. Each reply row shows an optional "name:" prefix and linked content. With a
 * ReplyCallback set, the whole row reports a reply tap; without one, hashtag and mention links
 * open a topic or a user's home page after a login check.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.CommentLabelsBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.List;

/**
 * 全部评论的评论列表
 */
public class AllCommentReplyRecyclerAdapter extends BaseRecyclerAdapter<AllCommentReplyRecyclerAdapter.ViewHolder, ReplyBean> {

    /**
     * Number of replies shown while collapsed; longer lists get one extra footer row.
     */
    private static final int MAX_PRES_HOW_ITEM = 3;
    /**
     * Puts the reply author's name before the content, e.g. "Tom:".
     */
    private static final String USER_TEMPLATE = "%s:";
    /**
     * Whether this is set at bind time decides if a row reports taps through it or makes the
     * content's links clickable.
     */
    private ReplyCallback mCallback;
    /**
     * Sent back with every onReply call so the receiver knows which comment the tapped reply
     * belongs to.
     */
    private long mCommentId;
    // 是否展开
    private boolean expanded;
    // 是否可在列表内展开
    private boolean expandable;

    /**
     * Not expandable: the footer passes its clicks to the item listener instead of switching in
     * place.
     */
    public AllCommentReplyRecyclerAdapter(Context context, long mCommentId) {
        super(context);
        this.mCommentId = mCommentId;
        setExpanded(false);
        setExpandable(false);
    }

    /**
     * Starts collapsed; isExpandable decides whether the footer switches the list in place.
     */
    public AllCommentReplyRecyclerAdapter(Context context, long mCommentId, boolean isExpandable) {
        super(context);
        this.mCommentId = mCommentId;
        setExpanded(false);
        setExpandable(isExpandable);
    }


    // 类型 1: 回复项, 2: 底部展开项
    @Override
    public int getItemViewType(int position) {
        // 不大于三个项目则不需要
        if (mItemList.size() <= MAX_PRES_HOW_ITEM){
            return 1;
        }
        // The footer always takes the last position. With 5 replies collapsed the count is 4 and
        // position 3 is the footer; expanded, the count is 6 and position 5 is the footer.
        return position == getItemCount()-1 ? 2 : 1;
    }

    @NonNull
    @Override
    public AllCommentReplyRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The view type chosen here also decides which views the ViewHolder looks up, so tvExpand
        // exists only on footers and tvUser/tvContent only on reply rows.
        int layout = viewType == 2 ? R.layout.layout_recycler_reply_footer
                : R.layout.content_recycler_reply;
        View view = mLayoutInflater.inflate(layout, viewGroup, false);
        return new AllCommentReplyRecyclerAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AllCommentReplyRecyclerAdapter.ViewHolder viewHolder, int i) {
        // Computed again here so it matches the current expanded state and count.
        int viewType = getItemViewType(i);
        if (viewType == 2) {
            // Type 2 only occurs with more than three replies, so this condition always shows the
            // footer.
            viewHolder.tvExpand.setVisibility(mItemList.size() > MAX_PRES_HOW_ITEM ? View.VISIBLE : View.GONE);

            viewHolder.tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching changes getItemCount, so the whole list is refreshed instead of a
                    // single row.
                    if (expandable){
                        expanded = !expanded;
                        notifyDataSetChanged();
                    } else {
                        if (mItemClickListener != null){
                            // Passes the reply at the footer's position; when collapsed that is
                            // the fourth reply, index 3.
                            mItemClickListener.onItemClick(mItemList.get(i), i);
                        }
                    }
                }
            });
            // Down arrow with "收起回复" while expanded, right arrow with "展开回复" while collapsed.
            int expandDrawable = expanded ? R.drawable.ic_arrow_down_blue : R.drawable.ic_arrow_right_blue;
            viewHolder.tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    mContext.getResources().getDrawable(expandDrawable,null),  null);
            viewHolder.tvExpand.setText(expanded ? "收起回复" : "展开回复");
        } else {
            // The click listeners below look the reply up again by the bind-time position i
            // instead of using mItem.
            mItem = mItemList.get(i);
            // Replies with empty content clear the row's text, name and row click, then return.
            if (TextUtils.isEmpty(mItem.getContent())) {
                viewHolder.tvContent.setText("");
                viewHolder.tvUser.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(null);
                return;
            }
            // Tapping the name opens the author's home page only when the reply has a user.
            viewHolder.tvUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReplyBean reply = mItemList.get(i);
                    if (reply.getUser() != null) {
                        CommonUtils.goToPersonalHomePage(mContext, reply.getUser().getVisittoken());
                    }
                }
            });

            viewHolder.tvContent.setText(mItem.getContent());

            if (mItem.getUser() != null) {
                viewHolder.tvUser.setVisibility(View.VISIBLE);
                viewHolder.tvUser.setText(String.format(USER_TEMPLATE, mItem.getUser().getUserName()));
            } else {
                viewHolder.tvUser.setVisibility(View.GONE);
            }

            // Checked once at bind time, so rows bound before setReplyCallback keep link-click
            // handling until they are bound again.
            if (mCallback != null) {
                // Content is made non-clickable so taps on it reach the row listener.
                viewHolder.tvContent.setClickable(false);
                viewHolder.tvContent.setFocusable(false);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mCallback != null) {
                            mCallback.onReply(mItemList.get(i), mCommentId, i);
                        }
                    }
                });

            } else {
                viewHolder.tvContent.setClickable(true);
                viewHolder.tvContent.setFocusable(true);

                // Each link click reads mCallback again, so a callback set after binding takes
                // over from link handling.
                viewHolder.tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {

                        if (mCallback != null) {
                            mCallback.onReply(mItemList.get(i), mCommentId, i);
                            return;
                        }

                        // Topic and mention navigation needs a logged-in user; otherwise only the
                        // login screen opens.
                        if (!ZaiUKApplication.isUserLogin()) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }

                        Intent intent = new Intent();

                        // A topic match such as "#travel# " contains "#", so any matched text
                        // containing "#" is treated as a topic.
                        if (matchedText.contains("#")) {
                            // 点击话题事件
                            CommonUtils.goTopic(mContext, matchedText);
                        } else {
                            // 点击@ 跳转到用户个人主页
                            String visittoken = getUserVisitToken(mItemList.get(i).getCommentUsers(), matchedText);
                            // No navigation happens when the mentioned name is not among the
                            // reply's comment users.
                            if (!TextUtils.isEmpty(visittoken)) {
                                CommonUtils.goToPersonalHomePage(mContext, visittoken);
                            }
                        }

                    }
                });
            }

        }
    }


    @Override
    public int getItemCount() {
        // With no list there are no rows. getItemViewType reads mItemList without a null check,
        // which works because it is only asked about positions below this count.
        if (mItemList == null) return 0;

        // E.g. 10 replies: 4 rows collapsed (3 replies plus footer) and 11 expanded; 2 replies: 2
        // rows and no footer.
        if (mItemList.size() > MAX_PRES_HOW_ITEM) {
            if (expanded){
                return mItemList.size() + 1;
            } else {
                return MAX_PRES_HOW_ITEM + 1;
            }
        } else {
            return mItemList.size();
        }
    }

    /**
     * Listeners read this field when clicked, so rows that are already bound also use the new id.
     */
    public void setmCommentId(long mCommentId) {
        this.mCommentId = mCommentId;
    }

    public void setReplyCallback(ReplyCallback callback){
        this.mCallback = callback;
    }


    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only stores the flag; the caller must refresh the adapter for the row count to change.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * position is the adapter position at bind time, which for reply rows equals the index in the
     * reply list.
     */
    public interface ReplyCallback {
        void onReply(ReplyBean replyBean, long commentId, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvExpand;
        TextView tvUser;
        AutoLinkTextView tvContent;

        /**
         * viewType must be the same value onCreateViewHolder used to choose the layout, since each
         * branch looks up views that exist only in that layout.
         */
        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == 2) {
                tvExpand = itemView.findViewById(R.id.item_tv_expand);
            } else {
                tvUser = itemView.findViewById(R.id.item_tv_user);
                tvContent = itemView.findViewById(R.id.item_tv_content);
                // Custom links are an @ followed by non-space characters and at most one space, or
                // text between two # followed by whitespace, e.g. "@Tom " or "#travel# ".
                tvContent.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
                tvContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
                tvContent.setHashtagModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
                tvContent.setMentionModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
                tvContent.setCustomModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
                // Every link mode uses the same blue, set before the modes are turned on.
                tvContent.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION, AutoLinkMode.MODE_CUSTOM);
            }
        }
    }

    /**
     * 根据名字获取用户visittoken 跳转到相应的个人主页
     */
    private String getUserVisitToken(List<ReplyUserBean> commentUsers, String matchedText) {
        // Null means no navigation; it is returned for a missing or empty user list.
        if (commentUsers == null || commentUsers.isEmpty()) return null;

        for (ReplyUserBean replyUser : commentUsers) {
            // Matches by substring in list order, so "@Tommy " also matches a user named Tom if
            // Tom comes first.
            if (matchedText.contains("@" + replyUser.getUserName())) {
                return replyUser.getVisittoken();
            }
        }
        return null;
    }

    /**
     * 判断话题是否已添加
     */
    private boolean isAddedTopic(List<CommentLabelsBean> labelsBeans, String userName) {
        // A null or empty label list counts as not added.
        if (labelsBeans == null || labelsBeans.isEmpty()) return false;

        for (CommentLabelsBean labels : labelsBeans) {
            if (labels.getLabelName().contains("#" + labels.getLabelName())) {
                return true;
            }
        }
        return false;
    }

}
