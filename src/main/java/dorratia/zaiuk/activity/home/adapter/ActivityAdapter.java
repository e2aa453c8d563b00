/*
 * Fills a RecyclerView with activity entries, or with one placeholder row when the list is null or
 * empty. Each data row shows a cover, title, a "count人 | date" line, area, type, the author's
 * avatar with an auth badge, and the like state. Tapping a row passes its position to an outer
 * listener. Tapping the like area opens login when there is no visit token; otherwise it posts a
 * like request. On success the like icon animates, and at the end of the animation the entry's
 * isLike flag and likeNum are flipped in the shared list and the row's text is updated. A coupon
 * in the response is shown in a dialog that is created once and reused.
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
import dorratia.zaiuk.api.result.home.DoLikeCouponResult;
import dorratia.zaiuk.bean.home.PublicDetailBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.ReceiveCouponDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, so like toggles change the caller's beans as well.
     */
    private List<PublicDetailBean> list;
    private Context context;
    /**
     * Created on the first coupon returned by a like, then reused for later ones.
     */
    private ReceiveCouponDialog receiveCouponDialog;
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public ActivityAdapter(Context mContext, List<PublicDetailBean> list) {
        this.context = mContext;
        this.list = list;
    }

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type -1 means the placeholder and 1 means a data row; any other value also falls
        // back to the placeholder.
        switch (viewType) {
            case -1:
                View view = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
                holder = new EmptyViewHolder(view);
                break;
            case 1:
                View view1 = View.inflate(parent.getContext(), R.layout.item_subclass_activity, null);
                holder = new DataViewHolder(view1);
                break;
            default:
                View view2 = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
                holder = new EmptyViewHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The type comes from getItemViewType, so the holder cast below matches the holder that
        // onCreateViewHolder built for the same type.
        int type = getItemViewType(position);
        switch (type) {
            case -1:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case 1:
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataViewHolder.imageView, 6);
                if (TextUtils.isEmpty(list.get(position).getTitle())) {
                    dataViewHolder.tvTitle.setText("");
                } else {
                    dataViewHolder.tvTitle.setText(list.get(position).getTitle());
                }

                // The intro line is built as count, "人", a separator, then the date; for example
                // count 12 gives "12人 | " followed by a yyyy-MM-dd date.
                StringBuilder stringBuilder = new StringBuilder()
                        .append(list.get(position).getCount())
                        .append("人")
                        .append(" | ");


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                // addTime is used as milliseconds, and a value of zero or below falls back to the
                // current time, so a missing time shows today's date.
                if (list.get(position).getAddTime() > 0) {
                    date.setTime(list.get(position).getAddTime());
                } else {
                    date.setTime(System.currentTimeMillis());
                }

                stringBuilder.append(sdf.format(date));
                dataViewHolder.tvIntroduce.setText(stringBuilder.toString());

                // An empty area hides the view with GONE, freeing its space; an empty type below
                // uses INVISIBLE, which keeps the row's layout in place.
                if (TextUtils.isEmpty(list.get(position).getActivityArea())) {
                    dataViewHolder.tvAddress.setVisibility(View.GONE);
                } else {
                    dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                    dataViewHolder.tvAddress.setText(list.get(position).getActivityArea());
                }
                if (TextUtils.isEmpty(list.get(position).getType())) {
                    dataViewHolder.tvType.setVisibility(View.INVISIBLE);
                } else {
                    dataViewHolder.tvType.setVisibility(View.VISIBLE);
                    dataViewHolder.tvType.setText(list.get(position).getType());
                }

                // With no user, the default avatar and a blank name are shown and the badge is
                // hidden, so a recycled holder keeps nothing from its earlier row.
                if (list.get(position).getUser() == null) {
                    dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                    dataViewHolder.tvName.setText("");
                } else {
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                    // Auth level 2 shows the black badge, 1 shows the yellow one, and any other
                    // value hides it.
                    if (list.get(position).getUser().getAuth() == 2) {
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                    } else if (list.get(position).getUser().getAuth() == 1) {
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    } else {
                        dataViewHolder.ivCertification.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                        dataViewHolder.tvName.setText("");
                    } else {
                        dataViewHolder.tvName.setText(list.get(position).getUser().getUserName());
                    }
                }

                // isLike equal to 1 means liked, which gives the red count; any other value gives
                // the unliked icon and the dark count.
                if (list.get(position).getIsLike() == 1) {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
                } else {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
                }

                dataViewHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));
                // Listeners are set again on every bind because holders are reused, and each
                // lambda uses the position from this bind.
                dataViewHolder.llLike.setOnClickListener(view -> {
                    // Without a visit token the like request is not sent; the login screen opens
                    // instead.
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
                    public void onClick(View view) {
                        // Row taps do nothing until a listener has been set.
                        if (onParentLayoutClickListener != null) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item, so the placeholder row can be shown; an
        // empty list gives 1 row of type -1.
        return (list != null && list.size() > 0) ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This agrees with getItemCount: type 1 is returned only when the list has entries, so
        // position 0 of an empty list maps to the placeholder.
        if (list == null) {
            return -1;
        }
        if (list.size() > 0) {
            return 1;
        }
        return -1;
    }

    /**
     * Holds the placeholder view, which needs no binding.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the row's child views once, so binding does not repeat findViewById.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;
        TextView tvTitle, tvIntroduce, tvAddress, tvType;
        ImageView ivAvator, ivCertification;
        TextView tvName;
        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLikeNum;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            imageView = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.title);
            tvIntroduce = itemView.findViewById(R.id.introduce);
            tvAddress = itemView.findViewById(R.id.address);
            tvType = itemView.findViewById(R.id.type);
            ivAvator = itemView.findViewById(R.id.avator);
            ivCertification = itemView.findViewById(R.id.certification);
            tvName = itemView.findViewById(R.id.name);
            llLike = itemView.findViewById(R.id.ll_like);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLikeNum = itemView.findViewById(R.id.like_num);
        }
    }

    /**
     * The same request is sent whether the entry is liked or not; the local state is flipped in
     * setAnim after a success.
     */
    private void like(ImageView imageView, TextView textView, int position) {
        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        baseDetailsParam.setActivityId(list.get(position).getId());
        // The activity id is set before the sign is computed, so the sign is built from a param
        // that already carries the id.
        baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postLikeData("activity/like", CommonUtils.getPostMap(baseDetailsParam)), new ApiObserver<>(new ApiObserver.RequestCallback<DoLikeCouponResult>() {
            @Override
            public void onSucceed(DoLikeCouponResult result) {
                // The animation starts before any coupon dialog is shown, and the list state
                // changes only when the animation ends.
                setAnim(imageView, textView, position);
                if (result != null && result.getUserCoupon() != null) {
                    // The dialog is built lazily with the adapter's context and kept for later
                    // coupons.
                    if (receiveCouponDialog == null) {
                        receiveCouponDialog = new ReceiveCouponDialog(context);
                    }
                    receiveCouponDialog.show(result.getUserCoupon());
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // isLike has not been flipped yet on failure, so its current value tells whether a
                // like or an unlike failed.
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * The animation is chosen from the current isLike: the cancel animation when liked, the like
     * animation otherwise. The flag itself flips only in onAnimationEnd.
     */
    private void setAnim(final ImageView imageView, final TextView textView, final int position) {
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation shakeAnim;
        if (list.get(position).getIsLike() == 1) {
            shakeAnim = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            shakeAnim = AnimationUtils.loadAnimation(context, R.anim.like);
        }

        shakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // The count is lowered only while it is above zero, so a stale 0 stays 0 and
                    // does not go negative.
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#333333"));
                } else {
                    list.get(position).setIsLike(1);
                    // For example, likeNum 4 on an unliked entry becomes 5 and turns red.
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }

                // The count is shown after the flip, so the text matches the updated bean.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        imageView.startAnimation(shakeAnim);
    }
}
