/*
 * RecyclerView adapter for the home page's idle-item market listings; each card is sized to
 * roughly half the screen width, and a single placeholder row is shown when there is no data.
 * getItemViewType returns 1 for data rows and -1 for the placeholder, and onCreateViewHolder and
 * onBindViewHolder switch on that value. Tapping the like area sends users without a visit token
 * to LoginActivity; otherwise like() posts the listing id. Only after a successful response does
 * setAnim play an animation, and only when it ends are the bean's like flag and count flipped.
 * Card taps are passed by position to an optional OnParentLayoutClickListener.
 */
package dorratia.zaiuk.fragment.home.adapter;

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
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 首页闲置
 */
public class HomePageMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 闲置列表
     */
    private List<MarketBean> list;

    /**
     * imageView宽
     */
    private int width;

    /**
     * 显示底线的位置
     */
    private int showBottomLinePosition;

    /**
     * 设置显示底线的位置
     * @param showBottomLinePosition 显示底线的位置
     */
    public void setBottomLine(int showBottomLinePosition) {
        this.showBottomLinePosition = showBottomLinePosition;
    }

    public HomePageMarketAdapter(Context context, List<MarketBean> list) {
        this.context = context;
        this.list = list;
        // Card image width is half of the screen width left after 30dp of margins, using integer
        // division; for example, a 1080px screen at density 3 gives (1080 - 90) / 2 = 495px.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30f)) / 2;
    }

    /**
     * When this is null, card taps do nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {

            // Type 1 uses the card layout; the default branch handles -1, the placeholder used for
            // a null or empty list.
            case 1:
                View viewDefault = View.inflate(parent.getContext(), R.layout.item_home_page_market, null);
                holder = new DataViewHolder(viewDefault);
                break;

            default:
                View viewEmpty = View.inflate(parent.getContext(), R.layout.view_empty_home_page, null);
                holder = new EmptyViewHolder(viewEmpty);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The type is worked out again from the position so that the holder cast below matches the
        // layout that onCreateViewHolder inflated for the same type.
        int viewType = getItemViewType(position);

        switch (viewType) {

            case 1://数据
                final DataViewHolder dataViewHolder = (DataViewHolder) holder;

                // 标题
                if (TextUtils.isEmpty(list.get(position).getTitle())) {
                    dataViewHolder.tvTitle.setVisibility(View.GONE);
                } else {
                    dataViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    dataViewHolder.tvTitle.setText(list.get(position).getTitle());
                }

                // 价格
                if (list.get(position).getPrice() == null) {
                    // A null price is shown as "0" rather than left empty.
                    dataViewHolder.tvPrice.setText("0");
                } else {
                    // Whole-number prices drop the decimal part, so 12.0 shows "12" and 12.5 shows
                    // "12.5".
                    if ((list.get(position).getPrice() - list.get(position).getPrice().intValue()) == 0) {

                        dataViewHolder.tvPrice.setText(String.valueOf(list.get(position).getPrice().intValue()));

                    } else {

                        dataViewHolder.tvPrice.setText(String.valueOf(list.get(position).getPrice()));

                    }

                }

                // 地址
                if (TextUtils.isEmpty(list.get(position).getCity())) {
                    dataViewHolder.tvAddress.setVisibility(View.GONE);
                } else {
                    dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                    dataViewHolder.tvAddress.setText(list.get(position).getCity());
                }


                // Both branches set the avatar, badge and name, because a recycled holder would
                // otherwise keep the previous seller's views.
                if (list.get(position).getUser() != null) {
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);

                    // Auth 2 shows the black badge, auth 1 the yellow one, and any other value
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
                    dataViewHolder.tvName.setText("");
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                }

                // 点赞
                if (list.get(position).getIsLike() == 1) {
                    // An isLike value of 1 means liked, with a red count; any other value shows
                    // the unliked icon and a grey count.
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
                } else {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
                }
                dataViewHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));

                // An empty visit token is treated as not logged in, so the login screen opens and
                // no like request is sent.
                dataViewHolder.llLike.setOnClickListener(view -> {

                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        like(dataViewHolder.ivLike, dataViewHolder.tvLikeNum, position);
                    }
                });

                // Passes the position captured at bind time to the listener.
                dataViewHolder.llParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onParentLayoutClickListener != null) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });


                // 设置宽高

                // 正方形的图
                if (list.get(position).getWide() == list.get(position).getHigh()){
                    // When width equals height the image box is a width-by-width square; otherwise
                    // it becomes a 3:4 portrait box.
                    ViewGroup.LayoutParams para = dataViewHolder.imageView.getLayoutParams();
                    para.width = width;
                    para.height = width;
                    dataViewHolder.imageView.setLayoutParams(para);
                } else {// 矩形的图
                    ViewGroup.LayoutParams para = dataViewHolder.imageView.getLayoutParams();
                    para.width = width;
                    // Division happens before multiplication, so with width 495 the height is 495
                    // / 3 = 165, then 165 * 4 = 660.
                    para.height = width / 3 * 4;
                    dataViewHolder.imageView.setLayoutParams(para);
                }

                // 图
                GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataViewHolder.imageView, 6);

                break;

            default:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                // The placeholder row only ever shows this fixed message.
                emptyViewHolder.tvText.setText("该分类下还没有对应闲置~");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 instead of 0 for a null or empty list, so the placeholder row is still drawn.
        return list != null && list.size() > 0 ? list.size() : 1;
    }



    @Override
    public int getItemViewType(int position) {
        if (list == null) {

            // A null list gets the placeholder type, matching the count of 1 that getItemCount
            // returns.
            return -1;
        }

        if (list.size() > 0) {
            return 1;
        }

        return -1;


    }

    /**
     * 数据ViewHolder
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llParent;
        ImageView imageView;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvAddress;
        ImageView ivAvator;
        ImageView ivCertification;
        TextView tvName;
        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLikeNum;

        /**
         * Each view is looked up once here, so binding a recycled card does no further
         * findViewById calls.
         */
        DataViewHolder(View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.parent);
            imageView = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.title);
            tvPrice = itemView.findViewById(R.id.price);
            tvAddress = itemView.findViewById(R.id.address);
            ivAvator = itemView.findViewById(R.id.avator);
            ivCertification = itemView.findViewById(R.id.certification);
            tvName = itemView.findViewById(R.id.name);
            llLike = itemView.findViewById(R.id.ll_like);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLikeNum = itemView.findViewById(R.id.like_num);
        }
    }


    /**
     * 空数据ViewHolder
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        /**
         * Holds the single text view of the placeholder layout.
         */
        EmptyViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.text);
        }
    }

    /**
     * 点赞
     */
    private void like(ImageView ivLike, TextView tvLikeNum, int position) {
        // 请求参数
        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        // The request body carries only the listing id. The same "market/like" path is used to
        // like and to unlike, so the direction is not sent.
        baseDetailsParam.setGoods_id(list.get(position).getId());

        // 生成验签
        baseDetailsParam.setSign(CommonUtils.getMapParams(baseDetailsParam));

        // The sign is set before getPostMap builds the form body, so the signature is part of the
        // posted fields. Local state is not touched here; it changes in setAnim only after
        // success.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("market/like", CommonUtils.getPostMap(baseDetailsParam)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                setAnim(ivLike, tvLikeNum, position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // isLike is still unchanged on failure, so it tells which action was tried: 1
                // means un-liking failed, anything else means liking failed.
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }

            }
        }));
    }

    /**
     * Runs only after a successful request. The liked icon is set at the start for both
     * directions, and the model change waits until the animation ends.
     */
    private void setAnim(ImageView ivLike, TextView tvLikeNum, int position) {
        Animation anim;
        ivLike.setImageResource(R.mipmap.icon_liked);
        // The animation is chosen from the state before the toggle: the cancel animation when the
        // item was liked, the like animation otherwise.
        if (list.get(position).getIsLike() == 1) {
            anim = AnimationUtils.loadAnimation(context, R.anim.like_cancel);

        } else {
            anim = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // 改变点赞图标
                if (list.get(position).getIsLike() == 1) {
                    // Un-like: the flag goes to 0, the icon returns to unliked, and the count
                    // drops by one but never below 0.
                    list.get(position).setIsLike(0);
                    ivLike.setImageResource(R.mipmap.icon_unlike);
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    tvLikeNum.setTextColor(Color.parseColor("#333333"));
                } else {
                    // Like: the flag goes to 1 and the count rises by one; the liked icon is
                    // already in place from the start of setAnim.
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
                }
                // The bean has already been updated, so the shown count matches the model.
                tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ivLike.startAnimation(anim);
    }
}
