/*
 * Lists a user's questions with a title, content, an optional preview picture and a like counter,
 * and lets the user toggle likes. Tapping the row opens the question details by id. Tapping the
 * counter posts a like request. On success, the adapter flips the cached like flag and count in
 * its list and calls notifyItemChanged with a Boolean payload. That payload sends the refresh to
 * the three-argument onBindViewHolder, which only swaps the like icon and the count instead of
 * rebinding the whole row.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.bean.mine.PersonalHomePageQuestionDataBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class PersonalHomePageQuestionAdapter extends RecyclerView.Adapter<PersonalHomePageQuestionAdapter.QuestionViewHolder>{

    private Context context;
    /**
     * The list reference comes from the caller, and like results are written straight into its
     * beans. getItemCount treats null as an empty list.
     */
    private List<PersonalHomePageQuestionDataBean> list;

    public PersonalHomePageQuestionAdapter(Context context, List<PersonalHomePageQuestionDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout params of the XML root are not applied.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_personal_home_page_question,null);
        return new QuestionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder questionViewHolder, int i, @NonNull List<Object> payloads) {
        // The only payload this class sends comes from like(), with the new liked state as a
        // Boolean in the first element. Any other refresh falls through to a full bind.
        if (payloads != null && !payloads.isEmpty()) {
            boolean isLike = (boolean) payloads.get(0);
            if (isLike) {
                // The liked state plays the animated drawable each time it arrives by payload,
                // while a full bind shows the static liked icon.
                AnimationDrawable anim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.liked,null);
                if (anim != null) {
                    questionViewHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(anim, null, null, null);
                    anim.start();
                }
            } else {
                questionViewHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(
                        context.getResources().getDrawable(R.mipmap.unlike,null), null, null, null);
            }
            questionViewHolder.tvLike.setText(String.valueOf(list.get(i).getLikeNum()));
        } else {
            onBindViewHolder(questionViewHolder, i);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder questionViewHolder, int i) {
        if (TextUtils.isEmpty(list.get(i).getTitle())) {
            questionViewHolder.tvTitle.setText("");
        }else {
            questionViewHolder.tvTitle.setText(list.get(i).getTitle());
        }

        if (TextUtils.isEmpty(list.get(i).getContent())) {
            questionViewHolder.tvContent.setText("");
        }else {
            questionViewHolder.tvContent.setText(list.get(i).getContent());
        }

        // A row without a preview URL hides the image with GONE, so the image takes no space.
        if (TextUtils.isEmpty(list.get(i).getPreviewPicUrl())) {
            questionViewHolder.imageView.setVisibility(View.GONE);
        }else {
            // Visibility is reset here because a recycled holder may have been hidden for an
            // earlier row.
            questionViewHolder.imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithPlaceholder(context, list.get(i).getPreviewPicUrl(), R.mipmap.img_def_loading,questionViewHolder.imageView);
        }

        setLikedInfo(questionViewHolder.tvLike, list.get(i).getIsLike(), list.get(i).getLikeNum()); //设置点赞状态

        questionViewHolder.tvLike.setText(String.valueOf(list.get(i).getLikeNum()));


        // Both listeners capture the index i given at bind time and look up the bean again when
        // tapped.
        questionViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,QuestionDetailsActivity.class);
                intent.putExtra("id",list.get(i).getId());
                context.startActivity(intent);
            }
        });

        questionViewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(i) != null) {
                    like(i);
                } else{
                    if (list.get(i).getIsLike() == 1) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(),"无法取消点赞");
                    }else {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(),"无法点赞");
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    private void like(int position) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setQuestion_id(list.get(position).getId());
        // The sign is computed after the question id is set, so the id is among the parameters it
        // is derived from.
        param.setSign(CommonUtils.getMapParams(param));
        // Like and unlike send the same request. The direction is decided only from the cached
        // flag when the reply arrives.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("question/questionLike",CommonUtils.getPostMap(param)),new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                // For example, a liked question with count 5 becomes unliked with count 4 and
                // payload false. At count 0 the flag is cleared, but the count stays and no
                // refresh is sent.
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                        notifyItemChanged(position, false);
                    }

                }
                else {
                    // An unliked question with count 5 becomes liked with count 6, and payload
                    // true brings up the animated icon.
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    notifyItemChanged(position, true);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // The message depends on the unchanged cached flag: a cancel-like failure when
                // liked, a like failure otherwise.
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"取消点赞失败");
                }else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"点赞失败");
                }
            }
        }));
    }

    /**
     * 设置喜欢状态
     */
    private void setLikedInfo(TextView mTvLike, int isLiked, long likeNumber) {
        // A flag value of 1 shows the static liked icon, and any other value shows the unliked
        // icon. The count is set in both cases.
        if (isLiked == 1) {
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.liked), null, null, null);
        } else {
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.unlike), null, null, null);
        }

        mTvLike.setText(String.valueOf(likeNumber));
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvTitle;
        TextView tvContent;
        ImageView imageView;
        TextView tvLike;
        QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvTitle = itemView.findViewById(R.id.title);
            tvContent = itemView.findViewById(R.id.content);
            imageView = itemView.findViewById(R.id.image);
            tvLike = itemView.findViewById(R.id.like);


        }
    }
}
