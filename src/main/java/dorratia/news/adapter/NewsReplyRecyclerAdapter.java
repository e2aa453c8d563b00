/*
 * Shows the replies under one top-level comment in a RecyclerView, one reply per row. Row 0 also
 * shows a header with the top-level comment. Each row shows the reply's avatar, name, badge,
 * picture, time and linked text. Delete taps go to an OnCommentDeleteClickListener, and the delete
 * controls appear for the author, a super admin, or every row when isMine is set. A partial
 * refresh with a CommentBean payload redraws only some fields. updateData, addItems and
 * insertToTop change mItemList and then send the matching change notices.
 */
package dorratia.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.ArrayList;
import java.util.List;

public class NewsReplyRecyclerAdapter extends BaseRecyclerAdapter<NewsReplyRecyclerAdapter.ViewHolder, CommentBean> {
    private static final int PREVIEW_COUNT = 3;
    private static final String USER_TEMPLATE = "%s:";
    private ReplyRecyclerAdapter.ReplyCallback mReplyCallback;
    /**
     * The top-level comment shown in row 0's header; it may be null, and then the header gets no
     * user details.
     */
    private CommentBean firstComment;
    private long mCommentId;
    /**
     * When true, the delete controls show on every row, whoever wrote it.
     */
    private boolean isMine = false;

    /**
     * Used to load images and to start the picture viewer.
     */
    private Context context;


    public NewsReplyRecyclerAdapter(Context context, CommentBean firstComment) {
        super(context);
        this.context = context;
        this.firstComment = firstComment;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public interface OnCommentDeleteClickListener {
        /**
         * Receives the top-level comment's id from getId(), not a row position.
         */
        void onFirstCommentDeleteClickListener(long position);

        /**
         * Receives the row's position at tap time and the adapter's own item list.
         */
        void onSecondCommentDeleteClickListener(int position, List<CommentBean> list);
    }

    private OnCommentDeleteClickListener onCommentDeleteClickListener;

    public void setOnCommentDeleteClickListener(OnCommentDeleteClickListener onCommentDeleteClickListener) {
        this.onCommentDeleteClickListener = onCommentDeleteClickListener;
    }

    /**
     * Only stores the comment; the header changes when row 0 is next bound.
     */
    public void setFirstComment(CommentBean firstComment) {
        this.firstComment = firstComment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.content_recycler_second_comment_copy, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Partial bind: an empty payload list falls through to the full bind, otherwise only the first
     * payload is used and the others are ignored.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // holder:复用的Viewholder   position:真实位置(可能数据已经更换，但item没有刷新，就不是)   payloads：局部刷新传递的数据
        // 可根据 payloads 来局部刷新 item

        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position); // 传递过来的数据为空时，全部进行刷新
        } else {
            // The first payload must be a CommentBean, or this cast throws.
            CommentBean firstComment = (CommentBean) payloads.get(0);

            if (firstComment != null) {
                if (TextUtils.isEmpty(firstComment.getPicUrl())) {
                    holder.ivPic.setVisibility(View.GONE);
                } else {
                    holder.ivPic.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageWithRounderWithPlaceHolder(context, firstComment.getPicUrl(), holder.ivPic, 4, R.mipmap.icon_load_picture_failure);
                    holder.ivPic.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.setClass(context, ShowPictureActivity.class);
                        intent.putExtra("position", 0);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(firstComment.getPicUrl());
                        intent.putStringArrayListExtra("url", list);
                        context.startActivity(intent);
                    });
                }
                // The add time is in milliseconds and is shown as a yyyy-MM-dd date. A full bind
                // shows a relative time here instead.
                String data = CommonUtils.stampToDate(CommonUtils.pasrLong(firstComment.getAddTime()), "yyyy-MM-dd");
                holder.tvDate.setText(data);
                // The avatar and the badge below come from the list item at this position, while
                // the name, text, picture and date come from the payload.
                GlideUtil.loadImageWithPlaceholder(mContext, mItemList.get(position).getUser() == null ? null : mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
                holder.tvName.setText(firstComment.getUser() == null ? "" : firstComment.getUser().getUserName());
                holder.tvContent.setText(firstComment.getContent());
                if (mItemList.get(position).getUser() != null) {
                    // Auth 2 shows the black badge, 1 the yellow one, and any other value hides
                    // it.
                    if (mItemList.get(position).getUser().getAuth() == 2) {  //官方认证
                        holder.ivItemCertification.setVisibility(View.VISIBLE);
                        holder.ivItemCertification.setImageResource(R.mipmap.ic_auth_black);
                    } else if (mItemList.get(position).getUser().getAuth() == 1) {  //iconfont-v  达人认证
                        holder.ivItemCertification.setVisibility(View.VISIBLE);
                        holder.ivItemCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    } else {
                        holder.ivItemCertification.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivItemCertification.setVisibility(View.GONE);
                }
            } else {
                // A null payload hides the photo, the badge and the picture, but leaves the name,
                // date and text as they were.
                holder.ivPhoto.setVisibility(View.GONE);
                holder.ivItemCertification.setVisibility(View.GONE);
                holder.ivPic.setVisibility(View.GONE);
            }
        }
    }

    public void setmCommentId(long mCommentId) {
        this.mCommentId = mCommentId;
    }

    /**
     * Full bind: row 0 first fills the header from firstComment, then every row fills its reply
     * section from mItemList.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        //位置0同时显示一级评论头部
        if (position == 0) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.ivPic.setVisibility(View.GONE);
            if (firstComment != null) {
                GlideUtil.loadImageWithPlaceholder(mContext, firstComment.getUser() == null ? null : firstComment.getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatarH);
                if (firstComment.getUser() != null) {
                    if (firstComment.getUser().getAuth() == 2) {  //官方认证
                        holder.ivCertification.setVisibility(View.VISIBLE);
                        holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                    } else if (firstComment.getUser().getAuth() == 1) {  //iconfont-v  达人认证
                        holder.ivCertification.setVisibility(View.VISIBLE);
                        holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    } else {
                        holder.ivCertification.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivCertification.setVisibility(View.GONE);
                }
                holder.tvNameH.setText(firstComment.getUser() == null ? "" : firstComment.getUser().getUserName());
                // The header uses a fixed yyyy-MM-dd date, while reply rows show the time relative
                // to now.
                String strongTime = CommonUtils.stampToDate(CommonUtils.pasrLong(firstComment.getAddTime()), "yyyy-MM-dd");
                holder.tvDateH.setText(strongTime);
                // Marks an @ followed by non-space characters plus an optional space, or a #...#
                // followed by whitespace; for "@Tom hi #uk# ok" the matches are "@Tom " and "#uk#
                // ".
                holder.tvContentH.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
                if (TextUtils.isEmpty(firstComment.getPicUrl())) {
                    holder.ivPhoto.setVisibility(View.GONE);
                } else {
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, firstComment.getPicUrl(), holder.ivPhoto, 4, R.mipmap.icon_load_picture_failure);
                    // Opens the picture viewer with a one-URL list starting at index 0.
                    holder.ivPhoto.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.setClass(context, ShowPictureActivity.class);
                        intent.putExtra("position", 0);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(firstComment.getPicUrl());
                        intent.putStringArrayListExtra("url", list);
                        context.startActivity(intent);
                    });
                }
                holder.tvContentH.setHashtagModeColor(ContextCompat.getColor(mContext, R.color.colorBlue));
                holder.tvContentH.setMentionModeColor(ContextCompat.getColor(mContext, R.color.colorBlue));
                holder.tvContentH.setCustomModeColor(ContextCompat.getColor(mContext, R.color.colorBlue));
                holder.tvContentH.setHighlightColor(ContextCompat.getColor(mContext, R.color.colorBlue));
                holder.tvContentH.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);
                holder.tvContentH.setText(firstComment.getContent());
                holder.ivAvatarH.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (firstComment.getUser() != null) {
                            CommonUtils.goToPersonalHomePage(mContext, firstComment.getUser().getVisittoken());
                        }
                    }
                });
                // Read as (author token equals the current user's token) or super admin or isMine,
                // so the last two show the delete icon even when the comment has no user.
                if (firstComment.getUser() != null && TextUtils.equals(firstComment.getUser().getVisittoken(), ZaiUKApplication.getUserToken()) || ZaiUKApplication.isSuperAdmin() || isMine) {
                    holder.ivDeleteFirst.setVisibility(View.VISIBLE);
                    holder.ivDeleteFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onCommentDeleteClickListener != null) {
                                onCommentDeleteClickListener.onFirstCommentDeleteClickListener(firstComment.getId());
                            }
                        }
                    });
                } else {
                    holder.ivDeleteFirst.setVisibility(View.GONE);
                }
            } else {
                // With no top-level comment, only the badge and the delete icon are hidden; the
                // avatar, name and text keep whatever the recycled holder showed.
                holder.ivCertification.setVisibility(View.GONE);
                holder.ivDeleteFirst.setVisibility(View.GONE);
            }
        } else {
            holder.headerView.setVisibility(View.GONE);
        }
        // A null item hides the reply section and skips the rest of the bind, but row 0 still
        // keeps its header.
        if (mItemList.get(position) == null) {
            holder.replyView.setVisibility(View.GONE);
            return;
        }
        holder.replyView.setVisibility(View.VISIBLE);
        // Same visibility rule as the header's delete icon, applied to this row's author.
        if (mItemList.get(position).getUser() != null && TextUtils.equals(mItemList.get(position).getUser().getVisittoken(), ZaiUKApplication.getUserToken()) || ZaiUKApplication.isSuperAdmin() || isMine) {
            holder.tvDeleteSecond.setVisibility(View.VISIBLE);
            holder.tvDeleteSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCommentDeleteClickListener != null) {
                        // The row's current position is read at the tap, and the list passed is the
                        // adapter's own list, not a copy.
                        onCommentDeleteClickListener.onSecondCommentDeleteClickListener(holder.getAdapterPosition(), mItemList);
                    }
                }
            });
        } else {
            holder.tvDeleteSecond.setVisibility(View.GONE);
        }
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click handlers read getAdapterPosition() at tap time, so they act on the row's
                // current item even after inserts moved it.
                if (mItemList.get(holder.getAdapterPosition()).getUser() != null) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(holder.getAdapterPosition()).getUser().getVisittoken());
                }
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemList.get(holder.getAdapterPosition()).getUser() != null) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(holder.getAdapterPosition()).getUser().getVisittoken());
                }
            }
        });
        if (mItemList.get(position).getUser() != null) {
            GlideUtil.loadImageWithPlaceholder(mContext, mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
            holder.tvName.setText(mItemList.get(position).getUser().getUserName());
            if (mItemList.get(position).getUser().getAuth() == 2) {  //官方认证
                holder.ivItemCertification.setVisibility(View.VISIBLE);
                holder.ivItemCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (mItemList.get(position).getUser().getAuth() == 1) {  //iconfont-v  达人认证
                holder.ivItemCertification.setVisibility(View.VISIBLE);
                holder.ivItemCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                holder.ivItemCertification.setVisibility(View.GONE);
            }
        } else {
            holder.ivItemCertification.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mItemList.get(position).getPicUrl())) {
            holder.ivPic.setVisibility(View.GONE);
        } else {
            holder.ivPic.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithRounderWithPlaceHolder(context, mItemList.get(position).getPicUrl(), holder.ivPic, 4, R.mipmap.icon_load_picture_failure);

            holder.ivPic.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(context, ShowPictureActivity.class);
                intent.putExtra("position", 0);
                ArrayList<String> list = new ArrayList<>();
                list.add(mItemList.get(holder.getAdapterPosition()).getPicUrl());
                intent.putStringArrayListExtra("url", list);
                context.startActivity(intent);
            });
        }
        // The add time in milliseconds is shown as a difference from now.
        long currentTimeWithStamp = CommonUtils.pasrLong(mItemList.get(position).getAddTime());
        // Example: an add time of five minutes before now is shown as whatever getTimeDiff returns
        // for that gap, not as a date.
        holder.tvDate.setText(CommonUtils.getTimeDiff(currentTimeWithStamp));
        holder.tvContent.setText(mItemList.get(position).getContent());
        // A tapped @mention sends a logged-out user to login and stops; a tapped #topic opens the
        // topic. Other taps, including mentions by a logged-in user, look up the user among the
        // reply's comment users and open their page if a token is found.
        holder.tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                Log.i("aaa", matchedText);
                if (matchedText.trim().startsWith("@")) {
                    if (!ZaiUKApplication.isUserLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                } else if (matchedText.trim().startsWith("#")) {
                    CommonUtils.goTopic(mContext, matchedText);
                    return;
                }

                String visitToken = getUserVisitToken(mItemList.get(holder.getAdapterPosition()).getCommentUsers(), matchedText);
                if (!TextUtils.isEmpty(visitToken)) {
                    CommonUtils.goToPersonalHomePage(mContext, visitToken);
                }
            }
        });
        // Passes the current item and position to the item listener from the base adapter, if one
        // is set.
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
        // A list that was never created counts as empty.
        if (mItemList == null) return 0;
        return mItemList.size();
    }

    /**
     * A null list clears through cleanData(). Otherwise the existing list is refilled in place and
     * every row is rebound.
     */
    @Override
    public void updateData(List<CommentBean> datas) {
        if (datas == null) {
            cleanData();
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        mItemList.clear();
        mItemList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<CommentBean> datas) {
        // Null or empty batches change nothing and send no notice.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        // Example: 5 rows plus 3 new ones gives an insert notice for positions 5 to 7. When the
        // list was empty, a full refresh is used instead.
        int lastIndex = getItemCount();
        mItemList.addAll(datas);
        if (lastIndex > 0) {
            notifyItemRangeInserted(lastIndex, datas.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the reply at index 0. The callback argument is not stored or used.
     */
    public void insertToTop(CommentBean data, ReplyRecyclerAdapter.ReplyCallback callback) {
        if (data == null) {
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        mItemList.add(0, data);
        notifyItemInserted(0);
        // The rows after it are rebound, so the previous first row drops the header.
        notifyItemRangeChanged(1, mItemList.size() - 1);
    }

    public void setReplyClickListener(ReplyRecyclerAdapter.ReplyCallback listener) {
        this.mReplyCallback = listener;
    }

    /**
     * Looks up the header and reply views once. The reply text's link modes and colours are set
     * here once, while the header text is set up on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvDate;
        AutoLinkTextView tvContent;

        RelativeLayout headerView;
        RelativeLayout replyView;
        ImageView ivCertification;
        ImageView ivItemCertification;

        ImageView ivAvatarH;
        TextView tvNameH;
        TextView tvDateH;
        AutoLinkTextView tvContentH;

        ImageView ivPhoto;
        ImageView ivPic;
        ImageView ivDeleteFirst;
        TextView tvDeleteSecond;


        /**
         * Both the header and the reply section come from the same inflated row, so every holder
         * carries both.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.item_iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.item_tv_name);
            tvDate = (TextView) itemView.findViewById(R.id.item_tv_date);
            headerView = (RelativeLayout) itemView.findViewById(R.id.head_view);
            replyView = (RelativeLayout) itemView.findViewById(R.id.reply_view);

            ivCertification = (ImageView) itemView.findViewById(R.id.certification);
            ivItemCertification = (ImageView) itemView.findViewById(R.id.item_certification);
            ivAvatarH = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvNameH = (TextView) itemView.findViewById(R.id.tv_name);
            tvDateH = (TextView) itemView.findViewById(R.id.tv_date);
            tvContentH = (AutoLinkTextView) itemView.findViewById(R.id.tv_content);
            ivPhoto = (ImageView) itemView.findViewById(R.id.photo);
            ivPic = (ImageView) itemView.findViewById(R.id.pic);
            ivDeleteFirst = (ImageView) itemView.findViewById(R.id.delete_first);
            tvDeleteSecond = (TextView) itemView.findViewById(R.id.delete_second);


            tvContent = (AutoLinkTextView) itemView.findViewById(R.id.item_tv_content);
            tvContent.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
            tvContent.setHashtagModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setMentionModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setCustomModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);
        }
    }


    private String getUserVisitToken(List<ReplyUserBean> users, String name) {
        if (users == null || users.isEmpty()) return null;
        for (ReplyUserBean item : users) {
            if (TextUtils.isEmpty(item.getUserName())) continue;
            if (name.contains("@" + item.getUserName())) {
                return item.getVisittoken();
            }
        }
        // Null when the list is null or empty, or when no name matches.
        return null;
    }

    /**
     * True when the topic contains "#" plus any non-empty label name; a null or empty list or
     * topic gives false.
     */
    private boolean isAddedTopic(List<CommentLabelsBean> labels, String topic) {
        if (labels == null || labels.isEmpty()) return false;
        if (TextUtils.isEmpty(topic)) return false;
        for (CommentLabelsBean item : labels) {
            if (TextUtils.isEmpty(item.getLabelName())) continue;
            if (topic.contains("#" + item.getLabelName())) {
                return true;
            }
        }
        return false;
    }
}
