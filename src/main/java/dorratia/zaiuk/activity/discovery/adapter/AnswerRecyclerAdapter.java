/*
 * Binds answer items to rows that show the author, date, text, comment count and like state, and
 * lets a signed-in user toggle a like on a row. A like tap goes to qaLike, which signs a
 * BaseAnswerParam and posts it. Only on success does setAnim play an animation. The animation's
 * end flips the item's isLike and likeNum in mItemList and repaints the row's icon, color and
 * count. The request callbacks never touch the item themselves, so the model update waits for the
 * animation to finish. The rows and the adapter share the inherited mItemList and mItem, and mItem
 * is reassigned on every bind.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.question.BaseAnswerParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.question.AnswerBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

public class AnswerRecyclerAdapter extends BaseRecyclerAdapter<AnswerRecyclerAdapter.ViewHolder, AnswerBean> {

    /**
     * The same Context handed to super. It is used here for loading images, starting LoginActivity
     * and loading the like animations.
     */
    private Context context;

    public AnswerRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.content_recycler_detail_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // mItem is a shared field that each bind overwrites. The click handlers below therefore
        // read mItemList.get(position) rather than mItem, which may point at another row by the
        // time of the click.
        mItem = mItemList.get(position);
        // Avatar and name are set only when the answer has a user. A null user name shows as empty
        // text, as a null add time does on the next line.
        if (mItem.getUser() != null) {
            GlideUtil.loadCircleImageWithPlaceholder(context, mItem.getUser().getPortrait(), R.mipmap.img_def_avatar, viewHolder.ivAvatar);
            viewHolder.tvName.setText(mItem.getUser().getUserName() == null ? "" : mItem.getUser().getUserName());
        }
        viewHolder.tvDate.setText(mItem.getAddTime() == null ? "" : mItem.getAddTime());
        viewHolder.tvContent.setText(mItem.getContent());

        //是否显示图片; the line count is known only once the text is laid out
        String previewPicUrl = mItem.getPreviewPicUrl();
        viewHolder.tvContent.post(() -> {
            // The preview image shows only when a preview URL exists and the laid-out text has two
            // or more lines. For example, a URL with one-line content hides the image, and so does
            // multi-line content with an empty URL.
            if (!TextUtils.isEmpty(previewPicUrl) && viewHolder.tvContent.getLineCount() > 1) {
                viewHolder.ivImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivImage.setVisibility(View.GONE);
            }
        });

        //设置数据
        viewHolder.tvComments.setText(String.format(mContext.getResources().getString(R.string.d_comments), mItem.getCommentNum()));
        // Only an isLike value of 1 counts as liked; any other value renders as unliked. These
        // icon and color pairs are the same ones setAnim applies when its animation ends.
        if (mItem.getIsLike() == 1) {
            viewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
            viewHolder.tvLikes.setTextColor(Color.parseColor("#FF5555"));
        } else {
            viewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
            viewHolder.tvLikes.setTextColor(Color.parseColor("#666666"));
        }
        viewHolder.tvLikes.setText(String.valueOf(mItem.getLikeNum()));

        //点赞
        viewHolder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both a null and an empty visit token as signed out. In
                // that case the user is sent to LoginActivity and no like request is made.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    qaLike(viewHolder.ivLike, viewHolder.tvLikes, position);
                }
            }
        });

        //条目点击监听
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // Reports the position captured at bind time along with the item currently
                    // stored at that index.
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * Looks up each child view once per inflated row, so that later binds of a recycled row reuse
     * these references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView   tvContent;
        TextView   tvName;
        TextView   tvLikes;
        TextView   tvComments;
        RoundedImageView ivImage;
        ImageView  ivAvatar;
        TextView   tvDate;
        ImageView  ivLike;
        LinearLayout llLike;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvLikes = itemView.findViewById(R.id.item_cb_likes);
            tvComments = itemView.findViewById(R.id.item_tv_comment);
            ivImage = itemView.findViewById(R.id.item_img);
            ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            tvDate = itemView.findViewById(R.id.item_tv_date);
            ivLike = itemView.findViewById(R.id.iv_like);
            llLike = itemView.findViewById(R.id.ll_like);
        }
    }

    /**
     * 点赞
     */
    private void qaLike(final ImageView ivLike, final TextView tvLikes, final int position) {

        // The request carries only the answer id and a sign. The sign is computed from param as it
        // stands after answer_id is set, so any field set after that line would not be part of it.
        final BaseAnswerParam param = new BaseAnswerParam();
        param.setAnswer_id(mItemList.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));

        // Liking and cancelling both post to the same question/answerLike path. The request does
        // not state the wanted result; the client infers the direction from the item's current
        // isLike.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("question/answerLike", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object object) {
                //设置动画效果
                setAnim(ivLike, tvLikes, position);
            }

            @Override
            public void onFailed(Throwable e, int errorType) {
                // isLike is still the value from before the tap, so 1 means the failed request was
                // a cancel and gets the cancel-failed toast; any other value gets the like-failed
                // toast.
                if (mItemList.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * 设置动画效果
     */
    private void setAnim(final ImageView ivLike, final TextView tvLikes, final int position) {

        // The liked icon is shown in both directions while the animation plays. For a cancel, the
        // unliked icon is put back when the animation ends.
        ivLike.setImageResource(R.mipmap.icon_liked);
        Animation animationLike;
        // The animation is chosen from the state before the toggle: 1 plays like_cancel, any other
        // value plays like.
        if (mItemList.get(position).getIsLike() == 1) {
            animationLike = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            animationLike = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        animationLike.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Worked example: with isLike 1 and likeNum 5, the item becomes 0 and 4. With
                // likeNum already 0 the count stays 0, so it never goes below zero. With isLike 0
                // and likeNum 5, the item becomes 1 and 6.
                if (mItemList.get(position).getIsLike() == 1) {
                    //改变数据
                    mItemList.get(position).setIsLike(0);
                    //设置背景
                    ivLike.setImageResource(R.mipmap.icon_unlike);
                    if (mItemList.get(position).getLikeNum() > 0) {
                        mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum() - 1);
                    }
                    tvLikes.setTextColor(Color.parseColor("#666666"));
                } else {
                    //改变数据
                    mItemList.get(position).setIsLike(1);
                    mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum() + 1);
                    tvLikes.setTextColor(Color.parseColor("#FF5555"));
                }
                tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
            }
        });
        // The model changes only in onAnimationEnd. A second tap before the animation ends still
        // reads the old isLike.
        ivLike.startAnimation(animationLike);
    }
}
