/*
 * Binds a list of PublicDetailBean entries into a RecyclerView and shows one placeholder row when
 * the list is null or empty. The type given to the constructor decides which fields fill the
 * address and category labels, and which endpoint a like tap posts to. A like tap first checks for
 * a visit token, then like() sends the request. On success, setAnim() plays an animation and only
 * when it ends flips the entry's like flag and count inside the shared list, so later binds read
 * the updated state. Row taps are passed on by position to an optional listener.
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
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.home.PublicDetailBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.ReceiveCouponDialog;

import io.reactivex.Observable;

import java.util.List;

/**
 * 服务公益或商家优惠适配类
 */
public class PublicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder: the placeholder row uses the first, data rows the second.
     */
    private static final int REQUEST_STATE_EMPTY = -1;
    private static final int REQUEST_STATE_SUCCESSED = 1;

    /**
     * Held by reference, so entries mutated in setAnim are the caller's own objects and a later
     * rebind shows the changed like state.
     */
    private List<PublicDetailBean> list;
    private Context context;
    /**
     * 7 binds business area and type and likes through the business endpoint. 4 binds service
     * fields and likes through the local service endpoint. Any other value binds service fields,
     * but a like tap sends nothing and only shows a failure toast.
     */
    private int type;
    /**
     * Optional; while null, tapping a row does nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    public PublicAdapter(Context context, int type, List<PublicDetailBean> list) {
        this.context = context;
        this.type = type;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // The default label shares the placeholder branch, so any view type other than the data
        // code also gets the empty layout.
        switch (viewType) {
            case REQUEST_STATE_EMPTY:
            default:
                view = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
                viewHolder = new EmptyViewHolder(view);
                break;
            case REQUEST_STATE_SUCCESSED:
                view = View.inflate(parent.getContext(), R.layout.item_subclass_public, null);
                viewHolder = new DataViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the list's emptiness rather than from the holder, and it
        // always matches the type the holder was created for.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case REQUEST_STATE_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case REQUEST_STATE_SUCCESSED:
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataViewHolder.imageView, 6);
                // An empty title is written explicitly as "" so a recycled holder does not keep
                // the previous row's text; the same reset pattern is repeated for every field
                // below.
                if (TextUtils.isEmpty(list.get(position).getTitle())) {
                    dataViewHolder.tvTitle.setText("");
                } else {
                    dataViewHolder.tvTitle.setText(list.get(position).getTitle());
                }
                // With type 7 the address and category come from the business fields; otherwise
                // they come from the service area and classify name.
                if (type == 7) {
                    if (TextUtils.isEmpty(list.get(position).getBusinessArea())) {
                        // A missing address uses GONE so the row collapses, while a missing
                        // category below uses INVISIBLE and keeps its space.
                        dataViewHolder.tvAddress.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                        dataViewHolder.tvAddress.setText(list.get(position).getBusinessArea());
                    }
                    if (TextUtils.isEmpty(list.get(position).getType())) {
                        dataViewHolder.tvType.setVisibility(View.INVISIBLE);
                    } else {
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        dataViewHolder.tvType.setText(list.get(position).getType());
                    }
                } else {
                    if (TextUtils.isEmpty(list.get(position).getServiceArea())) {
                        dataViewHolder.tvAddress.setVisibility(View.GONE);
                    } else {
                        dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                        dataViewHolder.tvAddress.setText(list.get(position).getServiceArea());
                    }
                    if (TextUtils.isEmpty(list.get(position).getClassifyName())) {
                        dataViewHolder.tvType.setVisibility(View.INVISIBLE);
                    } else {
                        dataViewHolder.tvType.setVisibility(View.VISIBLE);
                        dataViewHolder.tvType.setText(list.get(position).getClassifyName());
                    }
                }

                // When the entry has no user, the avatar, badge and name are all reset, so a
                // recycled row never shows the previous row's author.
                if (list.get(position).getUser() != null) {
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                    // Auth value 2 shows the black badge and 1 the yellow one; any other value
                    // hides the badge.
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

                // Only an isLike of exactly 1 counts as liked; that state sets both the icon and
                // the count's color.
                if (list.get(position).getIsLike() == 1) {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
                } else {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
                }
                dataViewHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));

                // Without a visit token the tap opens LoginActivity and no request is sent.
                dataViewHolder.llLike.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Uses the position captured at bind time to index the list inside like()
                        // and setAnim().
                        like(dataViewHolder.ivLike, dataViewHolder.tvLikeNum, position);
                    }
                });
                // Row taps report the bound position, leaving navigation to whoever set the
                // listener.
                dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onParentLayoutClickListener != null) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder row exists; for example, size 0
        // gives 1 row and size 3 gives 3 rows.
        return list == null || list.size() <= 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends only on whether the list is empty, so every position in a non-empty
        // list gets the data type.
        if (list == null) {
            return REQUEST_STATE_EMPTY;
        }
        if (list.size() > 0) {
            return REQUEST_STATE_SUCCESSED;
        } else {
            return REQUEST_STATE_EMPTY;
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up all child views once when the holder is created, so binding only sets their
     * content.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private ImageView imageView, ivAvator, ivCertification, ivLike;
        private TextView tvTitle, tvAddress, tvType, tvName, tvLikeNum;
        private LinearLayout llLike;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            imageView = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.title);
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
     * Created lazily on the first result that carries a coupon and reused for every later one.
     */
    private ReceiveCouponDialog receiveCouponDialog;
    /**
     * 点赞增加优惠券功能
     */
    private void like(ImageView imageView, TextView textView, int position) {
        // The id goes into a different field depending on type; for types other than 4 and 7, no
        // id is set.
        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        if (type == 4) {
            baseDetailsParam.setService_id(list.get(position).getId());
        } else if (type == 7) {
            baseDetailsParam.setBusinessId(list.get(position).getId());
        }
        // The sign is computed from the param after its id is set, so getMapParams sees the id
        // along with the other fields.
        baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));

        // Stays null for any type other than 4 or 7; the final else then shows a failure toast
        // without a network call.
        Observable<BaseResult<DoLikeCouponResult>> observable = null;
        if (type == 4) {
            observable = ApiRetrofitClient.buildApi().postLikeData("localservice/like", CommonUtils.getPostMap(baseDetailsParam));
        } else if (type == 7) {
            observable = ApiRetrofitClient.buildApi().postLikeData("business/like", CommonUtils.getPostMap(baseDetailsParam));
        }
        if (observable != null) {
            ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<DoLikeCouponResult>() {
                @Override
                public void onSucceed(DoLikeCouponResult result) {
                    // Success only starts the animation; the like flag and count are flipped
                    // later, at the animation's end.
                    setAnim(imageView, textView, position);
                    // The coupon dialog appears only when the response carries a user coupon; a
                    // plain like shows nothing extra.
                    if (result != null && result.getUserCoupon() != null) {
                        if (receiveCouponDialog == null) {
                            receiveCouponDialog = new ReceiveCouponDialog(context);
                        }
                        receiveCouponDialog.show(result.getUserCoupon());
                    }
                }

                @Override
                public void onFailed(Throwable e, int code) {
                    // The message depends on the current flag: an already-liked entry reports that
                    // unliking failed, otherwise that liking failed. The list is not changed.
                    if (list.get(position).getIsLike() == 1) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                    } else {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                    }
                }
            }));
        } else {
            if (list.get(position).getIsLike() == 1) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
            }
        }
    }

    private void setAnim(ImageView imageView, TextView textView, int position) {
        // The liked icon is set first in both directions; on an unlike, the end handler swaps it
        // back to the unliked icon.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation circle;
        // The animation is chosen from the state before the toggle: liked entries play the cancel
        // animation.
        if (list.get(position).getIsLike() == 1) {
            circle = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            circle = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        circle.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Flips the state in the list; for example, isLike 0 with likeNum 5 becomes isLike
                // 1 with 6, and isLike 1 with 5 becomes isLike 0 with 4.
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // The count never goes below zero: a liked entry with likeNum 0 becomes
                    // unliked and keeps 0.
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#333333"));
                } else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // The label is rewritten from the list so it matches the stored count.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(circle);
    }

}
