/*
 * Shows goods search results, with a single placeholder row when nothing was found.
 * getItemViewType returns 1 for every position when the list has entries and -1 otherwise.
 * getItemCount keeps at least one item so the placeholder, which quotes the keyword, can be drawn.
 * Data rows fill title, price, city, seller avatar and name, like state, and a picture sized from
 * the width computed once in the constructor. Tapping like sends visitors without a token to
 * login. Otherwise like posts to market/like, and setAnim then animates and flips the bean's like
 * state and count when the animation ends.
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
 * 搜索页面商品Adapter，发现-商品
 */
public class SearchMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MarketBean> list;

    private int width;

    private String keyword;

    /**
     * Receives the adapter position of a tapped card; while it is unset, card taps do nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public SearchMarketAdapter(Context context, String keyword, List<MarketBean> list) {
        this.context = context;
        this.keyword = keyword;
        this.list = list;

        // Half of the screen width after 30dp is taken off: on a 1080px screen where 30dp comes to
        // 90px, (1080 - 90) / 2 = 495px per picture.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30)) / 2;
    }

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the goods card; -1 and any other value fall through to the empty
        // placeholder.
        switch (viewType) {
            case 1:
                View view = View.inflate(parent.getContext(), R.layout.item_home_page_market, null);
                return new DataViewHolder(view);
            case -1:
            default:
                View emptyView = View.inflate(parent.getContext(), R.layout.item_topic_empty, null);
                return new EmptyViewHolder(emptyView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // Each view is set in both branches of every check because holders are recycled between
        // rows.
        if (getItemViewType(i) == 1) {
            final DataViewHolder holder = (DataViewHolder) viewHolder;
            if (TextUtils.isEmpty(list.get(i).getTitle())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(list.get(i).getTitle());
            }

            //价格
            if (list.get(i).getPrice() == null) {
                holder.tvPrice.setText("0");
            } else {
                // A missing price shows 0. A whole price drops its fraction: 12.0 minus its int
                // part 12 is 0, so "12" is shown, while 12.5 leaves 0.5 and is shown as is.
                if (list.get(i).getPrice().doubleValue() - list.get(i).getPrice().intValue() == 0) {
                    holder.tvPrice.setText(String.valueOf(list.get(i).getPrice().intValue()));
                } else {
                    holder.tvPrice.setText(String.valueOf(list.get(i).getPrice()));
                }
            }

            //地址
            if (TextUtils.isEmpty(list.get(i).getCity())) {
                holder.tvAddress.setVisibility(View.GONE);
            } else {
                holder.tvAddress.setVisibility(View.VISIBLE);
                holder.tvAddress.setText(list.get(i).getCity());
            }

            // Without a user, the avatar falls back to the default image and the name is cleared,
            // so a recycled row shows nothing of an earlier seller.
            if (list.get(i).getUser() != null) {
                //头像
                GlideUtil.loadCircleImageWithPlaceholder(context,
                        list.get(i).getUser().getPortrait(), R.mipmap.icon_default_avatar, holder.ivAvator);
                //用户名
                if (TextUtils.isEmpty(list.get(i).getUser().getUserName())) {
                    holder.tvName.setText("");
                } else {
                    holder.tvName.setText(list.get(i).getUser().getUserName());
                }
            } else {
                //头像
                holder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                //用户名
                holder.tvName.setText("");
            }

            //点赞
            if (list.get(i).getIsLike() == 1) {
                // Only 1 means liked and gets the red count with the liked icon; any other value
                // gets the grey look.
                holder.ivLike.setImageResource(R.mipmap.icon_liked);
                holder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
            } else {
                holder.ivLike.setImageResource(R.mipmap.icon_unlike);
                holder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
            }
            holder.tvLikeNum.setText(String.valueOf(list.get(i).getLikeNum()));

            // Visitors without a visit token are sent to login instead of liking; the captured
            // position i is the one like later reads and updates.
            holder.llLike.setOnClickListener(view -> {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    like(holder.ivLike, holder.tvLikeNum, i);
                }
            });

            holder.llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onParentLayoutClickListener != null) {
                        onParentLayoutClickListener.onParentLayoutClickListener(i);
                    }
                }
            });

            // Equal wide and high values give a square picture; any other ratio uses a fixed 3:4
            // portrait box.
            if (list.get(i).getWide() == list.get(i).getHigh()) {
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                holder.imageView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                layoutParams.width = width;
                // Integer division runs before the multiplication: 495 / 3 * 4 gives 660, but 500
                // / 3 * 4 gives 664 rather than 666.
                layoutParams.height = width / 3 * 4;
                holder.imageView.setLayoutParams(layoutParams);
            }

            GlideUtil.loadImageWithRounder(context, list.get(i).getPreviewPicUrl(), holder.imageView, 6);
        } else if (getItemViewType(i) == -1) {
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            holder.textView.setText("未搜索到“" + keyword + "”相关内容");
            ViewGroup.LayoutParams lp = holder.emptyView.getLayoutParams();
            // The placeholder is stretched to the screen height minus 150dp, whatever size the
            // parent has.
            lp.height = DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 150);
            holder.emptyView.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item so the placeholder row is drawn.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored: the whole list is either all data rows or a single placeholder.
        if (list == null) {
            return -1;
        } else if (list.size() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Looks up the card's views once per holder so binding does not search the view tree again.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llParent;

        ImageView imageView;

        TextView tvTitle;

        TextView tvPrice;

        TextView tvAddress;

        ImageView ivAvator;

        TextView tvName;

        LinearLayout llLike;

        ImageView ivLike;

        TextView tvLikeNum;

        DataViewHolder(View view) {
            super(view);

            llParent = view.findViewById(R.id.parent);

            imageView = view.findViewById(R.id.image);

            tvTitle = view.findViewById(R.id.title);

            tvPrice = view.findViewById(R.id.price);

            tvAddress = view.findViewById(R.id.address);

            ivAvator = view.findViewById(R.id.avator);

            tvName = view.findViewById(R.id.name);

            llLike = view.findViewById(R.id.ll_like);
            ivLike = view.findViewById(R.id.iv_like);
            tvLikeNum = view.findViewById(R.id.like_num);
        }
    }

    /**
     * Holds the message text and the container whose height onBindViewHolder resizes.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        LinearLayout emptyView;

        EmptyViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.text);

            emptyView = view.findViewById(R.id.emptyView);
        }
    }

    //点赞、取消点赞
    private void like(final ImageView imageView, final TextView textView, final int position) {
        // The goods id is set before the sign is computed from the param, and the sign is set
        // before the post map is built from it.
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGoods_id(list.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("market/like",
                CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object response) {
                // The bean is left untouched here; its like state and count change only when the
                // animation ends.
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                // The bean still holds the state from before the request, so a current value of 1
                // means the failed call was an unlike.
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    private void setAnim(final ImageView imageView, final TextView textView, final int position) {
        // The liked icon is shown first in both cases, so an unlike animates the filled icon
        // before onAnimationEnd swaps in the empty one.
        imageView.setImageResource(R.mipmap.icon_liked);
        int anim;
        // The current state picks the animation: 1 plays the cancel animation, and anything else
        // plays the like animation.
        if (list.get(position).getIsLike() == 1) {
            anim = R.anim.like_cancel;
        } else {
            anim = R.anim.like;
        }
        Animation willLike = AnimationUtils.loadAnimation(context, anim);
        willLike.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画执行结束，刷新数据，修改当前图片状态
                if (list.get(position).getIsLike() == 1) {
                    // The state is flipped only here. A liked item drops to 0 and loses one like,
                    // while an unliked item goes to 1 and gains one.
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // The guard keeps the count from going below 0 when a liked item already shows
                    // 0.
                    if (list.get(position).getLikeNum() > 0)
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    textView.setTextColor(Color.parseColor("#333333"));
                } else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // The count text is rewritten from the bean after either branch: 5 likes become 4
                // on cancel or 6 on like.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(willLike);
    }
}
