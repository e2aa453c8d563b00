/*
 * Lists the replies under one top-level comment, with row 0 also showing that comment as a header
 * above its reply. Rows are ReplyBean items in the inherited mItemList. The list is replaced by
 * updateData, extended by addItems and prepended by insertToTop, each followed by the matching
 * RecyclerView notify call. A full bind fills the header on row 0 and the reply part on every row,
 * while a payload bind refreshes only a few views. Delete taps for the header comment and for
 * replies go to an OnCommentDeleteClickListener, and avatar, name, mention and topic taps navigate
 * through CommonUtils.
 */
package dorratia.zaiuk.activity.discovery.adapter;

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
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.CommentLabelsBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The second type argument makes each row a ReplyBean; mContext, mLayoutInflater, mItemList and
 * mItemClickListener come from BaseRecyclerAdapter.
 */
public class SecondCommentRecyclerAdapter extends BaseRecyclerAdapter<SecondCommentRecyclerAdapter.ViewHolder, ReplyBean> {

    private static final int PREVIEW_COUNT = 3;
    private ReplyRecyclerAdapter.ReplyCallback mReplyCallback;
    private long mCommentId;
    private static final String USER_TEMPLATE = "%s:";
    /**
     * The top-level comment drawn in row 0's header; it may be null, and then the header stays
     * visible but its badge and delete icon are hidden.
     */
    private CommentBean firstComment;
    /**
     * When true, the delete controls on the header and on every reply are shown whoever wrote
     * them.
     */
    private boolean isMine = false;

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setOnCommentDeleteClickListener(OnCommentDeleteClickListener onCommentDeleteClickListener) {
        this.onCommentDeleteClickListener = onCommentDeleteClickListener;
    }

    /**
     * May stay null, in which case delete taps are ignored.
     */
    private OnCommentDeleteClickListener onCommentDeleteClickListener;

    /**
     * Kept alongside the inherited mContext and used for the picture viewer intents and picture
     * loads.
     */
    private Context context;

    public SecondCommentRecyclerAdapter(Context context, CommentBean firstComment) {
        super(context);
        this.context = context;
        this.firstComment = firstComment;
    }

    /**
     * Triggers no notify call, so the header shows the new comment only after row 0 is bound
     * again.
     */
    public void setFirstComment(CommentBean firstComment) {
        this.firstComment = firstComment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row inflates the same layout holding both the header and the reply parts, and
        // binding picks the parts through visibility.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_second_comment_copy, viewGroup, false));
    }


    /**
     * A partial bind uses only the first payload and casts it to CommentBean, so another payload
     * type throws ClassCastException. Picture, date, name and content come from that bean, but
     * avatar and badge are read from the list item at this position. Empty payloads fall through
     * to the full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if(payloads != null && !payloads.isEmpty()){

            CommentBean commentBean = (CommentBean) payloads.get(0);
            if (commentBean != null){


                if(TextUtils.isEmpty(commentBean.getPicUrl())){
                    holder.ivPic.setVisibility(View.GONE);
                }else{
                    holder.ivPic.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageWithRounderWithPlaceHolder(this.context,commentBean.getPicUrl(),   holder.ivPic, 4, R.mipmap.icon_load_picture_failure);

                    holder.ivPic.setOnClickListener(view -> {
                        //图片列表大图查看
                        Intent intent = new Intent();
                        intent.setClass(context, ShowPictureActivity.class);
                        intent.putExtra("position", 0);
                        List<String> imageListUrl = new ArrayList<>();
                        imageListUrl.add(commentBean.getPicUrl());
                        intent.putStringArrayListExtra("url", (ArrayList<String>) imageListUrl);
                        context.startActivity(intent);
                    });
                }


                // addTime is in seconds and is multiplied into milliseconds before formatting,
                // e.g. "1500" becomes 1500000 ms. This path shows an absolute yyyy-MM-dd date,
                // while the full bind shows a relative time from getTimeDiff.
                holder.tvDate.setText(CommonUtils.stampToDate(CommonUtils.pasrLong(commentBean.getAddTime()) * 1000, "yyyy-MM-dd"));
                GlideUtil.loadImageWithPlaceholder(mContext , mItemList.get(position).getUser() == null ? null : mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar,  holder.ivAvatar);
                holder.tvName.setText(commentBean.getUser() == null ? "" : commentBean.getUser().getUserName());
                holder.tvContent.setText(commentBean.getContent());

                // Badge mapping: auth 2 shows the black icon, 1 the yellow one, and any other
                // value or a missing user hides it. The full bind repeats the same mapping for the
                // header and for replies.
                if (mItemList.get(position).getUser() != null) {
                    if (mItemList.get(position).getUser().getAuth() == 2) {
                        holder.ivItemCertification.setVisibility(View.VISIBLE);
                        holder.ivItemCertification.setImageResource(R.mipmap.ic_auth_black);
                    } else if (mItemList.get(position).getUser().getAuth() == 1){
                        holder.ivItemCertification.setVisibility(View.VISIBLE);
                        holder.ivItemCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    } else{
                        holder.ivItemCertification.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivItemCertification.setVisibility(View.GONE);
                }

            }else{
                // A null payload hides the header photo, the badge and the reply picture and
                // leaves every other view as it was.
                holder.ivPhoto.setVisibility(View.GONE);
                holder.ivItemCertification.setVisibility(View.GONE);
                holder.ivPic.setVisibility(View.GONE);

            }

        }else{
            onBindViewHolder(holder,position);


        }

    }

    /**
     * Only stored here.
     */
    public void setmCommentId(long mCommentId) {
        this.mCommentId = mCommentId;
    }

    /**
     * Binds in three steps: the header (row 0 only), then the reply part, then the row click.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        /***
         * 第一个item同时显示一级评论的头部
         */
        if (position == 0){
            holder.headerView.setVisibility(View.VISIBLE);
            // For a non-null item the reply-picture logic below sets ivPic again, so this hide
            // only lasts when the first item is null.
            holder.ivPic.setVisibility(View.GONE);
            if (firstComment != null){
                // A null user passes a null URL, so the loader falls back to the default avatar
                // placeholder.
                GlideUtil.loadImageWithPlaceholder(mContext , firstComment.getUser() == null ? null : firstComment.getUser().getPortrait(), R.mipmap.img_def_avatar,  holder.ivAvatarH);
                if (firstComment.getUser() != null) {
                    if (firstComment.getUser().getAuth() == 2) {
                        holder.ivCertification.setVisibility(View.VISIBLE);
                        holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                    } else if (firstComment.getUser().getAuth() == 1){
                        holder.ivCertification.setVisibility(View.VISIBLE);
                        holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    } else{
                        holder.ivCertification.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivCertification.setVisibility(View.GONE);
                }
                holder.tvNameH.setText(firstComment.getUser() == null ? "" : firstComment.getUser().getUserName());

                // The same seconds-to-milliseconds conversion as the payload path, giving an
                // absolute date for the header.
                holder.tvDateH.setText(CommonUtils.stampToDate(CommonUtils.pasrLong(firstComment.getAddTime()) * 1000, "yyyy-MM-dd"));
                // The first group matches "@" plus a run of non-space characters with an optional
                // trailing space, e.g. "@amy " in "@amy hi". The second matches "#text#" followed
                // by whitespace, e.g. "#food# " in "#food# yum"; a "#food#" at the very end has no
                // following whitespace and does not match.
                holder.tvContentH.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");

                if(TextUtils.isEmpty(firstComment.getPicUrl())){
                    holder.ivPhoto.setVisibility(View.GONE);
                }else{
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageWithRounderWithPlaceHolder(this.mContext,firstComment.getPicUrl(),   holder.ivPhoto, 4, R.mipmap.icon_load_picture_failure);

                    holder.ivPhoto.setOnClickListener(view -> {
                        //图片列表大图查看
                        Intent intent = new Intent();
                        intent.setClass(context, ShowPictureActivity.class);
                        intent.putExtra("position", 0);
                        List<String> imageListUrl = new ArrayList<>();
                        imageListUrl.add(firstComment.getPicUrl());
                        intent.putStringArrayListExtra("url", (ArrayList<String>) imageListUrl);
                        context.startActivity(intent);
                    });
                }

                holder.tvContentH.setHashtagModeColor(ContextCompat.getColor(mContext, R.color.colorBlue));
                holder.tvContentH.setMentionModeColor(ContextCompat.getColor(mContext, R.color.colorBlue));
                holder.tvContentH.setCustomModeColor(ContextCompat.getColor(mContext, R.color.colorBlue));
                holder.tvContentH.setHighlightColor(ContextCompat.getColor(mContext, R.color.colorBlue));
                // Unlike the reply text, which is configured once in the holder constructor, the
                // header text gets its colors and link modes on every bind of row 0.
                holder.tvContentH.addAutoLinkMode(
                        AutoLinkMode.MODE_CUSTOM,
                        AutoLinkMode.MODE_HASHTAG,
                        AutoLinkMode.MODE_MENTION);
                holder.tvContentH.setText(firstComment.getContent());
                // The user is looked up when tapped; with no user the tap does nothing.
                holder.ivAvatarH.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (firstComment.getUser() != null){
                            CommonUtils.goToPersonalHomePage(mContext,firstComment.getUser().getVisittoken());
                        }
                    }
                });

                // && binds tighter than ||, so the icon shows when the author's visit token equals
                // the current user's token, or the user is a super admin, or isMine is set. The
                // last two show it even when the comment has no user.
                if (firstComment.getUser() != null && TextUtils.equals(firstComment.getUser().getVisittoken(), ZaiUKApplication.getUserToken()) || ZaiUKApplication.isSuperAdmin() || isMine){
                    holder.ivDeleteFirst.setVisibility(View.VISIBLE);
                    holder.ivDeleteFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (onCommentDeleteClickListener != null){
                                // Passes the id of whatever firstComment holds at tap time.
                                onCommentDeleteClickListener.onFirstCommentDeleteClickListener(firstComment.getId());
                            }
                        }
                    });
                }else {
                    holder.ivDeleteFirst.setVisibility(View.GONE);

                }

            }else {
                holder.ivCertification.setVisibility(View.GONE);
                holder.ivDeleteFirst.setVisibility(View.GONE);

            }



        }else{
            holder.headerView.setVisibility(View.GONE);
        }


        // 为空则隐藏
        if (mItemList.get(position) == null) {
            holder.replyView.setVisibility(View.GONE);
            return;
        } else {
            holder.replyView.setVisibility(View.VISIBLE);



            // The same visibility rule as the header delete, checked against the reply's author.
            if (mItemList.get(position).getUser() != null && TextUtils.equals(mItemList.get(position).getUser().getVisittoken(), ZaiUKApplication.getUserToken())|| ZaiUKApplication.isSuperAdmin() || isMine){
                holder.tvDeleteSecond .setVisibility(View.VISIBLE);
                holder.tvDeleteSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (onCommentDeleteClickListener != null){
                            // The row's current position is read at the tap, and the live list is handed
                            // over so the listener can change it.
                            onCommentDeleteClickListener.onSecondCommentDeleteClickListener(holder.getAdapterPosition(),mItemList);
                        }
                    }
                });
            }else {
                holder.tvDeleteSecond.setVisibility(View.GONE);
            }





            // The avatar and the name both open the reply author's home page and re-read the item
            // at tap time.
            holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The lookup happens when clicked, so it reads the item the row shows at that moment.
                    if (mItemList.get(holder.getAdapterPosition()).getUser()!= null){

                        CommonUtils.goToPersonalHomePage(mContext,mItemList.get(holder.getAdapterPosition()).getUser().getVisittoken());
                    }
                }
            });

            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mItemList.get(holder.getAdapterPosition()).getUser()!= null){

                        CommonUtils.goToPersonalHomePage(mContext,mItemList.get(holder.getAdapterPosition()).getUser().getVisittoken());
                    }
                }
            });

            // 用户名
            if (mItemList.get(position).getUser() != null) {
                // Avatar, name and badge come from the reply's user only when it is non-null; a
                // null user only hides the badge.
                GlideUtil.loadImageWithPlaceholder(mContext, mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
                holder.tvName.setText(mItemList.get(position).getUser().getUserName());
                if (mItemList.get(position).getUser().getAuth() == 2) {
                    holder.ivItemCertification.setVisibility(View.VISIBLE);
                    holder.ivItemCertification.setImageResource(R.mipmap.ic_auth_black);
                } else if (mItemList.get(position).getUser().getAuth() == 1){
                    holder.ivItemCertification.setVisibility(View.VISIBLE);
                    holder.ivItemCertification.setImageResource(R.mipmap.ic_auth_yellow);
                } else{
                    holder.ivItemCertification.setVisibility(View.GONE);
                }
            } else {
                holder.ivItemCertification.setVisibility(View.GONE);
            }

            // The picture shows only for a non-empty URL, and the viewer receives the URL read
            // again at tap time.
            if(TextUtils.isEmpty(mItemList.get(position).getPicUrl())){
                holder.ivPic.setVisibility(View.GONE);
            }else{
                holder.ivPic.setVisibility(View.VISIBLE);
                GlideUtil.loadImageWithRounderWithPlaceHolder(this.context,mItemList.get(position).getPicUrl(),   holder.ivPic, 4, R.mipmap.icon_load_picture_failure);

                holder.ivPic.setOnClickListener(view -> {
                    //图片列表大图查看
                    Intent intent = new Intent();
                    intent.setClass(context, ShowPictureActivity.class);
                    // The viewer gets a one-element list starting at index 0.
                    intent.putExtra("position", 0);
                    List<String> imageListUrl = new ArrayList<>();
                    imageListUrl.add(mItemList.get(holder.getAdapterPosition()).getPicUrl());
                    intent.putStringArrayListExtra("url", (ArrayList<String>) imageListUrl);

                    context.startActivity(intent);
                });
            }


            // 日期
            holder.tvDate.setText(CommonUtils.getTimeDiff(CommonUtils.pasrLong(mItemList.get(position).getAddTime()) * 1000));

            // Text is set after the link modes configured in the ViewHolder constructor, so
            // mentions and topics are highlighted as it is shown.
            holder.tvContent.setText(mItemList.get(position).getContent());
            // Checks run in order: a mention by a logged-out user opens login, a topic opens the
            // topic page, and anything else looks up the mentioned user's visit token.
            holder.tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                @Override
                public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {

                    Log.i("aaa",matchedText);
                    // A logged-in user's mention skips this branch and reaches the token lookup
                    // below.
                    if (matchedText.trim().startsWith("@") && !ZaiUKApplication.isUserLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));

                        return;
                    }
                    // goTopic receives the matched text as is, including the # marks and any
                    // trailing space.
                    if (matchedText.trim().startsWith("#")) {
                        CommonUtils.goTopic(mContext,matchedText);
                        return;
                    }

                    // 根据@的用户名进入个人主页（附带访客token）
                    String visitToken =getUserVisitToken(mItemList.get(holder.getAdapterPosition()).getCommentUsers(),matchedText);
                    // A null or empty token, meaning no listed user matched, leaves the tap
                    // without effect.
                    if (!TextUtils.isEmpty(visitToken)) {
                        CommonUtils.goToPersonalHomePage(mContext,visitToken);
                    }

                }
            });



        }

        // Reached only for a non-null item, because of the early return; item and position are
        // both read at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick( mItemList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItemList == null ? 0 : mItemList.size();
    }

    /**
     * 传过来的数据交给适配器管理
     */
    @Override
    public void updateData(List<ReplyBean> data) {
        // Null data is passed to the base class's cleanData and nothing else runs.
        if (data == null) {
            cleanData();
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        // Clears and refills the same list object, so any reference already handed out, such as
        // the list given to the delete listener, sees the new rows.
        mItemList.clear();
        mItemList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<ReplyBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        // The old count is the insertion index: with 5 rows and 3 added, rows 5 to 7 are reported
        // inserted. From an empty list a full refresh is used instead.
        int startPosition = getItemCount();
        mItemList.addAll(data);
        // 提示范围更新
        if (startPosition > 0) {
            notifyItemRangeInserted(startPosition, data.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public void insertToTop(ReplyBean data, ReplyRecyclerAdapter.ReplyCallback mReplyCallback) {
        // Null is ignored, and the list is created on first use.
        if (data == null) {
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        // The new reply takes position 0 and so also becomes the row that carries the header. The
        // rows after it are rebound, so the previous first row drops its header.
        mItemList.add(0, data);
        notifyItemInserted(0);
        // Example: 3 rows become 4, so rows 1 to 3 are rebound; this clears the header from the
        // former first row.
        notifyItemRangeChanged(1, mItemList.size() - 1);
    }





    /**
     * Looks up every view once per inflated row; the binding code uses the fields without checks,
     * so the layout has to contain each id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvDate;
        RelativeLayout replyView;
        ImageView ivCertification;
        ImageView ivItemCertification;
        AutoLinkTextView tvContent;

        RelativeLayout headerView;

        ImageView ivAvatarH;
        TextView tvNameH;
        TextView tvDateH;

        AutoLinkTextView tvContentH;

        ImageView ivPhoto;
        ImageView ivPic;

        ImageView ivDeleteFirst;
        TextView tvDeleteSecond;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);



            ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvDate = itemView.findViewById(R.id.item_tv_date);

            headerView = itemView.findViewById(R.id.head_view);
            replyView = itemView.findViewById(R.id.reply_view);
            ivCertification = itemView.findViewById(R.id.certification);
            ivItemCertification = itemView.findViewById(R.id.item_certification);


            ivAvatarH= itemView.findViewById(R.id.iv_avatar);
            tvNameH= itemView.findViewById(R.id.tv_name);
            tvDateH= itemView.findViewById(R.id.tv_date);
            tvContentH= itemView.findViewById(R.id.tv_content);

            ivPhoto= itemView.findViewById(R.id.photo);
            ivPic= itemView.findViewById(R.id.pic);

            ivDeleteFirst = itemView.findViewById(R.id.delete_first);
            tvDeleteSecond = itemView.findViewById(R.id.delete_second);


            tvContent = itemView.findViewById(R.id.item_tv_content);
            // The reply text's regex, colors and link modes are set once per holder; the regex is
            // the same one the header uses.
            tvContent.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
            tvContent.setHashtagModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setMentionModeColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.setCustomModeColor(ContextCompat.getColor(itemView.getContext(),  R.color.colorBlue));
            tvContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlue));
            tvContent.addAutoLinkMode(
                    AutoLinkMode.MODE_CUSTOM,
                    AutoLinkMode.MODE_HASHTAG,
                    AutoLinkMode.MODE_MENTION);

        }
    }

    /**
     * Only stores the callback.
     */
    public void setReplyClickListener(ReplyRecyclerAdapter.ReplyCallback mReplyCallback) {
        this.mReplyCallback = mReplyCallback;
    }


    //获取content中@的用户名称，获取userList中的用户名，若相同返回当前用户的visit token
    private String getUserVisitToken(List<ReplyUserBean> userList, String commentContent) {

        // A null or empty list yields null.
        if (userList != null && !userList.isEmpty()) {
            //list中符合userName的返回当前list中的visitToken
            for (ReplyUserBean user : userList) {
                if (!TextUtils.isEmpty(user.getUserName())) {
                    // A substring check, so the first listed name that "@name" finds inside the
                    // match wins, e.g. with users "am" then "amy", "@amy " returns the token of
                    // "am".
                    if (commentContent.contains("@" + user.getUserName())) {
                        return user.getVisittoken();
                    }
                }
            }
        }


        // Reached when no non-empty user name matches.
        return null;
    }

    //contentString 中是否包括mLabels中的1个字符串
    private boolean isAddedTopic(List<CommentLabelsBean> mLabels, String commentContent) {
        // True when the content contains "#" plus any non-empty label name; a null or empty label
        // list or empty content gives false.
        if (mLabels != null && !mLabels.isEmpty()) {
            if (!TextUtils.isEmpty(commentContent)) {
                for (CommentLabelsBean labelsBean : mLabels) {
                    if (!TextUtils.isEmpty(labelsBean.getLabelName())) {
                        if (commentContent.contains("#" + labelsBean.getLabelName())) {
                            return true;
                        }
                    }
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Carries delete requests out of the adapter: the first method gets the top-level comment's
     * id.
     */
    public interface OnCommentDeleteClickListener{
        void  onFirstCommentDeleteClickListener(long id);

        /**
         * The list passed is the adapter's own live list, so the receiver can remove the row at
         * the given position from it directly.
         */
        void  onSecondCommentDeleteClickListener(int position,List<ReplyBean> mItemList);


    }
}
