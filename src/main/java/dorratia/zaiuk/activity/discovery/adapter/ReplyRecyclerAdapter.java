/*
 * Binds a comment's replies into RecyclerView rows and shows at most three of them. Each row shows
 * the reply text, with the replier's name when one is present and an image marker when the reply
 * has a picture. Mentions and #topic# spans in the text are highlighted. How a tap is handled
 * depends on whether a ReplyCallback is set. With a callback, a tap anywhere on the row reports a
 * reply together with the stored comment id. Without one, tapping a highlighted span opens a topic
 * or a user's home page, and a user who is not logged in goes to login first.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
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

public class ReplyRecyclerAdapter extends BaseRecyclerAdapter<ReplyRecyclerAdapter.ViewHolder, ReplyBean> {
    /**
     * Cap on rendered rows; getItemCount never reports more than this, whatever the list size.
     */
    private static final int MAX_PRES_HOW_ITEM = 3;
    private static final String USER_TEMPLATE = "%s:";
    private long mCommentId;//动态的id
    private boolean expanded;//是否展开presBeans的item,默认收起
    private boolean expandable;//是否可展开收起
    /**
     * When non-null, row taps become reply events and span links are turned off; it is read at
     * bind time and again at click time.
     */
    private ReplyCallback mCallback;
    private boolean isMine = false;

    /**
     * Starts collapsed and not expandable; use the three-argument constructor to allow toggling.
     */
    public ReplyRecyclerAdapter(@NonNull Context context, long commentId) {
        super(context);
        mCommentId = commentId;
        setExpanded(false);
        setExpandable(false);
    }

    public ReplyRecyclerAdapter(@NonNull Context context, long commentId, boolean expandable) {
        super(context);
        mCommentId = commentId;
        setExpanded(false);
        setExpandable(expandable);
    }


    public void setMine(boolean mine) {
        isMine = mine;
    }

    @Override
    public int getItemViewType(int position) {
        // Every branch returns 1, the type onCreateViewHolder passes on, so ViewHolder looks up
        // the content views rather than the expand toggle.
        if (mItemList.size() <= MAX_PRES_HOW_ITEM) {
            return 1;
        } else {//超过三个
            if (expandable) {//可展开
                return 1;
            } else {//不可展开
                return 1;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_reply, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == 2) {//展开item
            holder.tvExpand.setVisibility(mItemList.size() > MAX_PRES_HOW_ITEM ? View.VISIBLE : View.GONE);

            holder.tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An expandable adapter flips expanded and rebinds everything so the arrow
                    // icon and label below change together; otherwise the tap is reported as an
                    // item click for this position.
                    if (expandable) {
                        expanded = !expanded;
                        notifyDataSetChanged();
                    } else {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(mItemList.get(position), position);
                        }
                    }

                }
            });

            int resDrawableId = !expanded ? R.drawable.ic_arrow_right_blue : R.drawable.ic_arrow_down_blue;
            holder.tvExpand.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    mContext.getResources().getDrawable(resDrawableId, null),
                    null);
            holder.tvExpand.setText(expanded ? "收起回复" : "展开回复");

        } else {//列表
            mItem = mItemList.get(position);
            // The divider is hidden on the first row so the list starts without a separator line.
            if (position == 0) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // 设置评论内容
            if (mItem.getUser() != null) {//评论人物
                if (TextUtils.isEmpty(mItem.getPicUrl())) {
                    holder.tvContent.setCommentText(TextUtils.isEmpty(mItem.getContent()) ? "" : mItem.getContent(), mItem.getUser().getUserName(),
                            Color.parseColor("#666666"));
                } else {
                    holder.tvContent.setCommentText(Html.fromHtml((TextUtils.isEmpty(mItem.getContent()) ? "" : mItem.getContent()) + Html.fromHtml("<font color=\"blue\">[图片]</font>")), mItem.getUser().getUserName(),
                            Color.parseColor("#666666"));
                }
            } else {
                // Without a user, the text begins with a bold gray full-width colon and no name.
                if (TextUtils.isEmpty(mItem.getPicUrl())) {
                    holder.tvContent.setText(Html.fromHtml("<strong><font color=\"#666666\">：</font></strong>") + (TextUtils.isEmpty(mItem.getContent()) ? "" : mItem.getContent()));
                } else {
                    holder.tvContent.setText(Html.fromHtml("<strong><font color=\"#666666\">：</font></strong>") + (TextUtils.isEmpty(mItem.getContent()) ? "" : mItem.getContent()) + Html.fromHtml("<font color=\"blue\">[图片]</font>"));
                }
            }
            if (mCallback != null) {//回复点击事件
                // Disabling clicks on the text view lets taps reach itemView, so the whole row
                // reports onReply using the position captured at this bind.
                holder.tvContent.setClickable(false);
                holder.tvContent.setFocusable(false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            mCallback.onReply(mItemList.get(position), mCommentId, position);
                        }
                    }
                });

            } else {
                holder.tvContent.setClickable(true);
                holder.tvContent.setFocusable(true);
                // Without a callback, only the highlighted spans react, and each gets the matched
                // text for routing.
                holder.tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                        // Checked again because a callback set after this bind makes span taps
                        // report a reply instead of navigating.
                        if (mCallback != null) {//回复点击事件
                            mCallback.onReply(mItemList.get(position), mCommentId, position);
                        } else {
                            // Navigation needs a logged-in user; otherwise the login screen opens
                            // and the tap goes no further.
                            if (!ZaiUKApplication.isUserLogin()) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            Intent intent = new Intent();
                            // Any match containing '#' is treated as a topic, for example "#news#
                            // "; all other matches are treated as mentions.
                            if (matchedText.contains("#")) {//话题
                                CommonUtils.goTopic(mContext, matchedText);
                            } else {//用户
                                // If no listed comment user matches the mention, the token is null
                                // and the tap does nothing.
                                String visittoken = getUserVisitToken(mItemList.get(position).getCommentUsers(), matchedText);
                                if (!TextUtils.isEmpty(visittoken)) {
                                    CommonUtils.goToPersonalHomePage(mContext, visittoken);
                                }
                            }
                        }
                    }
                });
            }

            // The inner layout's tap goes to the base adapter's item-click listener, separate from
            // the reply routing above.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickListener!=null){
                        mItemClickListener.onItemClick(mItemList.get(position),position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        if (this.mItemList == null) {
            return 0;
        } else {
            // Examples: 2 replies give 2 rows, 5 replies give 3 rows, and a null list gives 0.
            if (this.mItemList.size() <= MAX_PRES_HOW_ITEM) {
                return this.mItemList.size();
            } else {
                return MAX_PRES_HOW_ITEM;
            }
        }
    }

    public void setmCommentId(long id) {
        this.mCommentId = id;
    }

    public void setReplyCallback(ReplyCallback replyCallback) {
        this.mCallback = replyCallback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvExpand;

        AutoLinkTextView tvContent;
        View line, layout;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // For type 2 only the expand view is looked up, and the content fields stay null; type
            // 1 is the reverse.
            if (viewType == 2) {
                tvExpand = itemView.findViewById(R.id.item_tv_expand);
            } else {

                line = itemView.findViewById(R.id.line);
                layout=itemView.findViewById(R.id.layout);
                tvContent = itemView.findViewById(R.id.item_tv_content);

                // The first group matches '@' followed by a run of non-whitespace and an optional
                // space, e.g. "@Ann ". The second matches '#', text without '#', a closing '#' and
                // one required whitespace, e.g. "#news# ".
                tvContent.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
                // Hashtag, mention and custom matches all use the same blue, so they look alike in
                // the row.
                tvContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
                tvContent.setHashtagModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
                tvContent.setMentionModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
                tvContent.setCustomModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
                tvContent.addAutoLinkMode(
                        AutoLinkMode.MODE_HASHTAG,
                        AutoLinkMode.MODE_MENTION,
                        AutoLinkMode.MODE_CUSTOM);
            }

        }
    }


    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    private String getUserVisitToken(List<ReplyUserBean> replyUserBeans, String matchText) {
        if (replyUserBeans == null || replyUserBeans.isEmpty()) {
            return null;
        }

        for (ReplyUserBean userBean : replyUserBeans) {
            if (matchText.contains("@" + userBean.getUserName())) {
                return userBean.getVisittoken();
            }
        }

        return null;
    }

    /**
     * True when any label's "#"+name appears in the matched text; a null or empty label list gives
     * false.
     */
    private boolean isAddedTopic(List<CommentLabelsBean> topicBeans, String matchText) {
        if (topicBeans == null || topicBeans.isEmpty()) {
            return false;
        }

        for (CommentLabelsBean bean : topicBeans) {
            if (matchText.contains("#" + bean.getLabelName())) {
                return true;
            }
        }

        return false;
    }


    /**
     * Receives the tapped reply, the adapter's current comment id and the row position captured
     * when the row was bound.
     */
    public interface ReplyCallback {
        void onReply(ReplyBean replyBean, long commentId, int position);
    }
}
