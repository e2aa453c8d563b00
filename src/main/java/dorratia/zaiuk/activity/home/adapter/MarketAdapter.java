/*
 * Shows a list of market beans in a RecyclerView, with one data row per bean or a single
 * placeholder row when the list is null or empty. getItemCount and getItemViewType make that
 * choice together, and onBindViewHolder fills each row with title, price, city, seller, like state
 * and a preview image sized from a column width computed once in the constructor. Tapping the like
 * area opens LoginActivity when there is no visit token, and otherwise posts to "market/like". On
 * success an animation plays, and only when it ends are the bean's isLike and likeNum flipped and
 * the row's views updated. The adapter reads and changes the caller's list in place.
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
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.Iterator;
import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor stores the caller's list reference, so the like toggles in setAnim and
     * removals in removeItemById change the caller's list too. A null or empty list makes the
     * adapter show only the placeholder row.
     */
    private List<MarketBean> list;
    /**
     * The pixel width of one image column, computed once in the constructor and applied to every
     * data row's image in onBindViewHolder.
     */
    private int width;
    private OnParentLayoutClickListener onParentLayoutClickListener;//父布局点击事件


    public MarketAdapter(Context context, List<MarketBean> list) {
        this.context = context;
        this.list = list;
        // Screen width minus dp2px(context, 30), split into two columns with integer division. For
        // example, if the screen is 1080 px wide and dp2px returns 90, then width is (1080 - 90) /
        // 2 = 495.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 10 + 10 + 10)) / 2;
    }

    //**************************************************接口回调******************************************************//

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        // May be left null; the row click handler checks for null and then does nothing.
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // viewType comes from getItemViewType: 1 inflates a data row, and -1 (a null or empty
        // list) falls to the placeholder layout.
        switch (viewType) {
            case 1://数据类型
                view = View.inflate(parent.getContext(), R.layout.item_subclass_market, null);
                holder = new DataViewHolder(view);
                break;

            default://空数据类型
                view = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
                holder = new EmptyViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed here instead of read from the holder, and it depends only on
        // whether the list has items. That keeps it matched to the holder class that
        // onCreateViewHolder built, so the casts below hold.
        switch (getItemViewType(position)) {
            case 1://数据类型
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // Holders are recycled, so each branch sets the visibility explicitly. A row that
                // hid an empty title earlier must be made visible again for a bean that has one.
                if (TextUtils.isEmpty(list.get(position).getTitle())) {
                    dataViewHolder.tvTitle.setVisibility(View.GONE);
                } else {
                    dataViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    dataViewHolder.tvTitle.setText(list.get(position).getTitle());
                }
                // A null price shows "0". A whole-number price drops its fraction, so 12.0 shows
                // "12", while 12.5 shows "12.5" unchanged.
                if (list.get(position).getPrice() == null){
                    dataViewHolder.tvPrice.setText("0");
                }else {
                    if (list.get(position).getPrice() - list.get(position).getPrice().intValue() == 0) {
                        dataViewHolder.tvPrice.setText(String.valueOf(list.get(position).getPrice().intValue()));
                    } else {
                        dataViewHolder.tvPrice.setText(String.valueOf(list.get(position).getPrice()));
                    }
                }
                if (TextUtils.isEmpty(list.get(position).getCity())) {
                    dataViewHolder.tvAddress.setVisibility(View.GONE);
                } else {
                    dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                    dataViewHolder.tvAddress.setText(list.get(position).getCity());
                }
                // With no user, the avatar, badge and name are reset to defaults. Without this, a
                // recycled holder would keep the previous bean's seller.
                if (list.get(position).getUser() != null){
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                    // An auth of 2 shows ic_auth_black and 1 shows ic_auth_yellow. Any other value
                    // hides the badge.
                    if (list.get(position).getUser().getAuth() == 2){
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                    }else if (list.get(position).getUser().getAuth() == 1){
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    }else {
                        dataViewHolder.ivCertification.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                        dataViewHolder.tvName.setText("");
                    } else {
                        dataViewHolder.tvName.setText(list.get(position).getUser().getUserName());
                    }
                }else {
                    dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                    dataViewHolder.tvName.setText("");
                }
                // The icon and the count colour follow isLike here. After a successful request,
                // setAnim changes them again when the animation ends.
                if (list.get(position).getIsLike() == 1) {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
                } else {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
                }
                dataViewHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));
                // The listener captures the position given to this bind call. Without a visit
                // token it only starts LoginActivity and sends no like request.
                dataViewHolder.llLike.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        like(dataViewHolder.ivLike, dataViewHolder.tvLikeNum, position);
                    }
                });
                //条目点击事件
                dataViewHolder.llParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onParentLayoutClickListener != null){
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });
                // Equal wide and high give a square of width × width; any other pair gives a 3:4
                // portrait box. The params are rewritten on every bind because recycled holders
                // keep the size from their last bean.
                if (list.get(position).getWide() == list.get(position).getHigh()) {
                    ViewGroup.LayoutParams layoutParams = dataViewHolder.imageView.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = width;
                    dataViewHolder.imageView.setLayoutParams(layoutParams);
                } else { //设置宽高比 3:4
                    ViewGroup.LayoutParams layoutParams = dataViewHolder.imageView.getLayoutParams();
                    layoutParams.width = width;
                    // The division is done first, in integers. For width 495 the height is 165 × 4
                    // = 660; for width 500 it is 166 × 4 = 664, not 666.
                    layoutParams.height = (width / 3) * 4;
                    dataViewHolder.imageView.setLayoutParams(layoutParams);
                }
                // Loads the preview with a corner value of 6 into the image view that was just
                // resized above.
                GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataViewHolder.imageView, 6);
                break;
            default://空数据类型
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns at least 1, so the placeholder row counts as one item when the list is null or
        // empty. For example, 3 beans give 3 rows and 0 beans give 1 row.
        return (null == list || list.size() <= 0) ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored: every row shares one type, 1 while the list has items and -1
        // otherwise.
        if (null == list) {
            return -1;
        }
        if (list.size() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * 二手市场的点赞
     * */
    private void like(ImageView imageView, TextView textView, int position){
        // The bean id goes in as goods_id before setSign is called, so the sign is computed from a
        // param that already carries the id.
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGoods_id(list.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));
        // Success only starts the animation. The bean's like state and count change later, in
        // onAnimationEnd.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("market/like", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // The bean has not been toggled yet, so isLike still shows the state before the
                // tap. It picks the message for a failed unlike or a failed like, and the row is
                // left as it was.
                if (list.get(position).getIsLike() == 1){
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                }else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * 点赞动画显示
     * */
    private void setAnim(ImageView imageView, TextView view, int position){
        // The icon is switched to liked first in both cases. On a cancel, onAnimationEnd sets it
        // back to unliked.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation;//点赞动画效果
        // A bean that is liked now gets the like_cancel animation; any other bean gets the like
        // animation.
        if (list.get(position).getIsLike() == 1){
            animation = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        }else {
            animation = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The toggle happens only at the end of the animation, so isLike read here is
                // still the state before the request.
                if (list.get(position).getIsLike() == 1){
                    //取消点赞成功
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // The count drops only while it is above 0, so 0 stays 0 and 5 becomes 4.
                    // Liking always adds 1, for example 5 becomes 6.
                    if (list.get(position).getLikeNum() > 0){
                        list.get(position).setLikeNum(list.get(position).getLikeNum()-1);
                    }
                    view.setTextColor(Color.parseColor("#333333"));
                }else {
                    //点赞成功
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    view.setTextColor(Color.parseColor("#FF5555"));
                }
                view.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(animation);
    }

    @Override
    public long getItemId(int position) {
        // The placeholder row and any position past the end return 0, because getItem returns null
        // for them.
        return getItem(position) == null ? 0 : getItem(position).getId();
    }

    /**
     * 获取数据
     *
     * @param position 条目索引
     * @return MarketBean
     */
    public MarketBean getItem(int position){
        // Returns null for a null or empty list or for a position at or beyond its size, so the
        // placeholder row has no bean.
        if (list != null && list.size() > 0 && position < list.size()){
            return list.get(position);
        }
        return null;
    }

    //有数据时使用
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llParent;
        ImageView imageView;
        TextView tvTitle, tvPrice, tvAddress;
        ImageView ivAvator, ivCertification;
        TextView tvName;                   // 用户名称
        LinearLayout llLike;//点赞部分
        ImageView ivLike;	//点赞图标
        TextView tvLikeNum;       // 点赞数量

        /**
         * Each view is looked up once when the holder is created and then reused on every bind.
         */
        DataViewHolder(View view) {
            super(view);
            llParent = view.findViewById(R.id.parent);
            imageView = view.findViewById(R.id.image);
            tvTitle = view.findViewById(R.id.title);
            tvPrice = view.findViewById(R.id.price);
            tvAddress = view.findViewById(R.id.address);
            ivAvator = view.findViewById(R.id.avator);
            ivCertification = view.findViewById(R.id.certification);
            tvName = view.findViewById(R.id.name);
            llLike = view.findViewById(R.id.ll_like);
            ivLike = view.findViewById(R.id.iv_like);
            tvLikeNum = view.findViewById(R.id.like_num);
        }
    }

    //空布局使用
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 从集合中移除选中条目信息
     *
     * @param modelId id主键
     */
    public void removeItemById(long modelId) {
        // Removes only the first bean whose id matches and then returns. A null or empty list, or
        // no match, changes nothing and sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        int index = 0;
        Iterator<MarketBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            MarketBean model = iterator.next();
            // Null entries are stepped over without advancing index.
            if (model == null) {
                continue;
            }
            if (model.getId() == modelId) {
                iterator.remove();
                // The range update rebinds every row from index onward. The click listeners
                // captured positions at bind time, and this gives those rows their shifted
                // positions. For example, removing index 2 of 5 beans leaves 4 items and rebinds
                // positions 2 and 3.
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, getItemCount() - index);
                return;
            }
            index++;
        }
    }
}
