/*
 * Binds a list of used-car entries to a RecyclerView and shows a single placeholder row when the
 * list is null or empty. getItemCount and getItemViewType decide between the two row kinds,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the image, title,
 * a combined label, the price and the like state. Tapping the like area opens LoginActivity when
 * there is no visit token; otherwise like() posts to the server and, on success, setAnim plays an
 * animation and then flips the entry's like flag and count. The adapter changes the MarketBean
 * objects in the list it was given directly, and row taps are passed to the optional parent-layout
 * listener.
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
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 分类详情界面的数据列表
 */
public class UsedCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //上下文
    private Context context;
    //请求到的整个列表数据
    private List<MarketBean> list;
    //监听回调
    private OnParentLayoutClickListener onParentLayoutClickListener;

    /**
     * Keeps the caller's list reference as given; null and empty lists are both allowed and lead
     * to the single empty row.
     */
    public UsedCarAdapter(Context context, List<MarketBean> list) {
        this.context = context;
        this.list = list;
    }

    //设置监听
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener listener) {
        this.onParentLayoutClickListener = listener;
    }


    /**
     * 创建ViewHolder，首先加载布局
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 inflates the car item layout; -1 and any other value fall back to the empty
        // layout, so a holder is always returned.
        switch (viewType) {
            case 1:
                View dataView = View.inflate(parent.getContext(), R.layout.item_subclass_used_car, null);
                holder = new DataViewHolder(dataView);
                break;
            case -1:
            default:
                View emptyView = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
                holder = new EmptyViewHolder(emptyView);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The view type is recomputed from the list rather than taken from the holder, so the cast
        // below matches only because onCreateViewHolder used the same rule.
        int viewType = getItemViewType(position);
        switch (viewType) {
            //数据界面
            case 1:
                DataViewHolder dataHolder = (DataViewHolder) holder;
                //handle the image
                GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataHolder.imageView, 6);

                //handle the title
                if (TextUtils.isEmpty(list.get(position).getTitle())) {
                    // Setting an explicit empty string means a recycled holder cannot keep a title
                    // from an earlier row.
                    dataHolder.tvTitle.setText("");
                } else {
                    dataHolder.tvTitle.setText(list.get(position).getTitle());
                }
                //标签：变速箱 | 公里数 | 品牌
                StringBuilder labelBuilder = new StringBuilder();
                //变速箱类型
                if (!TextUtils.isEmpty(list.get(position).getGearType())) {
                    labelBuilder.append(list.get(position).getGearType());
                }
                //km
                if (!TextUtils.isEmpty(list.get(position).getKm())) {
                    //先判断一下是否添加过变速箱，添加自动添加 ‘|’
                    if (!TextUtils.isEmpty(labelBuilder.toString())) {
                        // A separator is added only when text is already present, so none of the
                        // parts ever starts with " | ".
                        labelBuilder.append(" | ");
                    }
                    labelBuilder.append(list.get(position).getKm());
                    labelBuilder.append("km");
                }
                //品牌
                if (!TextUtils.isEmpty(list.get(position).getBrand())) {
                    //先判断一下是否添加过, 添加自动添加 ‘|’
                    if (!TextUtils.isEmpty(labelBuilder.toString())) {
                        labelBuilder.append(" | ");
                    }
                    labelBuilder.append(list.get(position).getBrand());
                }
                // Example: gear "Auto", km "30000" and brand "BMW" give "Auto | 30000km | BMW";
                // with no gear the label is "30000km | BMW"; with all three empty the label is
                // hidden.
                if (TextUtils.isEmpty(labelBuilder.toString())) {
                    // INVISIBLE keeps the label's space in the layout, so rows without a label
                    // stay the same height.
                    dataHolder.tvLabel.setVisibility(View.INVISIBLE);
                } else {
                    dataHolder.tvLabel.setVisibility(View.VISIBLE);
                    dataHolder.tvLabel.setText(labelBuilder.toString());
                }


                //price，如果是整数，去掉小数后面的0
                if ((list.get(position).getPrice().doubleValue() - list.get(position).getPrice().intValue()) == 0) {
                    // Whole prices drop the decimal part, so 1500.0 shows as "1500", while 1500.5
                    // fails the test and is shown through String.valueOf.
                    dataHolder.tvPrice.setText(String.valueOf(list.get(position).getPrice().intValue()));
                } else {
                    dataHolder.tvPrice.setText(String.valueOf(list.get(position).getPrice()));
                }


                //handle is like status
                if (list.get(position).getIsLike() == 1) {
                    // Icon and count colour follow isLike on every bind, so recycled holders are
                    // reset to this entry's state.
                    dataHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                    dataHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
                } else {
                    dataHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    dataHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
                }
                //点赞个数
                dataHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));
                // The lambda captures this bind's position and holders; the visit token decides
                // between the login screen and the like request.
                dataHolder.llLike.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        //点赞
                        like(dataHolder.ivLike, dataHolder.tvLikeNum, position);
                    }
                });
                //点击整个item
                dataHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is optional; with none set, item taps do nothing.
                        if (onParentLayoutClickListener != null) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });
                break;

            case -1:
            default:
                // The empty row has no data to bind.
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                break;
        }
    }


    /**
     * 返回item的长度
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Returns at least 1, so the empty placeholder occupies position 0 when there is no data.
        return (list != null && list.size() > 0) ? list.size() : 1;
    }


    /**
     * 获取item类型：有数据为1，无数据为-1（空布局）
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Only the values matter: -1 marks the empty row and 1 a data row, matching the cases in
        // onCreateViewHolder.
        int ITEM_TYPE_TRANSVERSE = -1;
        int ITEM_TYPE_VERTICAL = 1;

        if (list == null) {
            return ITEM_TYPE_TRANSVERSE;
        }
        if (list.size() > 0) {
            return ITEM_TYPE_VERTICAL;
        } else {
            return ITEM_TYPE_TRANSVERSE;
        }
    }


    //点赞
    private void like(final ImageView imageView, final TextView textView, final int position) {
        //提交点赞
        BaseDetailsParam baseDetailsParam = new BaseDetailsParam();
        // The id is set before getMapParams is called, so the sign is produced from a param object
        // that already holds the id.
        baseDetailsParam.setSecondCarId(list.get(position).getId());
        baseDetailsParam.setSign( CommonUtils.getMapParams(baseDetailsParam) );
        // The same "secondcar/like" request is sent whether the entry is liked or not; the bean
        // stays unchanged until setAnim's animation ends.
        ApiRetrofitClient.doOption( ApiRetrofitClient.buildApi().postData("secondcar/like", CommonUtils.getPostMap(baseDetailsParam)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                //点赞成功，执行动画效果
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // isLike has not been toggled yet when a request fails, so it still shows which
                // action was attempted.
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }) );

    }


    /**
     * 执行点击时的动画效果
     *
     * @param imageView
     * @param textView
     * @param position
     */
    private void setAnim(final ImageView imageView, final TextView textView, final int position) {
        //立即加载点赞图标
        imageView.setImageResource(R.mipmap.icon_liked);


        // The animation is chosen from the state before the toggle: like_cancel for a liked entry,
        // like otherwise.
        Animation animation;

        if (list.get(position).getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.like);
        }

        //动画执行完毕以后的效果
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //修改该值
                if (list.get(position).getIsLike() == 1) {
                    // Unliking lowers the count only when it is above zero, e.g. 5 becomes 4 while
                    // 0 stays 0.
                    list.get(position).setIsLike(0);
                    //修改图标
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    //数字减一
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    //修改字体颜色
                    textView.setTextColor(Color.parseColor("#333333"));
                } else {
                    // Liking raises the count by one, e.g. 4 becomes 5.
                    list.get(position).setIsLike(1);
                    //数字加一
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    //修改字体颜色
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                //重新加载新数据
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //执行动画
        imageView.startAnimation(animation);

    }

    /**
     * Holds the views of one car row, all looked up once when the holder is created.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;
        TextView tvTitle;
        TextView tvLabel;
        TextView tvPrice;
        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLikeNum;

        DataViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            imageView = (ImageView) view.findViewById(R.id.image);
            tvTitle = (TextView) view.findViewById(R.id.title);
            // The label text goes into the view with id introduce.
            tvLabel = (TextView) view.findViewById(R.id.introduce);
            tvPrice = (TextView) view.findViewById(R.id.price);
            llLike = (LinearLayout) view.findViewById(R.id.ll_like);
            ivLike = (ImageView) view.findViewById(R.id.iv_like);
            tvLikeNum = (TextView) view.findViewById(R.id.like_num);
        }
    }

    //数据为空时使用的ViewHolder
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Carries no views of its own; it only wraps the inflated empty layout.
         */
        EmptyViewHolder(View view) {
            super(view);
        }
    }
}
