/*
 * Adapter that fills a list with posts showing a title, a monthly price range, a room and
 * occupancy summary, an address, a type tag, the poster's avatar, name and auth badge, and a like
 * button with its count. When the list is null or empty, getItemCount and getItemViewType together
 * yield a single row of type -1, which gets the empty layout. Tapping like sends a visitor with no
 * token to LoginActivity. Otherwise wantedLike posts the request, and on success setAnim plays an
 * animation and, when it ends, flips the item's isLike and likeNum in the shared list and
 * refreshes the row.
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
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 想/求/转页列表适配器
 */
public class WantedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so setAnim's changes to isLike and likeNum land in the caller's own list
     * items and persist across rebinds.
     */
    private List<PublicDetailBean> list;
    /**
     * Optional; while null, taps on the row body do nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    /**
     * The list may be null or empty; either way the adapter shows one empty-state row instead of
     * items.
     */
    public WantedAdapter(Context context, List<PublicDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The row click handler reads this field at click time, so a listener set after binding still
     * takes effect on rows already shown.
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // getItemViewType only returns 1 or -1, so the default branch is the empty-state row.
        switch (viewType) {
            case 1:
                view = View.inflate(parent.getContext(), R.layout.item_subclass_wanted, null);
                holder = new WantedViewHolder(view);
                break;
            default:
                view = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
                holder = new EmptyViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list rather than taken from the holder; both come from
        // getItemViewType, so the casts below match the holder created for that type.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case -1:
                // The empty-state view has nothing to bind.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case 1:
                WantedViewHolder viewHolder = (WantedViewHolder) holder;

                // Null or empty titles are cleared explicitly so a recycled row never keeps the
                // previous post's title.
                if (TextUtils.isEmpty(list.get(position).getTitle())) {
                    viewHolder.tvTitle.setText("");
                } else {
                    viewHolder.tvTitle.setText(list.get(position).getTitle());
                }

                StringBuilder priceBuilder = new StringBuilder();
                // 最低价格
                if (list.get(position).getPriceMin() != null) {
                    priceBuilder.append("£");

                    // A whole-number check decides the format: a min of 500.0 gives 500.0 - 500 ==
                    // 0 and appends "500", while 450.5 appends the value's own string "450.5".
                    if (list.get(position).getPriceMin().doubleValue() - list.get(position).getPriceMin().intValue() == 0.0) {
                        priceBuilder.append(list.get(position).getPriceMin().intValue());
                    } else {
                        priceBuilder.append(list.get(position).getPriceMin());
                    }
                }
                // 最高价格
                if (list.get(position).getPriceMax() != null) {
                    // The dash appears only when a minimum was written. With min 500 and max 650.5
                    // the result is "£500-£650.5/月"; with only the max it is "£650.5/月".
                    if (priceBuilder.length() > 0) {
                        priceBuilder.append("-");
                    }
                    priceBuilder.append("£");

                    if (list.get(position).getPriceMax().doubleValue() - list.get(position).getPriceMax().intValue() == 0.0) {
                        priceBuilder.append(list.get(position).getPriceMax().intValue());
                    } else {
                        priceBuilder.append(list.get(position).getPriceMax());
                    }
                }
                // The per-month suffix is added only when some price exists, so with both prices
                // null the builder stays empty and the price view is hidden.
                if (priceBuilder.length() > 0) {
                    priceBuilder.append("/月");
                }
                if (TextUtils.isEmpty(priceBuilder.toString())) {
                    viewHolder.tvPrice.setVisibility(View.GONE);
                } else {
                    viewHolder.tvPrice.setVisibility(View.VISIBLE);
                    viewHolder.tvPrice.setText(priceBuilder.toString());
                }

                StringBuilder introduceBuilder = new StringBuilder();
                // 卧室个数
                if (list.get(position).getRoom() >= 0) {
                    introduceBuilder.append(list.get(position).getRoom());
                    introduceBuilder.append("室");
                }
                // 客厅个数
                if (list.get(position).getHall() >= 0) {
                    introduceBuilder.append(list.get(position).getHall());
                    introduceBuilder.append("厅");
                }
                // 入住人数
                if (list.get(position).getPersonCount() >= 0) {
                    if (!TextUtils.isEmpty(introduceBuilder.toString())) {
                        introduceBuilder.append(" | ");
                    }
                    introduceBuilder.append(list.get(position).getPersonCount() + "人");
                }
                // 房屋类型
                if (!TextUtils.isEmpty(list.get(position).getTypeName())) {
                    if (!TextUtils.isEmpty(introduceBuilder.toString())) {
                        introduceBuilder.append(" | ");
                    }
                    introduceBuilder.append(list.get(position).getTypeName());
                }
                // This part is always appended with its leading separator: state 1 maps to 中介 and
                // any other value to 私人. A post with no counts and no type reads " | 私人".
                introduceBuilder.append(" | " + (list.get(position).getState() == 1 ? "中介" : "私人"));

                // 房屋介绍
                viewHolder.tvIntroduce.setText(introduceBuilder.toString());

                // 地址
                if (TextUtils.isEmpty(list.get(position).getRentLocation())) {
                    viewHolder.tvAddress.setVisibility(View.GONE);
                } else {
                    viewHolder.tvAddress.setVisibility(View.VISIBLE);
                    viewHolder.tvAddress.setText(list.get(position).getRentLocation());
                }

                // 标签，房屋类型
                if (TextUtils.isEmpty(list.get(position).getTypeName())) {
                    viewHolder.tvType.setVisibility(View.GONE);
                } else {
                    viewHolder.tvType.setVisibility(View.VISIBLE);
                    viewHolder.tvType.setText(list.get(position).getTypeName());
                }

                // 头像
                if (list.get(position).getUser() != null) {
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, viewHolder.ivAvator);

                    // 认证标识
                    if (list.get(position).getUser().getAuth() == 2) {
                        viewHolder.ivCertification.setVisibility(View.VISIBLE);
                        viewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                    } else if (list.get(position).getUser().getAuth() == 1) {
                        viewHolder.ivCertification.setVisibility(View.VISIBLE);
                        viewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    } else {
                        viewHolder.ivCertification.setVisibility(View.GONE);
                    }

                    // 用户名
                    if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                        viewHolder.tvName.setText("");
                    } else {
                        viewHolder.tvName.setText(list.get(position).getUser().getUserName());
                    }
                } else {
                    viewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    viewHolder.ivCertification.setVisibility(View.GONE);
                    viewHolder.tvName.setText("");
                }



                // An isLike of 1 is the liked state; any other value renders as not liked.
                if (list.get(position).getIsLike() == 1) {
                    viewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                    viewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));

                } else {
                    viewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    viewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
                }
                viewHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));

                // 点赞按钮
                viewHolder.llLike.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        wantedLike(viewHolder.ivLike, viewHolder.tvLikeNum, position);
                    }
                });

                // Only the position is passed out; the listener looks up the item itself.
                viewHolder.layout.setOnClickListener(new View.OnClickListener() {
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
        // Returns at least 1, so a null or empty list still produces the single empty-state row;
        // otherwise returns the list size.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Null and empty lists both map to -1, which onCreateViewHolder turns into the empty
        // layout.
        if (list == null) {
            return -1;
        }
        if (list.size() > 0) {
            return 1;
        }
        return -1;
    }

    /**
     * Holds no child views; the empty layout needs no binding.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the child views once per inflated row, so binding does no repeated findViewById
     * calls.
     */
    class WantedViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvTitle, tvPrice, tvIntroduce, tvAddress, tvType;
        ImageView ivAvator, ivCertification;
        TextView tvName;

        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLikeNum;

        WantedViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvTitle = itemView.findViewById(R.id.title);
            tvPrice = itemView.findViewById(R.id.price);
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
     * 想/求/转点赞
     */
    private void wantedLike(ImageView imageView, TextView textView, int position) {
        // 点赞请求参数
        BaseDetailsParam likeParams = new BaseDetailsParam();
        // The sign is computed after the id is set, so getMapParams reads a param object that
        // already carries the id.
        likeParams.setHouseNeedId(list.get(position).getId());
        likeParams.setSign(CommonUtils.getMapParams(likeParams));

        // 调用接口
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("houseneed/like", CommonUtils.getPostMap(likeParams)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object object) {
                        setAnim(imageView, textView, position);
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // isLike still holds the pre-tap value at this point, so it tells whether
                        // the failed tap was an unlike or a like.
                        if (list.get(position).getIsLike() == 1) {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                        }
                    }
                }));
    }


    /**
     * Plays the like or unlike animation on the button icon and, when it ends, flips the item's
     * like state and count and updates the icon, color and number.
     */
    private void setAnim(ImageView imageView, TextView textView, int position) {
        // The liked icon is set first for either direction; for an unlike, the end callback
        // replaces it with the unlike icon.
        imageView.setImageResource(R.mipmap.icon_liked);

        // 加载动画
        Animation animation;
        // The animation is chosen from the state before the flip: the cancel animation when
        // currently liked, the like animation otherwise.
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
                // The state flips only when the animation ends. Unliking lowers the count but
                // never below zero (0 stays 0), and liking adds one (4 becomes 5).
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    if (list.get(position).getLikeNum() > 0L) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1L);
                    }
                    textView.setTextColor(Color.parseColor("#333333"));
                } else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1L);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // The text is refreshed from the updated item, so the view and the backing data
                // show the same count.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starting the animation is what later triggers onAnimationEnd and with it the state
        // change.
        imageView.startAnimation(animation);
    }
}
