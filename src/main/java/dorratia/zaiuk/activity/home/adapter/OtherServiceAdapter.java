/*
 * Binds a list of city services to a RecyclerView as cards, or as a single placeholder row when
 * the list is null or empty. onBindViewHolder fills each card from its BaseCityBean and wires two
 * taps: the card layout goes to an external listener, and the like area goes either to the login
 * screen or to like. like posts the request; on success setAnim animates the icon, and a coupon
 * returned with the result is shown in a dialog that is created once and reused. After the
 * animation ends, setAnim toggles the item's isLike and likeNum in the shared list.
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
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.ReceiveCouponDialog;

import java.util.List;

/**
 * 对应的 item_subclass_other_service.xml
 */
public class OtherServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the toggles made in setAnim change the caller's items directly.
     */
    private List<BaseCityBean> list;
    /**
     * Created lazily on the first coupon and reused after that, so repeated likes do not build a
     * new dialog each time.
     */
    private ReceiveCouponDialog receiveCouponDialog;
    /**
     * Optional; while it is null, taps on a card layout do nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    public OtherServiceAdapter(Context context, List<BaseCityBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Type 1 inflates the service card; -1 and any other value fall back to the empty placeholder
     * layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
            viewHolder = new EmptyViewHolder(view);
        } else if (viewType == 1) {
            View view = View.inflate(parent.getContext(), R.layout.item_subclass_other_service, null);
            viewHolder = new DataViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
            viewHolder = new EmptyViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Every field is reset on each bind because recycled holders keep the previous item's views.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == -1) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        } else if (viewType == 1) {
            final DataViewHolder dataViewHolder = (DataViewHolder) holder;
            // The preview loads straight away with corner radius 6; unlike the note cards, no
            // sizing step runs first.
            GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataViewHolder.imageView, 6);
            // An empty title is written as "" so a recycled card does not show a stale title.
            if (TextUtils.isEmpty(list.get(position).getTitle())) {
                dataViewHolder.tvTitle.setText("");
            } else {
                dataViewHolder.tvTitle.setText(list.get(position).getTitle());
            }
            if (TextUtils.isEmpty(list.get(position).getServiceArea())) {
                // INVISIBLE rather than GONE keeps the service-area line's space, so cards without
                // an area keep the same height.
                dataViewHolder.tvAddress.setVisibility(View.INVISIBLE);
            } else {
                dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                dataViewHolder.tvAddress.setText(list.get(position).getServiceArea());
            }
            // With no user, the avatar falls back to the default, the badge is hidden and the name
            // cleared.
            if (list.get(position).getUser() != null) {
                GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                // Auth 2 shows the black badge, 1 the yellow one, and any other value hides it.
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
            } else {
                dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                dataViewHolder.ivCertification.setVisibility(View.GONE);
                dataViewHolder.tvName.setText("");
            }
            // An isLike of 1 gives the filled icon and a red count; anything else gives the empty
            // icon and a grey count.
            if (list.get(position).getIsLike() == 1) {
                dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
            } else {
                dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
            }
            dataViewHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));
            // Without a visit token the tap goes to LoginActivity and no request is sent.
            dataViewHolder.llLike.setOnClickListener(view -> {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    like(dataViewHolder.ivLike, dataViewHolder.tvLikeNum, position);
                }
            });
            // Hands the position captured at bind time to the listener.
            dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onParentLayoutClickListener != null) {
                        onParentLayoutClickListener.onParentLayoutClickListener(position);
                    }
                }
            });
        }
    }

    /**
     * Returns 1 for a null or empty list so the placeholder row appears; otherwise returns the
     * item count.
     */
    @Override
    public int getItemCount() {
        if (list == null || list.size() <= 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    /**
     * The result ignores position: any non-empty list makes every row type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (list == null) {
            return -1;
        } else if (list.size() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view)
        {
            super(view);
        }
    }

    /**
     * Caches the card's child views once when the holder is created.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;
        TextView tvTitle;
        TextView tvAddress;
        ImageView ivAvator;
        ImageView ivCertification;
        TextView tvName;
        ImageView ivLike;
        LinearLayout llLike;
        TextView tvLikeNum;
        DataViewHolder(View view)
        {
            super(view);
            layout = view.findViewById(R.id.layout);
            imageView = view.findViewById(R.id.image);
            tvTitle = view.findViewById(R.id.title);
            tvAddress = view.findViewById(R.id.address);
            ivAvator = view.findViewById(R.id.avator);
            ivCertification = view.findViewById(R.id.certification);
            tvName = view.findViewById(R.id.name);
            llLike = view.findViewById(R.id.ll_like);
            ivLike = view.findViewById(R.id.iv_like);
            tvLikeNum = view.findViewById(R.id.like_num);
        }
    }

    /**
     * 点赞
     */
    private void like(final ImageView imageView, final TextView textView, final int position) {
        // Builds the like request keyed by the service id; the liked state itself is not sent and
        // is toggled locally only after success.
        BaseDetailsParam param = new BaseDetailsParam();
        param.setOtherserviceId(list.get(position).getId());
        // The sign is derived from param after the id is set, so the id is among the signed
        // values.
        param.setSign(CommonUtils.getMapParams(param));

        // The callback is typed to DoLikeCouponResult so onSucceed can read an optional coupon
        // from the response.
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<DoLikeCouponResult>() {
            @Override
            public void onSucceed(DoLikeCouponResult result) {
                setAnim(imageView, textView, position);

                // A null result or a result without a coupon only runs the animation; with a
                // coupon, the same dialog instance shows it.
                if (result != null && result.getUserCoupon() != null) {
                    if (receiveCouponDialog == null) {
                        receiveCouponDialog = new ReceiveCouponDialog(context);
                    }

                    receiveCouponDialog.show(result.getUserCoupon());
                }
            }

            @Override
            public void onFailed(Throwable e, int errorType) {
                // Since isLike flips only after a successful animation, it still holds the pre-tap
                // value here and picks the matching failure toast.
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"点赞失败");
                }
            }
        });

        // Sent through postLikeData to the otherservice/like path, so the response can be read as
        // a DoLikeCouponResult.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postLikeData("otherservice/like", CommonUtils.getPostMap(param)), observer);
    }

    /**
     * Animates the like icon and, once the animation ends, writes the toggled like state and count
     * back to the list item and the views.
     */
    private void setAnim(final ImageView imageView, final TextView textView, final int position) {
        // The filled icon shows for both directions while animating; an unlike resets it to empty
        // in onAnimationEnd.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation;
        // Decided by the state before toggling: 1 loads like_cancel, any other value loads like.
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
                // The state change waits for the animation end, so isLike holds its old value for
                // the whole animation.
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // The count is lowered only when above 0, so it never drops below zero.
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#333333"));
                } else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // The text shows the updated model value, for example 3 becoming 2 after an
                // unlike.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(animation);
    }
}
