/*
 * Shows a list of motorbike market beans in a RecyclerView, with one data row per bean or a single
 * placeholder row when the list is null or empty. getItemCount and getItemViewType make that
 * choice together. onBindViewHolder fills each row with image, title, a "km | brand" label, city,
 * seller and like state. Tapping the like area opens LoginActivity when there is no visit token,
 * and otherwise posts to "motor/like". On success an animation plays, and only when it ends are
 * the bean's isLike and likeNum flipped and the views updated, so the caller's list is changed in
 * place.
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

public class MotorbikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor stores the caller's list reference, so the like toggles in setAnim change
     * the beans the caller holds. A null or empty list makes the adapter show only the placeholder
     * row.
     */
    private List<MarketBean> list;
    /**
     * May be left null; the row click handler checks for null first.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;//父布局点击事件


    public MotorbikeAdapter(Context context, List<MarketBean> list) {
        this.context = context;
        this.list = list;
    }

    //**************************************************接口回调******************************************************//

    /**
     * 设置父布局点击事件监听
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // viewType comes from getItemViewType: 1 inflates the motorbike row, and -1 (a null or
        // empty list) falls to the placeholder layout.
        switch (viewType) {
            case 1://数据类型
                view = View.inflate(parent.getContext(), R.layout.item_subclass_motorbike, null);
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
        // The type is recomputed from the list rather than read from the holder. It always matches
        // the holder built in onCreateViewHolder, so the casts below hold.
        switch (getItemViewType(position)) {
            case 1://数据类型
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // Loads the preview with a corner value of 6. The image keeps its layout size
                // here, unlike the market rows, which are resized.
                GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataViewHolder.imageView, 6);
                // An empty title is set to "" and the view stays visible. This clears any text
                // left by a recycled holder without changing the layout.
                if (TextUtils.isEmpty(list.get(position).getTitle())) {
                    dataViewHolder.tvTitle.setText("");
                } else {
                    dataViewHolder.tvTitle.setText(list.get(position).getTitle());
                }
                // Builds the label from km and brand, and adds the separator only when km text
                // already exists. For example, km "5000" with brand "B" gives "5000km | B"; km
                // alone gives "5000km"; brand alone gives "B".
                StringBuilder str = new StringBuilder();
                if (!TextUtils.isEmpty(list.get(position).getKm())) {
                    str.append(list.get(position).getKm());
                    str.append("km");
                }
                if (!TextUtils.isEmpty(list.get(position).getBrand())) {
                    if (!TextUtils.isEmpty(str.toString())) {
                        str.append(" | ");
                    }
                    str.append(list.get(position).getBrand());
                }
                // An empty label uses INVISIBLE rather than GONE, so the row keeps its space. The
                // city view below does the same.
                if (TextUtils.isEmpty(str.toString())) {
                    dataViewHolder.tvLabel.setVisibility(View.INVISIBLE);
                } else {
                    dataViewHolder.tvLabel.setVisibility(View.VISIBLE);
                    dataViewHolder.tvLabel.setText(str.toString());
                }
                if (TextUtils.isEmpty(list.get(position).getCity())) {
                    dataViewHolder.tvAddress.setVisibility(View.INVISIBLE);
                } else {
                    dataViewHolder.tvAddress.setVisibility(View.VISIBLE);
                    dataViewHolder.tvAddress.setText(list.get(position).getCity());
                }
                // With no user, the avatar, badge and name are reset to defaults, so a recycled
                // holder does not keep the previous seller.
                if (list.get(position).getUser() != null) {
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                    // An auth of 2 shows ic_auth_black and 1 shows ic_auth_yellow. Any other value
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
                // The icon and the count colour follow isLike. After a successful request, setAnim
                // changes them again when the animation ends.
                if (list.get(position).getIsLike() == 1) {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
                } else {
                    dataViewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    dataViewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
                }
                dataViewHolder.tvLikeNum.setText(String.valueOf(list.get(position).getLikeNum()));
                // The listener captures the position given to this bind call. Without a visit
                // token it only starts LoginActivity and sends no request.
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
                dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onParentLayoutClickListener) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });
                break;
            default://空数据类型
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns at least 1, so the placeholder counts as one row when the list is null or empty.
        // For example, 4 beans give 4 rows and 0 beans give 1 row.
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
     * 摩托车模块的点赞
     * */
    private void like(ImageView imageView, TextView textView, int position){
        // The bean id goes in as motor_id before setSign is called, so the sign is computed from a
        // param that already carries the id.
        BaseDetailsParam param = new BaseDetailsParam();
        param.setMotor_id(list.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));
        // Success only starts the animation. The bean's like state and count change in
        // onAnimationEnd.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("motor/like", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // isLike is still the state before the tap, because nothing toggles it on failure.
                // It picks the message for a failed unlike or a failed like, and the row stays as
                // it was.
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
        // The icon is switched to liked first in both cases. A cancel sets it back to unliked when
        // the animation ends.
        imageView.setImageResource(R.mipmap.icon_liked);
        Animation animation;//点赞动画效果
        // A liked bean gets the like_cancel animation and any other bean gets like. The choice
        // reads the state before the toggle.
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
                // The bean is toggled here, at the end of the animation, so all earlier reads see
                // the state before the request.
                if (list.get(position).getIsLike() == 1){
                    //取消点赞成功
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // The count drops only while it is above 0, so 0 stays 0 and 3 becomes 2.
                    // Liking always adds 1, for example 3 becomes 4.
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

    //有数据时使用
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;           //图片
        TextView tvTitle;             //标题
        TextView tvLabel;
        TextView tvAddress;                   // 地址
        ImageView ivAvator, ivCertification;    // 用户头像、认证图标
        TextView tvName;                   // 用户名称
        LinearLayout llLike;//点赞部分
        ImageView ivLike;	//点赞图标
        TextView tvLikeNum;       // 点赞数量

        /**
         * Each view is looked up once when the holder is created and then reused on every bind.
         * The label text goes into the view with id introduce.
         */
        DataViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            imageView = view.findViewById(R.id.image);
            tvTitle = view.findViewById(R.id.title);
            tvLabel = view.findViewById(R.id.introduce);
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
}
