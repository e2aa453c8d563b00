/*
 * Lists job posts from PublicDetailBean items, or a single placeholder row when the list is null
 * or empty. getItemCount and getItemViewType work together: with data, every row is view type 1
 * and bound from the list; otherwise one row of type -1 inflates view_empty_subclass and binds
 * nothing. Each job row builds a price range, a keyword line of education and welfares, and shows
 * or hides fields depending on whether they are empty. Tapping the like area sends a job/like
 * request. After a successful request a like or cancel animation runs, and only when it ends are
 * the stored like state, count, icon and colour flipped.
 */
package dorratia.zaiuk.activity.home.adapter;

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

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.bean.home.PublicDetailBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PublicDetailBean> list;
    /**
     * Set through setOnParentLayoutClickListener. While it is null, tapping a row does nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public JobAdapter(Context context, List<PublicDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than 1, including -1, gets the empty placeholder.
        switch (viewType) {
            case 1:
                // Because the parent is null, the layout root's own layout params are not applied
                // to the row.
                View view = View.inflate(parent.getContext(), R.layout.item_subclass_job, null);
                viewHolder = new DataViewHolder(view);
                break;
            case -1:
            default:
                View emptyView = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
                viewHolder = new EmptyViewHolder(emptyView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                final DataViewHolder dataViewHolder = (DataViewHolder) holder;
                if (TextUtils.isEmpty(list.get(position).getPosition())) {
                    dataViewHolder.tvJob.setText("");
                } else {
                    dataViewHolder.tvJob.setText(list.get(position).getPosition());
                }
                // 价格
                StringBuilder priceBuilder = new StringBuilder();
                // Each bound is prefixed with a pound sign. A whole-number amount is printed
                // through intValue so it has no fractional part. For example, min 12.0 and max
                // 20.0 with payUnit "hour" give "£12-£20/hour", and a null min with max 20.0 gives
                // "£20".
                if (list.get(position).getMin() != null) {
                    priceBuilder.append("£");
                    if (list.get(position).getMin().doubleValue() - list.get(position).getMin().intValue() == 0) {
                        priceBuilder.append(list.get(position).getMin().intValue());
                    } else {
                        priceBuilder.append(list.get(position).getMin());
                    }
                }
                if (list.get(position).getMax() != null) {
                    // The dash is added only when a minimum was written before it.
                    if (priceBuilder.length() > 0) {
                        priceBuilder.append("-");
                    }
                    priceBuilder.append("£");
                    if (list.get(position).getMax().doubleValue() - list.get(position).getMax().intValue() == 0) {
                        priceBuilder.append(list.get(position).getMax().intValue());
                    } else {
                        priceBuilder.append(list.get(position).getMax());
                    }
                }
                priceBuilder.append(list.get(position).getPayUnit() == null ? "" : "/" + list.get(position).getPayUnit());
                // The price view is removed from the layout only when no amount and no unit were
                // appended.
                if (TextUtils.isEmpty(priceBuilder.toString())) {
                    dataViewHolder.tvPrice.setVisibility(View.GONE);
                } else {
                    dataViewHolder.tvPrice.setVisibility(View.VISIBLE);
                    dataViewHolder.tvPrice.setText(priceBuilder.toString());
                }

                // 要求，福利
                StringBuilder stringBuilder = new StringBuilder();
                // Education comes first, followed by each welfare name, all joined with " | ". For
                // example, education "Degree" with welfares A and B gives "Degree | A | B".
                // Without education the line starts at "A".
                if (!TextUtils.isEmpty(list.get(position).getEducational())) {
                    stringBuilder.append(list.get(position).getEducational());
                }
                if (list.get(position).getWelfares() != null && list.get(position).getWelfares().size() > 0) {
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        stringBuilder.append(" | ");
                    }
                    int welfareSize = list.get(position).getWelfares().size();
                    for (int i = 0; i < welfareSize; i++) {
                        if (i != 0) {
                            stringBuilder.append(" | ");
                        }
                        stringBuilder.append(list.get(position).getWelfares().get(i).getName());
                    }
                }
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    // INVISIBLE keeps the keyword line's space in the layout, while the address
                    // below uses GONE and gives up its space. Type and company also use INVISIBLE.
                    dataViewHolder.tvKeyword.setVisibility(View.INVISIBLE);
                } else {
                    dataViewHolder.tvKeyword.setVisibility(View.VISIBLE);
                    dataViewHolder.tvKeyword.setText(stringBuilder.toString());
                }
                if (TextUtils.isEmpty(list.get(position).getCity())) {
                    dataViewHolder.tvAddress.setVisibility(View.GONE);
                } else {
                    dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                    dataViewHolder.tvAddress.setText(list.get(position).getCity());
                }
                if (TextUtils.isEmpty(list.get(position).getType())) {
                    dataViewHolder.tvType.setVisibility(View.INVISIBLE);
                } else {
                    dataViewHolder.tvType.setVisibility(View.VISIBLE);
                    dataViewHolder.tvType.setText(list.get(position).getType());
                }
                if (TextUtils.isEmpty(list.get(position).getName())) {
                    dataViewHolder.tvCompany.setVisibility(View.INVISIBLE);
                } else {
                    dataViewHolder.tvCompany.setVisibility(View.VISIBLE);
                    dataViewHolder.tvCompany.setText(list.get(position).getName());
                }
                // A getIsLike value of 1 means liked. The icon and the count colour change
                // together, and setAnim later writes the same pair of colours.
                if (list.get(position).getIsLike() == 1) {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
                } else {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
                }
                dataViewHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));
                // A visitor without a visit token is sent to LoginActivity. Otherwise this
                // holder's own icon and count views are passed to like, so the result is drawn on
                // this row.
                dataViewHolder.llLike.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        like(dataViewHolder.ivLike, dataViewHolder.tvLikeNum, position);
                    }
                });
                dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onParentLayoutClickListener != null) {
                            // The listener receives only the bound position, not the bean.
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });
                break;
            case -1:
            default:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder has a slot. This must stay in step
        // with getItemViewType.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the placeholder and 1 marks a job row. The type depends only on whether the
        // list has items, not on the position.
        if (list == null) {
            return -1;
        }
        if (list.size() > 0) {
            return 1;
        }
        return -1;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView tvJob, tvPrice, tvKeyword, tvAddress, tvType, tvCompany, tvLikeNum;
        ImageView ivLike;
        LinearLayout llLike;

        DataViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvJob = itemView.findViewById(R.id.job);
            tvPrice = itemView.findViewById(R.id.price);
            tvKeyword = itemView.findViewById(R.id.keyword);
            tvAddress = itemView.findViewById(R.id.address);
            tvType = itemView.findViewById(R.id.type);
            tvCompany = itemView.findViewById(R.id.company);
            llLike = itemView.findViewById(R.id.ll_like);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLikeNum = itemView.findViewById(R.id.like_num);
        }
    }

    /**
     * Sends the like request for the job at the given position. The job id is set before signing,
     * so the sign covers it, and the body is the param's post map. The same job/like endpoint is
     * used for liking and unliking; the current state only decides the toast text and the
     * animation.
     */
    private void like(ImageView imageView, TextView likeNum, int position) {
        // 点赞
        BaseDetailsParam params = new BaseDetailsParam();
        params.setJobId(list.get(position).getId());
        params.setSign(CommonUtils.getMapParams(params));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("job/like", CommonUtils.getPostMap(params)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        setAnim(imageView, likeNum, position);
                    }

                    @Override
                    public void onFailed(Throwable throwable, int responseCode) {
                        // On failure nothing is changed. The toast wording depends on whether the
                        // tap was an unlike.
                        if (list.get(position).getIsLike() == 1) {    // 已点赞, 则取消点赞
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                        }
                    }
                })
        );
    }

    /**
     * Runs the animation on the like icon and changes state only in onAnimationEnd. As a result,
     * the list, the count text and the colour update after the animation has finished.
     */
    private void setAnim(ImageView imageView, TextView likeNum, int position) {
        // The liked icon is shown for both animations. When unliking, onAnimationEnd then swaps in
        // the unlike icon.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation;
        // The stored state here is still the one from before the tap. A liked job plays
        // like_cancel, and an unliked job plays like.
        if (list.get(position).getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Unliking lowers the count only when it is above zero, so 3 becomes 2 but 0 stays
                // 0; liking adds one. The stored bean is updated, so a later rebind shows the same
                // state.
                if (list.get(position).getIsLike() == 1) {    // 已点赞, 则取消点赞
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    likeNum.setTextColor(Color.parseColor("#333333"));
                } else {           // 未点赞, 则点赞
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    likeNum.setTextColor(Color.parseColor("#FF5555"));
                }
                likeNum.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(animation);
    }

}
