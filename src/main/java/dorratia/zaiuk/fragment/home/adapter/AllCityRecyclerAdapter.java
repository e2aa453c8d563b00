/*
 * Shows a mixed feed of city listings in a RecyclerView: local services, house rentals, house
 * wanted, parking, activities, businesses, jobs, cars and other services. Each CityBean's
 * getType() value from 1 to 9 picks the layout in onCreateViewHolder, the set…Data binder in
 * onBindViewHolder, the "…/like" endpoint in like() and the detail screen in handleCityGoto. A
 * like request that succeeds flips the bean's isLike and likeNum in mItemList, then refreshes the
 * row in one of three ways: a full rebind, a rebind with a Boolean payload that only redraws the
 * heart and count, or a direct write to the TextView. updateLike lets other screens apply a like
 * made elsewhere, matched by id and type.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.result.discovery.city.LocalServiceLikeResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;
import dorratia.zaiuk.bean.discovery.city.CityBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.ReceiveCouponDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are CityBean items from the inherited mItemList; each row's type doubles as its
 * RecyclerView view type, and its getObject() carries the listing fields that the binders read.
 */
public class AllCityRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, CityBean> {

    /**
     * View Type 无价格
     */
    private static final int ITEM_NO_PRICE = 0;

    /**
     * View Type 有价格
     */
    private static final int ITEM_HAS_PRICE = 1;

    /**
     * Holds the animated "liked" drawable most recently built by setLikedInfo; each liked row
     * replaces it, so it always refers to the last row bound as liked.
     */
    private AnimationDrawable likeDrawable;

    public AllCityRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * The item's own type number (1 to 9) is passed straight through as the view type, so
     * onCreateViewHolder and both onBindViewHolder overloads switch on the same values.
     */
    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType();
    }

    /**
     * Holders are the nested classes of CityRecyclerAdapter, not the same-named classes declared
     * at the bottom of this file, and each binder below casts to those same CityRecyclerAdapter
     * types.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null unless viewType matches one of the cases 1 to 9.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                // 同城服务
                View serviceView = mLayoutInflater.inflate(R.layout.content_recycler_city_service, parent, false);
                viewHolder = new CityRecyclerAdapter.ServiceHolder(serviceView);
                break;
            case 2:
                // 房屋出租
                View houseRentView = mLayoutInflater.inflate(R.layout.content_recycler_city_house_rent, parent, false);
                viewHolder = new CityRecyclerAdapter.HouseRentHolder(houseRentView);
                break;
            case 3:
                // 房屋求租
                View houseNeedView = mLayoutInflater.inflate(R.layout.content_recycler_city_house_need, parent, false);
                viewHolder = new CityRecyclerAdapter.HouseNeedHolder(houseNeedView);
                break;
            case 4:
                // 停车位
                View parkView = mLayoutInflater.inflate(R.layout.content_recycler_city_park, parent, false);
                viewHolder = new CityRecyclerAdapter.ParkHolder(parkView);
                break;
            case 5:
                // 活动
                View activityView = mLayoutInflater.inflate(R.layout.content_recycler_city_activity, parent, false);
                viewHolder = new CityRecyclerAdapter.ActivityHolder(activityView);
                break;
            case 6:
                // 商家
                View businessView = mLayoutInflater.inflate(R.layout.content_recycler_city_service, parent, false);
                viewHolder = new CityRecyclerAdapter.BusinessHolder(businessView);
                break;
            case 7:
                // 招聘
                View jobView = mLayoutInflater.inflate(R.layout.content_recycler_city_job, parent, false);
                viewHolder = new CityRecyclerAdapter.JobHolder(jobView);
                break;
            case 8:
                // 车辆
                View carView = mLayoutInflater.inflate(R.layout.content_recycler_city_car, parent, false);
                viewHolder = new CityRecyclerAdapter.CarHolder(carView);
                break;
            case 9:
                // 其他
                View otherView = mLayoutInflater.inflate(R.layout.content_recycler_city_other, parent, false);
                viewHolder = new CityRecyclerAdapter.OtherHolder(otherView);
                break;
        }
        return viewHolder;
    }

    /**
     * Partial rebind: RecyclerView delivers here the payload given to notifyItemChanged(index,
     * Boolean), as updateLike and like(int, Long) do, so only the like icon and count are redrawn
     * and the image and text are left alone.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a plain notifyItemChanged(position) or a first bind, which takes the
        // full binding path.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a Boolean: true means the row is now
            // liked, false means it is now unliked.
            boolean isLiked = (boolean) payloads.get(0);
            // A fresh AnimationDrawable is loaded on each call so that starting its animation
            // affects only this row.
            AnimationDrawable drawable =
                    (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked,null);
            // Every case has the same three steps: pick the animated or the static icon from
            // isLiked, start the animation when liked, then copy likeNum from the bean, which the
            // caller has already updated.
            switch (getItemViewType(position)) {
                case 1:
                    if (holder instanceof CityRecyclerAdapter.ServiceHolder) {
                        if (isLiked) {
                            ((CityRecyclerAdapter.ServiceHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        } else {
                            ((CityRecyclerAdapter.ServiceHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        if (mItemList.get(position) != null && mItemList.get(position).getObject() != null) {
                            ((CityRecyclerAdapter.ServiceHolder) holder).tvLike.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
                        }
                    }
                    break;
                case 2:
                    if(holder instanceof CityRecyclerAdapter.HouseRentHolder){
                        if (isLiked) {
                            ((CityRecyclerAdapter.HouseRentHolder) holder).tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        } else {
                            ((CityRecyclerAdapter.HouseRentHolder) holder).tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        if (mItemList.get(position) != null && mItemList.get(position).getObject() != null) {
                            ((CityRecyclerAdapter.HouseRentHolder) holder).tvLikes.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
                        }
                    }
                    break;
                case 3:
                    if (holder instanceof CityRecyclerAdapter.HouseNeedHolder) {
                        if (isLiked) {
                            ((CityRecyclerAdapter.HouseNeedHolder) holder).tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        } else {
                            ((CityRecyclerAdapter.HouseNeedHolder) holder).tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                    }
                    if (mItemList.get(position) != null && mItemList.get(position).getObject() != null) {
                        ((CityRecyclerAdapter.HouseNeedHolder) holder).tvLikes.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
                    }
                    break;
                case 4:
                    if (holder instanceof CityRecyclerAdapter.ParkHolder) {
                        if (isLiked) {
                            ((CityRecyclerAdapter.ParkHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        } else {
                            ((CityRecyclerAdapter.ParkHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        if (mItemList.get(position) != null && mItemList.get(position).getObject() != null) {
                            ((CityRecyclerAdapter.ParkHolder) holder).tvLike.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
                        }
                    }
                    break;
                case 5:
                    if(holder instanceof CityRecyclerAdapter.ActivityHolder){
                        if (isLiked) {
                            ((CityRecyclerAdapter.ActivityHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        } else {
                            ((CityRecyclerAdapter.ActivityHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        if (mItemList.get(position) != null && mItemList.get(position).getObject() != null) {
                            ((CityRecyclerAdapter.ActivityHolder) holder).tvLike.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
                        }
                    }
                    break;
                case 6:
                    if(holder instanceof CityRecyclerAdapter.BusinessHolder){
                        if (isLiked) {
                            ((CityRecyclerAdapter.BusinessHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        } else {
                            ((CityRecyclerAdapter.BusinessHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        if (mItemList.get(position) != null && mItemList.get(position).getObject() != null) {
                            ((CityRecyclerAdapter.BusinessHolder) holder).tvLike.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
                        }
                    }
                    break;
                case 7:
                    if (holder instanceof CityRecyclerAdapter.JobHolder) {
                        if (isLiked) {
                            ((CityRecyclerAdapter.JobHolder) holder).tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        } else {
                            ((CityRecyclerAdapter.JobHolder) holder).tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        if (mItemList.get(position) != null && mItemList.get(position).getObject() != null) {
                            ((CityRecyclerAdapter.JobHolder) holder).tvLikes.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
                        }
                    }
                    break;
                case 8:
                    if (holder instanceof CityRecyclerAdapter.CarHolder) {
                        if (isLiked) {
                            ((CityRecyclerAdapter.CarHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        } else {
                            ((CityRecyclerAdapter.CarHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        if (mItemList.get(position) != null && mItemList.get(position).getObject() != null) {
                            ((CityRecyclerAdapter.CarHolder) holder).tvLike.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
                        }
                    }
                    break;
                case 9:
                    if (holder instanceof CityRecyclerAdapter.OtherHolder) {
                        if (isLiked) {
                            ((CityRecyclerAdapter.OtherHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        } else {
                            ((CityRecyclerAdapter.OtherHolder) holder).tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                        }
                        if (mItemList.get(position) != null && mItemList.get(position).getObject() != null) {
                            ((CityRecyclerAdapter.OtherHolder) holder).tvLike.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Full bind: picks the binder for the row's type; the instanceof guard means a holder of
     * another class is left unbound instead of failing on the cast.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                if (holder instanceof CityRecyclerAdapter.ServiceHolder) {
                    setLocalServiceData((CityRecyclerAdapter.ServiceHolder) holder, position);
                }
                break;
            case 2:
                // 房屋出租
                if (holder instanceof CityRecyclerAdapter.HouseRentHolder) {
                    setHouseRentData((CityRecyclerAdapter.HouseRentHolder) holder, position);
                }
                break;
            case 3:
                // 房屋求租
                if (holder instanceof CityRecyclerAdapter.HouseNeedHolder) {
                    setHouseNeedData((CityRecyclerAdapter.HouseNeedHolder) holder, position);
                }
                break;
            case 4:
                // 停车位
                if (holder instanceof CityRecyclerAdapter.ParkHolder) {
                    setParkData((CityRecyclerAdapter.ParkHolder) holder, position);
                }
                break;
            case 5:
                // 活动
                if (holder instanceof CityRecyclerAdapter.ActivityHolder) {
                    setActivityData((CityRecyclerAdapter.ActivityHolder) holder, position);
                }
                break;
            case 6:
                // 商家
                if (holder instanceof CityRecyclerAdapter.BusinessHolder) {
                    setBusinessData((CityRecyclerAdapter.BusinessHolder) holder, position);
                }
                break;
            case 7:
                // 招聘
                if (holder instanceof CityRecyclerAdapter.JobHolder) {
                    setJobData((CityRecyclerAdapter.JobHolder) holder, position);
                }
                break;
            case 8:
                // 车辆
                if (holder instanceof CityRecyclerAdapter.CarHolder) {
                    setCarData((CityRecyclerAdapter.CarHolder) holder, position);
                }
                break;
            case 9:
                // 其他
                if (holder instanceof CityRecyclerAdapter.OtherHolder) {
                    setOtherData((CityRecyclerAdapter.OtherHolder) holder, position);
                }
                break;
        }

    }

    /**
     * 绑定同城服务详细
     */
    private void setLocalServiceData(CityRecyclerAdapter.ServiceHolder holder, int position) {
        // mItem is the inherited field and is overwritten by every binder with the row being
        // bound, so it only means "last row bound".
        mItem = mItemList.get(position);
        BaseCityBean bean = mItem.getObject();
        // A row with no object keeps whatever the recycled views last showed, and it gets no click
        // listeners.
        if (bean == null){
            return;
        }
        GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
        // Null or empty titles become "", so the view is cleared rather than keeping text from a
        // recycled row.
        holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        holder.tvTag.setText(TextUtils.isEmpty(bean.getClassifyName()) ? "" : bean.getClassifyName());
        holder.tvAddress.setText(TextUtils.isEmpty(bean.getServiceArea()) ? "" : bean.getServiceArea());
        // The avatar and name are set only when a user is present, so for a row without one these
        // views keep their recycled content.
        setUserInfo(holder, bean.getUser());
        setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());
        // Local services have their own like path, doLocalServiceLike, which can also show a
        // coupon dialog and writes straight to this TextView instead of notifying the adapter.
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLocalServiceLike(holder.tvLike, position);
            }
        });

        // The listener captures the bind-time position and reads the item from mItemList when
        // clicked, so it passes the current bean at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * 绑定房屋出租详细
     */
    private void setHouseRentData(CityRecyclerAdapter.HouseRentHolder holder, int position) {
        mItem = mItemList.get(position);
        BaseCityBean bean = mItem.getObject();
        if (bean == null) {
            return;
        }
        GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
        // getType() is set directly, so for this type the bean's type field is text, not the
        // numeric CityBean type.
        holder.tvTag.setText(bean.getType());
        holder.tvContent.setText(bean.getTitle());
        // priceType 1 gives the per-month unit "月"; any other value, 0 included, gives the per-day
        // unit "日".
        String type = bean.getPriceType() == 1 ? "月" : "日";
        // The eur_d_per_s resource takes two arguments, the price and then the unit chosen above.
        holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d_per_s), bean.getPrice(), type));
        // getRoom only ever returns the "室…厅" text, never an empty string, so the room view is
        // made visible here.
        String room = getRoom(bean.getRoom(), bean.getHall(), bean.getKitchen(), bean.getToilet());
        if (TextUtils.isEmpty(room)) {
            holder.tvRoom.setVisibility(View.GONE);
        } else {
            holder.tvRoom.setVisibility(View.VISIBLE);
            holder.tvRoom.setText(room);
        }
        // An empty house type name hides the view entirely rather than showing a blank label.
        if (TextUtils.isEmpty(bean.getTypeName())) {
            holder.tvHouseType.setVisibility(View.GONE);
        } else {
            holder.tvHouseType.setText(bean.getTypeName());
            holder.tvHouseType.setVisibility(View.VISIBLE);
        }
        holder.tvRentDate.setText(bean.getShortTime());
        holder.tvAddress.setText(bean.getRentLocation());
        setLikedInfo(holder.tvLikes, bean.getIsLike(), bean.getLikeNum());

        // Without a visit token the tap opens LoginActivity; like(int, Long) also checks
        // isUserLogin, so there are two login gates on this path.
        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // With an int position and the bean's id as arguments, this call resolves to
                    // the like(int index, Long id) overload.
                    like(position, mItemList.get(position).getObject().getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * 绑定房屋求租详细
     */
    private void setHouseNeedData(CityRecyclerAdapter.HouseNeedHolder holder, int position) {
        mItem = mItemList.get(position);
        BaseCityBean bean = mItem.getObject();
        if (bean == null) {
            return;
        }
        holder.tvTitle.setText(bean.getTitle());
        // A maximum of 0 or less is shown as open-ended: priceMin 500, priceMax 0 gives "£500以上"
        // (500 or more), while 500 and 800 give "£500 - £800"; %.0f rounds each to whole pounds.
        if (bean.getPriceMax() <= 0) {
            holder.tvPrice.setText(String.format("£%.0f以上", bean.getPriceMin()));
        } else {
            holder.tvPrice.setText(String.format("£%.0f - £%.0f", bean.getPriceMin(), bean.getPriceMax()));
        }
        String room = getRoom(bean.getRoom(), bean.getHall(), bean.getKitchen(), bean.getToilet());
        if (TextUtils.isEmpty(room)) {
            holder.tvRoom.setVisibility(View.GONE);
        } else {
            holder.tvRoom.setVisibility(View.VISIBLE);
            holder.tvRoom.setText(room);
        }
        if (TextUtils.isEmpty(bean.getTypeName())) {
            holder.tvHouseType.setVisibility(View.GONE);
            holder.tvHouseType.setText("");
        } else {
            holder.tvHouseType.setText(bean.getTypeName());
            holder.tvHouseType.setVisibility(View.VISIBLE);
        }
        // Shows the person count followed by the character "人", for example 2 gives "2人".
        holder.tvPeople.setText(String.format("%d人", bean.getPersonCount()));

        // A null state is replaced by 0 on the bean itself, so this row and later binds show "私人"
        // (private) and never see null again; state 1 shows "中介" (agent).
        if (bean.getState() == null) {
            bean.setState(new Integer(0));
            holder.tvAttr.setText(bean.getState() == 1 ? "中介" : "私人");
        } else {
            holder.tvAttr.setVisibility(View.VISIBLE);
            holder.tvAttr.setText(bean.getState() == 1 ? "中介" : "私人");
        }
        // tvTag receives the type name too, even when it is empty.
        holder.tvTag.setText(bean.getTypeName());
        holder.tvLocation.setText(bean.getRentLocation());

        if (bean.getUser() != null) {
            GlideApp.with(holder.ivAvatar).load(bean.getUser().getPortrait()).asAvatar().into(holder.ivAvatar);
            holder.tvName.setText(bean.getUser().getUserName());
        }

        setLikedInfo(holder.tvLikes, bean.getIsLike(), bean.getLikeNum());
        // Same login gate and like overload as the house-rent row.
        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    like(position, mItemList.get(position).getObject().getId());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

    }

    /**
     * 绑定停车位详细
     */
    private void setParkData(CityRecyclerAdapter.ParkHolder holder, int position) {
        mItem = mItemList.get(position);
        BaseCityBean bean = mItem.getObject();
        if (bean == null) {
            return;
        }
        GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
        holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // The city view is hidden when empty so that it takes no space in the row.
        if (TextUtils.isEmpty(bean.getCity())) {
            holder.tvCity.setVisibility(View.GONE);
        } else {
            holder.tvCity.setVisibility(View.VISIBLE);
            holder.tvCity.setText(bean.getCity());
        }
        // The space_f resource formats the parking size value.
        holder.tvSpace.setText(String.format(mContext.getResources().getString(R.string.space_f), bean.getParkSize()));
        String type = bean.getPriceType() == 1 ? "月" : "日";
        holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d_per_s), bean.getPrice(), type));
        setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());
        // The parking type is the string "1" for underground; any other value shows open-air.
        if ("1".equals(bean.getType())) {
            holder.tvType.setText("地下");
        } else {
            holder.tvType.setText("露天");
        }

        // No visit-token check here; like(int, Long) still sends the user to LoginActivity when
        // isUserLogin() is false.
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(position, mItemList.get(position).getObject().getId());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

    }

    /**
     * 绑定商家详细
     */
    private void setBusinessData(CityRecyclerAdapter.BusinessHolder holder, int position) {
        mItem = mItemList.get(position);
        BaseCityBean bean = mItem.getObject();
        if (bean == null) {
            return;
        }
        GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
        holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // For businesses the tag shows getType() text, or "" when it is empty.
        holder.tvTag.setText(TextUtils.isEmpty(bean.getType()) ? "" : bean.getType());
        holder.tvAddress.setText(TextUtils.isEmpty(bean.getBusinessArea()) ? "" : bean.getBusinessArea());
        // The avatar and name update only when a user is attached to the listing.
        if (bean.getUser() != null) {
            GlideApp.with(holder.ivAvater).load(bean.getUser().getPortrait()).asAvatar().into(holder.ivAvater);
            holder.tvName.setText(bean.getUser().getUserName());
        }
        setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());

        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(position, mItemList.get(position).getObject().getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * 绑定活动详细
     */
    private void setActivityData(CityRecyclerAdapter.ActivityHolder holder, int position) {
        mItem = mItemList.get(position);
        BaseCityBean bean = mItem.getObject();
        if (bean == null) {
            return;
        }
        GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
        holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        holder.tvAddress.setText(TextUtils.isEmpty(bean.getActivityArea()) ? "" : bean.getActivityArea());
        holder.tvPeople.setText(String.format("%d人", bean.getCount()));
        // addTime is turned into a "yyyy-MM-dd" date string by CommonUtils.stampToDate.
        holder.tvDate.setText(CommonUtils.stampToDate(bean.getAddTime(), "yyyy-MM-dd"));
        holder.tvTag.setText(bean.getType());
        if (bean.getUser() != null) {
            GlideApp.with(holder.ivAvater).load(bean.getUser().getPortrait()).asAvatar().into(holder.ivAvater);
            holder.tvName.setText(bean.getUser().getUserName());
        }
        // Activities draw a static liked icon here instead of the animated one setLikedInfo uses,
        // although a payload rebind (case 5) switches to the animated one.
        if (bean.getIsLike() == 1) {
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.liked, null), null, null, null);
        } else {
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
        }
        holder.tvLike.setText(String.valueOf(bean.getLikeNum()));
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(position, mItemList.get(position).getObject().getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * 绑定招聘详细
     */
    private void setJobData(CityRecyclerAdapter.JobHolder holder, int position) {
        mItem = mItemList.get(position);
        BaseCityBean bean = mItem.getObject();
        if (bean == null) {
            return;
        }
        // The job position is used for both the title and the tag.
        holder.tvTitle.setText(bean.getPosition());
        // Salary follows the same rule as the house-wanted price: max 0 or less shows "£min以上",
        // otherwise "£min - £max".
        if (bean.getMax() <= 0) {
            holder.tvPrice.setText(String.format("£%.0f以上", bean.getMin()));
        } else {
            holder.tvPrice.setText(String.format("£%.0f - £%.0f", bean.getMin(), bean.getMax()));
        }
        holder.tvTag.setText(bean.getPosition());
        holder.tvAddress.setText(bean.getCity());

        // 拼接标签集合 （学历、福利）
        List<ClassifyBean> tagList = new ArrayList<>();
        // The education level becomes the first label, with the same text as name and value;
        // welfare labels follow in server order.
        if (!TextUtils.isEmpty(bean.getEducational())) {
            ClassifyBean educational = new ClassifyBean();
            educational.setName(bean.getEducational());
            educational.setValue(bean.getEducational());
            tagList.add(educational);
        }
        if (bean.getWelfares() != null) {
            tagList.addAll(bean.getWelfares());
        }
        // 只显示一行
        holder.tagLayout.setMaxLines(1);
        // Labels show only each ClassifyBean's name; any labels that do not fit on the single
        // allowed line are not shown.
        holder.tagLayout.setLabels(tagList, new LabelsView.LabelTextProvider<ClassifyBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, ClassifyBean data) {
                return data.getName();
            }
        });
        // Like the other binders, the name is set only when a user is present.
        if (bean.getUser() != null) {
            holder.tvName.setText(bean.getUser().getUserName());
        }

        // Job rows have no image; the rest of the bind is the heart, the count and the two click
        // handlers.
        setLikedInfo(holder.tvLikes, bean.getIsLike(), bean.getLikeNum());

        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    like(position, mItemList.get(position).getObject().getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * 绑定车辆详细
     */
    private void setCarData(CityRecyclerAdapter.CarHolder holder, int position) {
        mItem = mItemList.get(position);
        BaseCityBean bean = mItem.getObject();
        if (bean == null) {
            return;
        }
        GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
        holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        holder.tvType.setText(TextUtils.isEmpty(bean.getType()) ? "" : bean.getType());
        // Mileage gets the "公里" (kilometres) suffix, for example 12000 gives "12000公里".
        holder.tvMilage.setText(String.format("%d公里", bean.getKm()));
        // The sale price is rounded to whole pounds with the ￡ sign after the number, for example
        // 4999.6 gives "5000￡".
        holder.tvPrice.setText(String.format("%.0f￡", bean.getSalePrice()));
        holder.tvBrand.setText(bean.getBrand());
        setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(position, mItemList.get(position).getObject().getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * 绑定其他详细
     */
    private void setOtherData(CityRecyclerAdapter.OtherHolder holder, int position) {
        mItem = mItemList.get(position);
        BaseCityBean bean = mItem.getObject();
        if (bean == null) {
            return;
        }
        GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
        holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // The city view of this row shows the service area, and it is hidden when that area is
        // empty.
        if (TextUtils.isEmpty(bean.getServiceArea())) {
            holder.tvCity.setVisibility(View.GONE);
        } else {
            holder.tvCity.setText(bean.getServiceArea());
            holder.tvCity.setVisibility(View.VISIBLE);
        }
        if (bean.getUser() != null) {
            GlideApp.with(holder.ivAvater).load(bean.getUser().getPortrait()).asAvatar().into(holder.ivAvater);
            holder.tvName.setText(bean.getUser().getUserName());
        }
        // Count and icon are set inline with the static liked or unlike image, the same way as
        // activity rows.
        holder.tvLike.setText(String.valueOf(bean.getLikeNum()));
        if (bean.getIsLike() == 1) {
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.liked, null), null, null, null);
        } else {
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
        }
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(position, mItemList.get(position).getObject().getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * Only room and hall go into the text, as "2室1厅" for room 2 and hall 1; kitchen and toilet are
     * accepted but not used.
     */
    private String getRoom(int room, int hall, int kitchen, int toilet) {
        String result = String.format("%d室%d厅", room, hall);
        return result;
    }

    /**
     * 点赞接口
     */
    private void like(Long id, int position) {
        // Like request keyed on getItemViewType(position): the type picks both the id setter on
        // the param and the relative endpoint path.
        BaseDetailsParam param = new BaseDetailsParam();
        String str = "";
        // The type is read through getItemViewType, which gives the same value as
        // mItemList.get(position).getType().
        int type = getItemViewType(position);
        // A type outside 1 to 9 leaves no id set and the path as "".
        switch (type) {
            case 1:
                // 同城服务
                param.setService_id(id);
                str = "localservice/like";
                break;
            case 2:
                // 房屋出租
                param.setHouseRentId(id);
                str = "houserent/like";
                break;
            case 3:
                // 房屋求租
                param.setHouseNeedId(id);
                str = "houseneed/like";
                break;
            case 4:
                // 停车位
                param.setParkId(id);
                str = "park/like";
                break;
            case 5:
                // 活动
                param.setActivityId(id);
                str = "activity/like";
                break;
            case 6:
                // 商家
                param.setBusinessId(id);
                str = "business/like";
                break;
            case 7:
                // 招聘
                param.setJobId(id);
                str = "job/like";
                break;
            case 8:
                // 车辆
                param.setSecondCarId(id);
                str = "secondcar/like";
                break;
            case 9:
                // 其他
                param.setOtherserviceId(id);
                str = "otherservice/like";
                break;
        }
        // The sign is computed from param after its id is filled, and getPostMap runs afterwards,
        // so the posted map is built from the signed param.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(str, CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // The callback changes the flags only after the server accepts, and it toggles
                // from the bean's state at response time: liked becomes unliked with the count
                // lowered but kept at 0 or more, and unliked becomes liked with the count raised
                // by 1.
                if (mItemList.get(position).getObject().getIsLike() == 1) {
                    mItemList.get(position).getObject().setIsLike(0);
                    if (mItemList.get(position).getObject().getLikeNum() > 0) {
                        mItemList.get(position).getObject().setLikeNum(mItemList.get(position).getObject().getLikeNum() - 1);
                    }
                } else {

                    mItemList.get(position).getObject().setIsLike(1);
                    mItemList.get(position).getObject().setLikeNum(mItemList.get(position).getObject().getLikeNum() + 1);
                }
                // No payload is passed here, so the row goes through the full
                // onBindViewHolder(holder, position) path.
                notifyItemChanged(position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // The message depends on the bean's current flag, which is unchanged on failure:
                // "取消点赞失败" when it was liked (unlike failed), "点赞失败" otherwise (like failed).
                if (mItemList.get(position).getObject().getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * Fills in the target class of the caller's intent from the row type, so extras put on the
     * intent beforehand are kept, and then starts it.
     */
    private void handleCityGoto(Intent intent, int index) {
        int type = mItemList.get(index).getType();
        switch (type) {
            case 1:
                intent.setClass(mContext, LocalServiceDetailsActivity.class);
                break;
            case 2:
                intent.setClass(mContext, HouseRentDetailActivity.class);
                break;
            case 3:
                intent.setClass(mContext, HouseNeedDetailActivity.class);
                break;
            case 4:
                intent.setClass(mContext, ParkingDetailActivity.class);
                break;
            case 5:
                intent.setClass(mContext, ActivitiesDetailActivity.class);
                break;
            case 6:
                intent.setClass(mContext, BusinessDetailActivity.class);
                break;
            case 7:
                intent.setClass(mContext, JobDetailActivity.class);
                break;
            case 8:
                intent.setClass(mContext, CarDetailActivity.class);
                break;
            case 9:
                intent.setClass(mContext, OtherServiceDetailsActivity.class);
                break;
        }
        // The activity is started whether or not a case matched.
        mContext.startActivity(intent);
    }

    /**
     * 招聘信息
     */
    private void showJobInfo(ViewHolder holder, int index, BaseCityBean bean) {
        // 标题
        holder.tvTitle.setText(bean.getPosition());
        // An empty name hides the content view, and a non-empty one sets its text but leaves its
        // visibility as it was.
        if (TextUtils.isEmpty(bean.getName())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setText(bean.getName());
        }
        // 价格
        if (bean.getPriceMax() <= 0) {
            // With no maximum the lower bound comes from getMin(), while the range branch uses
            // getPriceMin() and getPriceMax(); values are joined as plain strings, so a double
            // shows its decimal part.
            holder.tvPrice.setText("\u00a3" + bean.getMin() + "以上");
        } else {
            holder.tvPrice.setText("\u00a3" + bean.getPriceMin() + " - \u00a3" + bean.getPriceMax());
        }
        // 头像
        GlideUtil.loadCircleImageWithPlaceholder(this.mContext, bean.getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
        // 标签，最多取前4个福利
        List<ClassifyBean> list = new ArrayList<>();
        // At most 4 welfares are shown: a list of 6 gives its first 4 in order, a list of 3 gives
        // all 3; with no list the label layout is hidden.
        if (bean != null && bean.getWelfares() != null) {
            if (bean.getWelfares().size() > 4) {
                for (int i = 0; i < 4; i++) {
                    list.add(bean.getWelfares().get(i));
                }
            } else {
                list.addAll(bean.getWelfares());
            }
            holder.tagLayout.setLabels(list, new LabelsView.LabelTextProvider<ClassifyBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, ClassifyBean data) {
                    return data.getName();
                }
            });
            holder.tagLayout.setVisibility(View.VISIBLE);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
        // 发布者
        holder.tvName.setText(bean.getUser().getUserName());
        // 点赞数
        holder.tvLikes.setText(String.valueOf(bean.getLikeNum()));
        // Hearts are set with setCompoundDrawables, which draws with the drawable's own bounds,
        // unlike the WithIntrinsicBounds calls elsewhere.
        if (bean.getIsLike() == 1) {
            holder.tvLikes.setCompoundDrawables(CommonUtils.getDrawable(mContext, R.drawable.ic_heart_fill_red), null, null, null);
        } else {
            holder.tvLikes.setCompoundDrawables(CommonUtils.getDrawable(mContext, R.drawable.ic_heart_empty_gray), null, null, null);
        }
        // Same login gate as the bound rows, then a like by index.
        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    like(index, mItemList.get(index).getObject().getId());
                }
            }
        });
    }

    /**
     * 求租内容
     */
    private void showHouseNeed(ViewHolder holder, int index, BaseCityBean bean) {
        // 标题
        holder.tvTitle.setText(bean.getTitle());
        // 价格
        if (bean.getPriceMax() <= 0) {
            // Same open-ended price rule as showJobInfo, built by string concatenation rather than
            // by String.format.
            holder.tvPrice.setText("\u00a3" + bean.getPriceMin() + "以上");
        } else {
            holder.tvPrice.setText("\u00a3" + bean.getPriceMin() + " - \u00a3" + bean.getPriceMax());
        }
        // 标签
        List<ClassifyBean> lists = getHouseTagList(bean.getRoom(), bean.getHall(), bean.getRentLocation(), bean.getPersonCount());

        // Labels come from getHouseTagList: a room/hall label, then optional people and location
        // labels.
        holder.tagLayout.setLabels(lists, new LabelsView.LabelTextProvider<ClassifyBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, ClassifyBean data) {
                return data.getName();
            }
        });
        // 发布者
        holder.tvName.setText(bean.getUser().getUserName());
        GlideUtil.loadCircleImageWithPlaceholder(this.mContext, bean.getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
        // 点赞数
        holder.tvLikes.setText(String.valueOf(bean.getLikeNum()));
        // Red filled heart for isLike 1, grey empty heart otherwise.
        if (bean.getIsLike() == 1) {
            holder.tvLikes.setCompoundDrawables(CommonUtils.getDrawable(mContext, R.drawable.ic_heart_fill_red), null, null, null);
        } else {
            holder.tvLikes.setCompoundDrawables(CommonUtils.getDrawable(mContext, R.drawable.ic_heart_empty_gray), null, null, null);
        }
        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    like(index, mItemList.get(index).getObject().getId());
                }
            }
        });
    }

    /**
     * Builds up to three labels. The first is always present: room 2 and hall 1 give "2室1厅", room
     * 3 and hall 0 give "3室", and room 0 with hall 0 gives "0厅".
     */
    private List<ClassifyBean> getHouseTagList(int room, int hall, String location, int shareCount) {
        List<ClassifyBean> list = new ArrayList<>();
        ClassifyBean bean = new ClassifyBean();
        if (room > 0 && hall > 0) {
            bean.setName(String.format("%d室%d厅", room, hall));
        } else if (room > 0) {
            bean.setName(String.format("%d室", room));
        } else {
            bean.setName(String.format("%d厅", hall));
        }
        list.add(bean);
        // A share count of 0 or less adds no people label; otherwise people_num_template formats
        // the count.
        if (shareCount > 0) {
            ClassifyBean shareBean = new ClassifyBean();
            shareBean.setName(String.format(mContext.getResources().getString(R.string.people_num_template), shareCount));
            list.add(shareBean);
        }
        // An empty or null location adds nothing, so the list can hold just one label.
        if (!TextUtils.isEmpty(location)) {
            ClassifyBean locationBean = new ClassifyBean();
            locationBean.setName(location);
            list.add(locationBean);
        }
        return list;
    }

    /**
     * Lets another screen apply a like toggle made elsewhere: finds the row whose object id and
     * CityBean type both match and flips its state, with no server call.
     */
    public void updateLike(long id, int type) {
        // A null or empty list is a no-op.
        if (mItemList == null || mItemList.isEmpty()) {
            return;
        }

        int index = 0;
        for (CityBean bean : mItemList) {
            if (bean.getObject() == null) {
                continue;
            }
            // Both id and type must match, because different listing types can share an id.
            if (bean.getObject().getId() == id && type == bean.getType()) {
                // Unliking subtracts 1 with no floor: a count of 3 becomes 2 and the payload is
                // false; liking a count of 3 makes it 4 with payload true.
                if (bean.getObject().getIsLike() == 1) {
                    bean.getObject().setIsLike(0);
                    bean.getObject().setLikeNum(bean.getObject().getLikeNum() - 1);
                    // The Boolean payload routes the refresh to the partial bind, which only
                    // redraws the heart and count.
                    notifyItemChanged(index, false);
                } else {
                    bean.getObject().setIsLike(1);
                    bean.getObject().setLikeNum(bean.getObject().getLikeNum() + 1);
                    notifyItemChanged(index, true);
                }
                // Only the first match is updated.
                break;
            }
            index++;
        }

    }

    // 同城服务
    private void setUserInfo(CityRecyclerAdapter.ServiceHolder holder, DiscoveryUserBean bean) {
        // A null user leaves the avatar and name views as they were.
        if (bean != null) {
            GlideApp.with(holder.ivAvater).load(bean.getPortrait()).asAvatar().into(holder.ivAvater);
            holder.tvName.setText(bean.getUserName());
        }
    }

    /**
     * isLike 1 starts the animated liked drawable and records it in likeDrawable; any other value
     * shows the static unlike image. The count text is set in both cases, for example (tv, 0, 12)
     * shows the unlike image and "12".
     */
    private void setLikedInfo(TextView tv, int isLike, long likeNum) {
        if (isLike == 1) {
            // A new drawable is loaded for each liked row so that the animations do not share
            // state between rows.
            likeDrawable =
                    (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
            if (likeDrawable != null) {
                tv.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
                likeDrawable.start();
            }
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
        }
        tv.setText(String.valueOf(likeNum));
    }


    /**
     * The like path used by the row click handlers: checks login, sends the type-specific like
     * request, then updates the bean and refreshes the row through the payload bind.
     */
    private void like(int index, Long id) {
        // A logged-out user is sent to LoginActivity and no request is made.
        if (!ZaiUKApplication.isUserLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        BaseDetailsParam param = new BaseDetailsParam();
        String str = "";
        // The type is read from the bean itself, so the endpoint matches the row that was clicked.
        int type = mItemList.get(index).getType();
        switch (type) {
            case 1:
                // 同城服务
                param.setService_id(id);
                str = "localservice/like";
                break;
            case 2:
                // 房屋出租
                param.setHouseRentId(id);
                str = "houserent/like";
                break;
            case 3:
                // 房屋求租
                param.setHouseNeedId(id);
                str = "houseneed/like";
                break;
            case 4:
                // 停车位
                param.setParkId(id);
                str = "park/like";
                break;
            case 5:
                // 活动
                param.setActivityId(id);
                str = "activity/like";
                break;
            case 6:
                // 商家
                param.setBusinessId(id);
                str = "business/like";
                break;
            case 7:
                // 招聘
                param.setJobId(id);
                str = "job/like";
                break;
            case 8:
                // 车辆
                param.setSecondCarId(id);
                str = "secondcar/like";
                break;
            case 9:
                // 其他
                param.setOtherserviceId(id);
                str = "otherservice/like";
                break;
        }
        // The sign is set once the id field is filled, and before getPostMap builds the body from
        // param.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(str, CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // The toggle uses the bean state at response time, as in the other like overload.
                if (mItemList.get(index).getObject().getIsLike() == 1) {
                    mItemList.get(index).getObject().setIsLike(0);
                    // When the count is already 0, neither the count nor the row refresh happens
                    // here, although isLike has already been set to 0 on the bean.
                    if (mItemList.get(index).getObject().getLikeNum() > 0) {
                        mItemList.get(index).getObject().setLikeNum(mItemList.get(index).getObject().getLikeNum() - 1);
                        // Payload false tells the partial bind to show the unlike icon with the
                        // lowered count, for example 5 becoming 4.
                        notifyItemChanged(index, false);
                    }
                } else {
                    mItemList.get(index).getObject().setIsLike(1);
                    mItemList.get(index).getObject().setLikeNum(mItemList.get(index).getObject().getLikeNum() + 1);
                    // Payload true makes the partial bind start the liked animation and show the
                    // raised count.
                    notifyItemChanged(index, true);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure the flag is unchanged, so it still tells whether the user was trying
                // to like or to unlike.
                if (mItemList.get(index).getObject().getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * Like toggle for local-service rows that updates the given TextView directly and may show a
     * coupon returned by the server; the bean in mItemList is updated as well so that later binds
     * agree.
     */
    private void doLocalServiceLike(TextView tv, int position) {
        // The view is not clickable while the request is in flight, so repeated taps cannot send
        // overlapping toggles; both callbacks make it clickable again.
        tv.setClickable(false);
        BaseDetailsParam param = new BaseDetailsParam();
        param.setService_id(mItemList.get(position).getObject().getId());
        param.setSign(CommonUtils.getMapParams(param));
        // This uses the dedicated localServiceLike call instead of postData, because its result
        // type carries the coupon.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().localServiceLike(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<LocalServiceLikeResult>() {
            @Override
            public void onSucceed(LocalServiceLikeResult data) {
                // A coupon in the response opens a ReceiveCouponDialog whether the action was a
                // like or an unlike.
                if (data.getUserCoupon() != null) {
                    new ReceiveCouponDialog(mContext).show(data.getUserCoupon());
                }
                // Unliking swaps in the static unlike image and lowers the count but keeps it at 0
                // or more: 1 becomes 0, and 0 stays 0.
                if (mItemList.get(position).getObject().getIsLike() == 1) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
                    mItemList.get(position).getObject().setIsLike(0);
                    mItemList.get(position).getObject().setLikeNum(mItemList.get(position).getObject().getLikeNum() > 0 ? mItemList.get(position).getObject().getLikeNum() - 1 : 0);
                } else {
                    // Liking raises the count by 1 and plays a fresh animated liked drawable.
                    mItemList.get(position).getObject().setLikeNum(mItemList.get(position).getObject().getLikeNum() + 1);
                    AnimationDrawable drawable =
                            (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked,null);
                    if (drawable != null) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                    mItemList.get(position).getObject().setIsLike(1);
                    drawable.start();
                }
                // The count text is written last, from the updated bean, so the view shows the
                // same value as the model.
                tv.setClickable(true);
                tv.setText(String.valueOf(mItemList.get(position).getObject().getLikeNum()));
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure the state is left untouched and a generic operation_failed message is
                // shown.
                tv.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), mContext.getResources().getString(R.string.operation_failed));
            }
        }));
    }

    /**
     * 同城服务
     */
    static class ServiceHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvContent;
        TextView tvName;
        TextView tvAddress;
        ImageView ivAvater;
        TextView tvLike;

        /**
         * Looks up each view once by id so that binding does not search the layout again.
         */
        public ServiceHolder(View itemView) {
            super(itemView);
            this.ivImg = itemView.findViewById(R.id.item_img);
            this.tvTitle = itemView.findViewById(R.id.item_tv_title);
            this.tvContent = itemView.findViewById(R.id.item_tv_content);
            this.tvName = itemView.findViewById(R.id.item_tv_name);
            this.tvAddress = itemView.findViewById(R.id.item_tv_address);
            this.ivAvater = itemView.findViewById(R.id.item_iv_avatar);
            this.tvLike = itemView.findViewById(R.id.item_tv_like);
        }
    }

    /**
     * 房屋出租
     */
    static class HouseRentHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvCity;
        TextView tvLikes;
        TextView tvType;
        TextView tvPrice;
        ImageView ivImg;
        TextView tvAddress;
        TextView tvRoom;
        TextView tvHouseType;
        TextView tvRentDate;

        /**
         * The like control uses the item_cb_likes id here, while most other holders use
         * item_tv_like.
         */
        public HouseRentHolder(View itemView) {
            super(itemView);
            this.tvContent = itemView.findViewById(R.id.item_tv_content);
            this.tvCity = itemView.findViewById(R.id.item_tv_city);
            this.tvLikes = itemView.findViewById(R.id.item_cb_likes);
            this.tvType = itemView.findViewById(R.id.item_tv_type);
            this.tvPrice = itemView.findViewById(R.id.item_tv_price);
            this.ivImg = itemView.findViewById(R.id.item_img);
            this.tvAddress = itemView.findViewById(R.id.item_tv_address);
            this.tvRoom = itemView.findViewById(R.id.item_tv_room);
            this.tvHouseType = itemView.findViewById(R.id.item_tv_house_type);
            this.tvRentDate = itemView.findViewById(R.id.item_tv_rent_date);
        }
    }

    /**
     * 房屋求租
     */
    static class HouseNeedHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvLikes;
        TextView tvTitle;
        LabelsView tagLayout;
        TextView tvPrice;
        ImageView ivAvatar;
        TextView tvName;

        /**
         * The house-wanted holder has a label layout for tags in place of a cover image.
         */
        public HouseNeedHolder(View itemView) {
            super(itemView);
            this.tvContent = itemView.findViewById(R.id.item_tv_content);
            this.tvLikes = itemView.findViewById(R.id.item_cb_likes);
            this.tvTitle = itemView.findViewById(R.id.item_tv_title);
            this.tagLayout = itemView.findViewById(R.id.item_tag_layout);
            this.tvPrice = itemView.findViewById(R.id.item_tv_price);
            this.ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            this.tvName = itemView.findViewById(R.id.item_tv_name);
        }
    }


    /**
     * 停车位
     */
    static class ParkHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvCity;
        TextView tvLike;
        TextView tvSpace;

        /**
         * The parking holder stores title, price, city, like and space views, with a rounded cover
         * image.
         */
        public ParkHolder(View itemView) {
            super(itemView);
            this.ivImg = itemView.findViewById(R.id.item_img);
            this.tvTitle = itemView.findViewById(R.id.item_tv_title);
            this.tvPrice = itemView.findViewById(R.id.item_tv_price);
            this.tvCity = itemView.findViewById(R.id.item_tv_city);
            this.tvLike = itemView.findViewById(R.id.item_tv_like);
            this.tvSpace = itemView.findViewById(R.id.item_tv_space);
        }
    }


    /**
     * 商家
     */
    static class BusinessHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvName;
        TextView tvAddress;
        ImageView ivAvater;
        TextView tvLike;
        TextView tvTag;

        /**
         * The business holder stores the same views as the service holder plus a tag view.
         */
        public BusinessHolder(View itemView) {
            super(itemView);
            this.ivImg = itemView.findViewById(R.id.item_img);
            this.tvTitle = itemView.findViewById(R.id.item_tv_title);
            this.tvName = itemView.findViewById(R.id.item_tv_name);
            this.tvAddress = itemView.findViewById(R.id.item_tv_address);
            this.ivAvater = itemView.findViewById(R.id.item_iv_avatar);
            this.tvLike = itemView.findViewById(R.id.item_tv_like);
            this.tvTag = itemView.findViewById(R.id.item_tv_tag);
        }
    }

    /**
     * 活动
     */
    static class ActivityHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvContent;
        TextView tvName;
        TextView tvAddress;
        ImageView ivAvater;
        TextView tvLike;
        TextView tvPeople;

        /**
         * The activity holder adds a people-count view to the service holder fields.
         */
        public ActivityHolder(View itemView) {
            super(itemView);
            this.ivImg = itemView.findViewById(R.id.item_img);
            this.tvTitle = itemView.findViewById(R.id.item_tv_title);
            this.tvContent = itemView.findViewById(R.id.item_tv_content);
            this.tvName = itemView.findViewById(R.id.item_tv_name);
            this.tvAddress = itemView.findViewById(R.id.item_tv_address);
            this.ivAvater = itemView.findViewById(R.id.item_iv_avatar);
            this.tvLike = itemView.findViewById(R.id.item_tv_like);
            this.tvPeople = itemView.findViewById(R.id.item_tv_people);
        }

    }

    /**
     * 招聘
     */
    static class JobHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvLikes;
        TextView tvTitle;
        LabelsView tagLayout;
        TextView tvPrice;

        /**
         * The job holder has no image view; tags go in a LabelsView.
         */
        public JobHolder(View itemView) {
            super(itemView);
            this.tvContent = itemView.findViewById(R.id.item_tv_content);
            this.ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            this.tvName = itemView.findViewById(R.id.item_tv_name);
            this.tvLikes = itemView.findViewById(R.id.item_cb_likes);
            this.tvTitle = itemView.findViewById(R.id.item_tv_title);
            this.tagLayout = itemView.findViewById(R.id.item_tag_layout);
            this.tvPrice = itemView.findViewById(R.id.item_tv_price);
        }
    }

    /**
     * 车辆
     */
    static class CarHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvType;
        TextView tvLike;
        TextView tvMilage;
        TextView tvBrand;

        /**
         * The car holder holds the views for mileage, brand and type.
         */
        public CarHolder(View itemView) {
            super(itemView);
            this.ivImg = itemView.findViewById(R.id.item_img);
            this.tvTitle = itemView.findViewById(R.id.item_tv_title);
            this.tvPrice = itemView.findViewById(R.id.item_tv_price);
            this.tvType = itemView.findViewById(R.id.item_tv_type);
            this.tvLike = itemView.findViewById(R.id.item_tv_like);
            this.tvMilage = itemView.findViewById(R.id.item_tv_milage);
            this.tvBrand = itemView.findViewById(R.id.item_tv_brand);
        }
    }

    /**
     * 其他
     */
    static class OtherHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvName;
        TextView tvCity;
        ImageView ivAvater;
        TextView tvLike;

        /**
         * The other-service holder uses the city view to show the service area.
         */
        public OtherHolder(View itemView) {
            super(itemView);
            this.ivImg = itemView.findViewById(R.id.item_img);
            this.tvTitle = itemView.findViewById(R.id.item_tv_title);
            this.tvName = itemView.findViewById(R.id.item_tv_name);
            this.tvCity = itemView.findViewById(R.id.item_tv_city);
            this.ivAvater = itemView.findViewById(R.id.item_iv_avatar);
            this.tvLike = itemView.findViewById(R.id.item_tv_like);
        }
    }


    /**
     * Shared holder used by showJobInfo and showHouseNeed; the constructor's type argument decides
     * which optional views are looked up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvLikes;
        ImageView ivImage;
        TextView tvTitle;
        LabelsView tagLayout;
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            this.tvContent = itemView.findViewById(R.id.item_tv_content);
            this.ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            this.tvName = itemView.findViewById(R.id.item_tv_name);
            this.tvLikes = itemView.findViewById(R.id.item_cb_likes);
            // Type 0 looks up only the image, and any other type looks up the title, tag layout
            // and price, so the views for the other branch stay null.
            if (type == 0) {
                ivImage = itemView.findViewById(R.id.item_img);
            } else {
                tvTitle = itemView.findViewById(R.id.item_tv_title);
                tagLayout = itemView.findViewById(R.id.item_tag_layout);
                tvPrice = itemView.findViewById(R.id.item_tv_price);
            }
        }
    }
}
