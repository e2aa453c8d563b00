/*
 * Binds question items into cards with a title, content, an optional preview image, the author,
 * and a like counter drawn as a compound drawable on tvLike. A like click passes a login check
 * into like(). like() posts the question id and, on success, flips the question's like flag and
 * count, then notifies the question's current index with a Boolean payload. The payload path of
 * onBindViewHolder redraws only the like icon, playing a frame animation when the payload is true,
 * and the count. updateLike applies the same local flip to a question found by id.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.question.QuestionBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class QuestionRecyclerAdapter extends BaseRecyclerAdapter<QuestionRecyclerAdapter.ViewHolder, QuestionBean> {

    public QuestionRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item uses the same layout; viewType is ignored.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_qna, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A Boolean payload from like() or updateLike() means only the like state changed. true
        // plays the liked AnimationDrawable from its start, and false sets the static unlike icon.
        // The count is redrawn in both cases.
        if (payloads != null && payloads.size() > 0) {
            final boolean isLike = (boolean) payloads.get(0);
            if (isLike) {
                //设置自定义动画
                AnimationDrawable animation = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                if (animation != null) {
                    holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
                    animation.start();
                }
            } else {
                holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
            }
            holder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTitle.setText(mItemList.get(position).getTitle());

        holder.tvContent.setText(mItemList.get(position).getContent());

        if (TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrl())){
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);
            // The image is loaded at the view's current width and height, with a loading
            // placeholder and a center crop.
            GlideApp.with(mContext).load(mItemList.get(position).getPreviewPicUrl()).override(holder.ivImage.getWidth(), holder.ivImage.getHeight()).imageLoading().centerCrop().into(holder.ivImage);
        }

        if (null != mItemList.get(position).getUser()) {
            // 头像
            GlideUtil.loadCircleImageWithPlaceholder(mContext, mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
            holder.tvName.setText(mItemList.get(position).getUser().getUserName());
        }
        // The full bind always shows the static liked or unliked icon; the animation only runs on
        // the payload path.
        setLikedInfo(holder.tvLike, mItemList.get(position).getIsLike(), mItemList.get(position).getLikeNum());
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ZaiUKApplication.isUserLogin() ){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }else {
                    // like() keeps the question itself and looks up its current position when the
                    // request completes.
                    like(position, mItemList.get(position).getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    public void updateLike(long questionId) {
        // Null or empty lists and unknown ids do nothing. Otherwise the first question with a
        // matching id is toggled and its position refreshed with the new state as payload. The
        // count is decremented with no floor at 0.
        if (mItemList == null || mItemList.isEmpty()) return;
        int position = 0;
        for (QuestionBean questionBean : mItemList) {
            if (questionBean.getId() == questionId) {
                if (questionBean.getIsLike() == 1) {
                    questionBean.setIsLike(0);
                    questionBean.setLikeNum(questionBean.getLikeNum() - 1);
                    notifyItemChanged(position, false);
                } else {
                    questionBean.setIsLike(1);
                    questionBean.setLikeNum(questionBean.getLikeNum() + 1);
                    notifyItemChanged(position, true);
                }
                break;
            }
            position++;
        }
    }

    private void like(final int position, Long questionId) {
        // The question is captured before the request because the callback may run after the list
        // has changed. Both callbacks read and update this object rather than whatever sits at the
        // old index.
        final QuestionBean question = mItemList.get(position);
        final BaseDetailsParam param = new BaseDetailsParam();
        // sign is computed after question_id is set, so getMapParams sees the id, and it is set
        // before getPostMap reads param.
        param.setQuestion_id(questionId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(
                "question/questionLike", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // indexOf returns -1 when the question is no longer in the list. In that case the
                // flag and count still change, but no row is refreshed. When unliking, the count
                // is lowered and the row refreshed only if likeNum is above 0.
                int current = mItemList.indexOf(question);
                if (question.getIsLike() == 1) {
                    question.setIsLike(0);
                    if (question.getLikeNum() > 0) {
                        question.setLikeNum(question.getLikeNum() - 1);
                        if (current >= 0) notifyItemChanged(current, false);
                    }
                } else {
                    question.setIsLike(1);
                    question.setLikeNum(question.getLikeNum() + 1);
                    if (current >= 0) notifyItemChanged(current, true);
                }

            }

            @Override
            public void onFailed(Throwable t, int code) {
                // isLike is unchanged on failure, so a liked question means the request was an
                // unlike and gets the unlike-failure toast.
                if (question.getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * Any isLike other than 1 is drawn as unliked. The icon sits at the start of the text with its
     * intrinsic bounds.
     */
    private void setLikedInfo(TextView textView, int isLike, long likeNum) {
        //设置点赞 点赞数
        if (isLike == 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.liked), null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
        }
        textView.setText(String.valueOf(likeNum));
    }

    /**
     * ivImage is a RoundedImageView, so any corner rounding comes from the view itself rather than
     * the Glide request.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        TextView tvContent;

        TextView tvName;

        RoundedImageView ivImage;

        ImageView ivAvatar;

        TextView tvLike;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            tvName = itemView.findViewById(R.id.item_tv_name);
            ivImage = itemView.findViewById(R.id.item_img);
            ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            tvLike = itemView.findViewById(R.id.item_cb_likes);
        }
    }
}
