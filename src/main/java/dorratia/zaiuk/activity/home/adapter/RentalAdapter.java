/*
 * Lists rental entries, houses when type is 10 and parking spaces when type is 8, and shows a
 * single placeholder row when the list is null or empty. getItemViewType returns -1 for the
 * placeholder and 1 otherwise; onCreateViewHolder picks the layout from that, and onBindViewHolder
 * fills each rental row with a summary built by type, the address, a type label, a price with a
 * period suffix and the like state. Tapping the like area opens login when there is no visit
 * token, otherwise rentLike posts to a type-specific endpoint. Only on success does setAnim play
 * an animation, and at its end it flips isLike and the count in both the list item and the views.
 * Row taps are forwarded to the OnParentLayoutClickListener with the position.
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
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.home.PublicDetailBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import io.reactivex.Observable;

import java.util.List;

public class RentalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Listing kind that selects both the summary format in onBindViewHolder and the like endpoint
     * in rentLike. Values other than 10 and 8 hide the summary and make every like attempt show a
     * failure toast.
     */
    private int type;
    private List<PublicDetailBean> list;

    public RentalAdapter(Context context, int type, List<PublicDetailBean> list) {
        this.context = context;
        this.type = type;
        this.list = list;
    }

    /**
     * 回调
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    /**
     * May stay null; row taps are then ignored.
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;

        // Here i is the view type from getItemViewType, not a position; -1 and any unknown type
        // both inflate the empty placeholder layout.
        switch (i) {
            case -1: // 默认项
                View emptyView = View.inflate(viewGroup.getContext(), R.layout.view_empty_subclass, null);
                holder = new EmptyViewHolder(emptyView);

                break;
            case 1: // 租房
                View rentView = View.inflate(viewGroup.getContext(), R.layout.item_subclass_rental, null);
                holder = new RentViewHolder(rentView);

                break;
            default:
                View viewDefault = View.inflate(viewGroup.getContext(), R.layout.view_empty_subclass, null);
                holder = new EmptyViewHolder(viewDefault);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // This local shadows the field. The switch below goes by row kind, while this.type further
        // down selects the listing format.
        int type = getItemViewType(i);
        switch (type) {
            case -1: // 默认项
                // The placeholder has nothing to bind.
                EmptyViewHolder viewHolder1 = (EmptyViewHolder) holder;

                break;
            case 1: // 租房
                RentViewHolder viewHolder = (RentViewHolder) holder;
                GlideUtil.loadImageWithRounder(context, list.get(i).getPreviewPicUrl(), viewHolder.imageView, 6);
                if (TextUtils.isEmpty(list.get(i).getTitle())) {
                    viewHolder.tvTitle.setText("");
                } else {
                    viewHolder.tvTitle.setText(list.get(i).getTitle());
                }

                // Summary line for houses: room and hall counts join with no separator, and " | "
                // is added only when something is already in the builder, so the text never starts
                // with a separator. Example: room 2, hall 1, typeName A, shortTime B gives "2室1厅 |
                // A | B"; a negative room or hall count is left out.
                StringBuilder sb = new StringBuilder();
                // 10: 租房, 8: 车位
                switch (this.type) {
                    case 10:
                        if (list.get(i).getRoom() >= 0) {
                            sb.append(list.get(i).getRoom());
                            sb.append("室");
                        }

                        if (list.get(i).getHall() >= 0) {
                            sb.append(list.get(i).getHall());
                            sb.append("厅");
                        }

                        if (!TextUtils.isEmpty(list.get(i).getTypeName())) {
                            if (!TextUtils.isEmpty(sb.toString())) {
                                sb.append(" | ");
                            }

                            sb.append(list.get(i).getTypeName());
                        }

                        if (!TextUtils.isEmpty(list.get(i).getShortTime())) {
                            if (!TextUtils.isEmpty(sb.toString())) {
                                sb.append(" | ");
                            }

                            sb.append(list.get(i).getShortTime());
                        }

                        viewHolder.tvIntroduce.setVisibility(View.VISIBLE);
                        viewHolder.tvIntroduce.setText(sb.toString());
                        break;
                    case 8:
                        if (list.get(i).getParkSize() != null) {
                            // Whole sizes drop the decimal part: 12.0 shows "12㎡" and 12.5 shows
                            // "12.5㎡". A null size adds nothing.
                            if ((list.get(i).getParkSize() - list.get(i).getParkSize().intValue()) == 0) {
                                sb.append(list.get(i).getParkSize().intValue());
                            } else {
                                sb.append(list.get(i).getParkSize());
                            }
                            sb.append("㎡");
                        }

                        // The separator appears only after a size. The open-air/underground label
                        // is always added: type "0" gives 露天, and any other value, null included,
                        // gives 地下.
                        if (!TextUtils.isEmpty(sb.toString())) {
                            sb.append(" | ");
                        }

                        if ("0".equals(list.get(i).getType())) {
                            sb.append("露天");
                        } else {
                            sb.append("地下");
                        }

                        viewHolder.tvIntroduce.setVisibility(View.VISIBLE);
                        viewHolder.tvIntroduce.setText(sb.toString());

                        break;
                    default:
                        // For other listing kinds the summary line is hidden.
                        viewHolder.tvIntroduce.setVisibility(View.GONE);

                        break;
                }

                if (TextUtils.isEmpty(list.get(i).getRentLocation())) {
                    viewHolder.tvAddress.setVisibility(View.GONE);
                } else {
                    viewHolder.tvAddress.setVisibility(View.VISIBLE);
                    viewHolder.tvAddress.setText(list.get(i).getRentLocation());
                }

                // For parking the type string is the "0"/other code already turned into a label in
                // the summary, so the type view is hidden; for other kinds the raw type text is
                // shown when it is not empty.
                if (this.type == 8) {
                    viewHolder.tvType.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(list.get(i).getType())) {
                        viewHolder.tvType.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvType.setVisibility(View.VISIBLE);
                        viewHolder.tvType.setText(list.get(i).getType());
                    }
                }

                // A null price shows "0". The suffix is "/日" for priceType 0, "/月" for 1 and "/周"
                // for any other value. Example: price 1500.0 with priceType 1 gives "1500/月", and
                // 99.5 with priceType 0 gives "99.5/日".
                if (list.get(i).getPrice() == null) {
                    viewHolder.tvPrice.setText("0" + (list.get(i).getPriceType() == 0 ? "/日" : (list.get(i).getPriceType() == 1 ? "/月" : "/周")));
                } else {
                    if ((list.get(i).getPrice() - list.get(i).getPrice().intValue()) == 0) {
                        viewHolder.tvPrice.setText(list.get(i).getPrice().intValue() + (list.get(i).getPriceType() == 0 ? "/日" : (list.get(i).getPriceType() == 1 ? "/月" : "/周")));
                    } else {
                        viewHolder.tvPrice.setText(list.get(i).getPrice() + (list.get(i).getPriceType() == 0 ? "/日" : (list.get(i).getPriceType() == 1 ? "/月" : "/周")));
                    }

                }

                // isLike 1 means liked: filled icon and red count; anything else shows the unliked
                // icon and a dark grey count.
                if (list.get(i).getIsLike() == 1) {
                    viewHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                    viewHolder.tvLikeNum.setTextColor(Color.parseColor("#FF5555"));
                } else {
                    viewHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                    viewHolder.tvLikeNum.setTextColor(Color.parseColor("#333333"));
                }
                viewHolder.tvLikeNum.setText(String.valueOf(list.get(i).getLikeNum()));

                // Without a visit token the tap opens LoginActivity and sends nothing. Otherwise
                // it passes this holder's like views and the bound position to rentLike.
                viewHolder.llLike.setOnClickListener(view -> {

                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {

                        rentLike(viewHolder.ivLike, viewHolder.tvLikeNum, i);
                    }
                });

                // Forwards the bound position; with no listener set the tap does nothing.
                viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onParentLayoutClickListener != null) {
                            onParentLayoutClickListener.onParentLayoutClickListener(i);
                        }
                    }
                });

                break;
            default:
                EmptyViewHolder viewHolder2 = (EmptyViewHolder) holder;

                break;
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list, so the placeholder row from getItemViewType is the
        // only row.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored: every row gets the same kind, decided only by whether the list
        // has items.
        if (list == null) {
            return -1;
        } else if (list.size() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Only stores the new kind; it does not notify, so rows already bound keep their old format
     * until the caller refreshes the adapter.
     */
    public void setType(int type) {
        this.type = type;
    }

    // 租房租车位点赞
    private void rentLike(ImageView imageView, TextView textView, int position) {
        // The id goes to parkId or houseRentId by type. getMapParams is handed the param only
        // after the id is set, and the request carries just the id and sign, whether it likes or
        // unlikes.
        BaseDetailsParam param = new BaseDetailsParam();
        if (type == 8) {
            param.setParkId(list.get(position).getId());
        } else if (type == 10) {
            param.setHouseRentId(list.get(position).getId());
        }

        param.setSign(CommonUtils.getMapParams(param));

        // Stays null when type is neither 8 nor 10, which leads to the failure toast in the else
        // branch.
        Observable<BaseResult> observable = null;
        if (type == 8) {
            observable = ApiRetrofitClient.buildApi().postData("park/like", CommonUtils.getPostMap(param));
        } else if (type == 10) {
            observable = ApiRetrofitClient.buildApi().postData("houserent/like", CommonUtils.getPostMap(param));
        }

        if (observable != null) {
            // The list item is changed only through setAnim on success. On failure the toast
            // reflects the unchanged isLike: 1 reports that unliking failed, otherwise that liking
            // failed.
            ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed(Object obj) {
                    setAnim(imageView, textView, position);
                }

                @Override
                public void onFailed(Throwable e, int state) {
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

    // 设置动画
    private void setAnim(ImageView imageView, TextView textView, int position) {
        // The liked icon is set before either animation. For an unlike, onAnimationEnd switches it
        // back to the unliked icon.
        imageView.setImageResource(R.mipmap.icon_liked);

        Animation animation = null;
        // The animation is chosen from the state before the flip: isLike 1 plays like_cancel,
        // otherwise like.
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
                // State changes only when the animation ends. Unliking lowers the count only while
                // it is above 0, so it never goes negative; liking always adds 1. Example: a liked
                // item with 5 likes becomes unliked with 4, and the count view shows "4".
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    if (list.get(position).getLikeNum() > 0)
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    textView.setTextColor(Color.parseColor("#333333"));
                } else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        imageView.startAnimation(animation);
    }

    /**
     * Holds the views of item_subclass_rental, including the like area whose icon and count
     * rentLike and setAnim update.
     */
    class RentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;
        TextView tvTitle, tvIntroduce, tvAddress, tvType, tvPrice;

        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLikeNum;

        RentViewHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.layout);
            imageView = view.findViewById(R.id.image);
            tvTitle = view.findViewById(R.id.title);
            tvIntroduce = view.findViewById(R.id.introduce);
            tvAddress = view.findViewById(R.id.address);
            tvType = view.findViewById(R.id.type);
            tvPrice = view.findViewById(R.id.price);

            llLike = view.findViewById(R.id.ll_like);
            ivLike = view.findViewById(R.id.iv_like);
            tvLikeNum = view.findViewById(R.id.like_num);
        }
    }

    /**
     * Wraps view_empty_subclass, which needs no binding.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);

        }
    }
}
