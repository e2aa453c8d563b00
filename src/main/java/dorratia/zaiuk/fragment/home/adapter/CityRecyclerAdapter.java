/*
 * Fills a RecyclerView with city listings in which every row uses the one layout picked by the
 * adapter-wide type code. Codes 1 to 9 map to the local service, house rent, house need, park,
 * activity, business, job, second car and other-service endpoints. onCreateViewHolder inflates the
 * holder for that code. The two-argument onBindViewHolder sends each row to a per-category
 * set*Data method, which reads the BaseCityBean at that position and wires the like and row click
 * listeners. A like tap posts to the server and then flips isLike and likeNum in mItemList. like()
 * and updateLike() redraw through notifyItemChanged with a Boolean payload, which the
 * three-argument onBindViewHolder turns into an icon-and-count change only; doLocalServiceLike()
 * updates its TextView directly.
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
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.result.discovery.city.LocalServiceLikeResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.ReceiveCouponDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * mContext, mLayoutInflater, mItemList, mItem and mItemClickListener are not declared here and
 * come from BaseRecyclerAdapter; every bind and like path reads the row bean from mItemList by
 * adapter position.
 */
public class CityRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, BaseCityBean> {

	/**
	 * 当前数据类别
	 */
	private int dataType;

	/**
	 * type selects the holder class, layout, bind method and like endpoint for every row, so it
	 * must be one of 1 to 9 for onCreateViewHolder to return a holder.
	 */
	public CityRecyclerAdapter(Context context,
	                           int type, int dataType) {
		super(context);
		this.type = type;
		this.dataType = dataType;
	}

	/**
	 * Only showJobInfo and showHouseNeed bind this holder, and onCreateViewHolder never creates
	 * it; which views it looks up depends on the type passed in.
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
			tvContent = itemView.findViewById(R.id.item_tv_content);
			ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
			tvName = itemView.findViewById(R.id.item_tv_name);
			tvLikes = itemView.findViewById(R.id.item_cb_likes);

			// With ITEM_NO_PRICE only the image is looked up and tvTitle, tagLayout and tvPrice
			// stay null; any other value looks those up and leaves ivImage null, so callers must
			// match the type they pass.
			if (type == ITEM_NO_PRICE) {
				ivImage = itemView.findViewById(R.id.item_img);
			} else {
				tvTitle = itemView.findViewById(R.id.item_tv_title);
				tagLayout = itemView.findViewById(R.id.item_tag_layout);
				tvPrice = itemView.findViewById(R.id.item_tv_price);
			}
		}
	}

	/**
	 * Created for type 1 from the same content_recycler_city_service layout that BusinessHolder
	 * uses for type 6; the two holders read the same view ids but are bound by different methods.
	 */
	static class ServiceHolder extends RecyclerView.ViewHolder {
		RoundedImageView ivImg;
		TextView tvTitle;
		TextView tvName;
		TextView tvAddress;
		ImageView ivAvater;
		TextView tvLike;
		TextView tvTag;

		public ServiceHolder(View itemView) {
			super(itemView);
			ivImg = itemView.findViewById(R.id.item_img);
			tvTitle = itemView.findViewById(R.id.item_tv_title);
			tvName = itemView.findViewById(R.id.item_tv_name);
			tvAddress = itemView.findViewById(R.id.item_tv_address);
			ivAvater = itemView.findViewById(R.id.item_iv_avatar);
			tvLike = itemView.findViewById(R.id.item_tv_like);
			tvTag = itemView.findViewById(R.id.item_tv_tag);
		}
	}

	/**
	 * Created for type 2; the like view uses the item_cb_likes id, whereas most other holders use
	 * item_tv_like.
	 */
	static class HouseRentHolder extends RecyclerView.ViewHolder {
		TextView tvContent;
		TextView tvLikes;
		TextView tvTag;
		TextView tvPrice;
		ImageView ivImg;
		TextView tvAddress;
		TextView tvRoom;
		TextView tvHouseType;
		TextView tvRentDate;

		public HouseRentHolder(View inflate) {
			super(inflate);
			tvContent = inflate.findViewById(R.id.item_tv_content);
			tvLikes = inflate.findViewById(R.id.item_cb_likes);
			tvTag = inflate.findViewById(R.id.item_tv_tag);
			tvPrice = inflate.findViewById(R.id.item_tv_price);
			ivImg = inflate.findViewById(R.id.item_img);
			tvAddress = inflate.findViewById(R.id.item_tv_address);
			tvRoom = inflate.findViewById(R.id.item_tv_room);
			tvHouseType = inflate.findViewById(R.id.item_tv_house_type);
			tvRentDate = inflate.findViewById(R.id.item_tv_rent_date);
		}
	}

	/**
	 * Created for type 3; tvLocation is bound to the item_tv_address id.
	 */
	static class HouseNeedHolder extends RecyclerView.ViewHolder {
		TextView tvContent;
		TextView tvLikes;
		TextView tvTitle;
		TextView tvPrice;
		ImageView ivAvatar;
		TextView tvName;
		TextView tvTag;
		TextView tvLocation;
		TextView tvRoom;
		TextView tvHouseType;
		TextView tvPeople;
		TextView tvAttr;

		public HouseNeedHolder(View inflate) {
			super(inflate);
			tvContent = inflate.findViewById(R.id.item_tv_content);
			tvLikes = inflate.findViewById(R.id.item_cb_likes);
			tvTitle = inflate.findViewById(R.id.item_tv_title);
			tvPrice = inflate.findViewById(R.id.item_tv_price);
			ivAvatar = inflate.findViewById(R.id.item_iv_avatar);
			tvName = inflate.findViewById(R.id.item_tv_name);
			tvTag = inflate.findViewById(R.id.item_tv_tag);
			tvLocation = inflate.findViewById(R.id.item_tv_address);
			tvRoom = inflate.findViewById(R.id.item_tv_room);
			tvHouseType = inflate.findViewById(R.id.item_tv_house_type);
			tvPeople = inflate.findViewById(R.id.item_tv_people);
			tvAttr = inflate.findViewById(R.id.item_tv_attr);
		}
	}

	/**
	 * Created for type 4; it has no avatar or user name views, so setParkData shows city, space
	 * and price instead.
	 */
	static class ParkHolder extends RecyclerView.ViewHolder {
		RoundedImageView ivImg;
		TextView tvTitle;
		TextView tvPrice;
		TextView tvCity;
		TextView tvLike;
		TextView tvSpace;
		TextView tvType;

		public ParkHolder(View itemView) {
			super(itemView);
			ivImg = itemView.findViewById(R.id.item_img);
			tvTitle = itemView.findViewById(R.id.item_tv_title);
			tvPrice = itemView.findViewById(R.id.item_tv_price);
			tvCity = itemView.findViewById(R.id.item_tv_city);
			tvLike = itemView.findViewById(R.id.item_tv_like);
			tvSpace = itemView.findViewById(R.id.item_tv_space);
			tvType = itemView.findViewById(R.id.item_tv_type);
		}
	}

	/**
	 * Created for type 5; tvPeople and tvDate are filled from the bean's count and add time.
	 */
	static class ActivityHolder extends RecyclerView.ViewHolder {

		RoundedImageView ivImg;
		TextView tvTitle;
		TextView tvName;
		TextView tvAddress;
		ImageView ivAvater;
		TextView tvLike;
		TextView tvPeople;
		TextView tvDate;
		TextView tvTag;

		public ActivityHolder(View itemView) {
			super(itemView);
			ivImg = itemView.findViewById(R.id.item_img);
			tvTitle = itemView.findViewById(R.id.item_tv_title);
			tvName = itemView.findViewById(R.id.item_tv_name);
			tvAddress = itemView.findViewById(R.id.item_tv_address);
			ivAvater = itemView.findViewById(R.id.item_iv_avatar);
			tvLike = itemView.findViewById(R.id.item_tv_like);
			tvPeople = itemView.findViewById(R.id.item_tv_people);
			tvDate = itemView.findViewById(R.id.item_tv_date);
			tvTag = itemView.findViewById(R.id.item_tv_tag);
		}
	}

	/**
	 * Created for type 6 and inflated from the service layout, so every id looked up here must
	 * exist in that layout.
	 */
	static class BusinessHolder extends RecyclerView.ViewHolder {
		RoundedImageView ivImg;
		TextView tvTitle;
		TextView tvName;
		TextView tvAddress;
		ImageView ivAvater;
		TextView tvLike;
		TextView tvTag;

		public BusinessHolder(View itemView) {
			super(itemView);
			ivImg = itemView.findViewById(R.id.item_img);
			tvTitle = itemView.findViewById(R.id.item_tv_title);
			tvName = itemView.findViewById(R.id.item_tv_name);
			tvAddress = itemView.findViewById(R.id.item_tv_address);
			ivAvater = itemView.findViewById(R.id.item_iv_avatar);
			tvLike = itemView.findViewById(R.id.item_tv_like);
			tvTag = itemView.findViewById(R.id.item_tv_tag);
		}
	}

	/**
	 * Created for type 7; tagLayout holds the education and welfare labels built in setJobData.
	 */
	static class JobHolder extends RecyclerView.ViewHolder {
		TextView tvName;
		TextView tvLikes;
		TextView tvTitle;
		LabelsView tagLayout;
		TextView tvPrice;
		TextView tvAddress;
		TextView tvTag;

		public JobHolder(View inflate) {
			super(inflate);
			tvName = inflate.findViewById(R.id.item_tv_name);
			tvLikes = inflate.findViewById(R.id.item_cb_likes);
			tvTitle = inflate.findViewById(R.id.item_tv_title);
			tagLayout = inflate.findViewById(R.id.item_tag_layout);
			tvPrice = inflate.findViewById(R.id.item_tv_price);
			tvAddress = inflate.findViewById(R.id.item_tv_address);
			tvTag = inflate.findViewById(R.id.item_tv_tag);
		}
	}

	/**
	 * Created for type 8; tvMilage and tvBrand exist only in the car layout.
	 */
	static class CarHolder extends RecyclerView.ViewHolder {
		RoundedImageView ivImg;
		TextView tvTitle;
		TextView tvPrice;
		TextView tvType;
		TextView tvLike;
		TextView tvMilage;
		TextView tvBrand;

		public CarHolder(View itemView) {
			super(itemView);
			ivImg = itemView.findViewById(R.id.item_img);
			tvTitle = itemView.findViewById(R.id.item_tv_title);
			tvPrice = itemView.findViewById(R.id.item_tv_price);
			tvType = itemView.findViewById(R.id.item_tv_type);
			tvLike = itemView.findViewById(R.id.item_tv_like);
			tvMilage = itemView.findViewById(R.id.item_tv_milage);
			tvBrand = itemView.findViewById(R.id.item_tv_brand);
		}
	}

	/**
	 * Created for type 9; tvCity shows the service area and is hidden when that is empty.
	 */
	static class OtherHolder extends RecyclerView.ViewHolder {
		RoundedImageView ivImg;
		TextView tvTitle;
		TextView tvName;
		TextView tvCity;
		ImageView ivAvater;
		TextView tvLike;

		public OtherHolder(View itemView) {
			super(itemView);
			ivImg = itemView.findViewById(R.id.item_img);
			tvTitle = itemView.findViewById(R.id.item_tv_title);
			tvName = itemView.findViewById(R.id.item_tv_name);
			tvCity = itemView.findViewById(R.id.item_tv_city);
			ivAvater = itemView.findViewById(R.id.item_iv_avatar);
			tvLike = itemView.findViewById(R.id.item_tv_like);
		}
	}

	/**
	 * Set by the constructor and setDataType; onCreateViewHolder, both onBindViewHolder overloads
	 * and like() all switch on it, so all rows share one category.
	 */
	private int type;
	/**
	 * Compared only in the ViewHolder constructor, where 0 means an image row and any other value
	 * means a title, tags and price row.
	 */
	private static final int ITEM_NO_PRICE = 0;
	private static final int ITEM_HAS_PRICE = 1;

	/**
	 * Every position reports the same view type, so the RecyclerView pools and reuses only holders
	 * built for the current type.
	 */
	@Override
	public int getItemViewType(int position) {
		return type;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Cases 1 and 6 inflate the same service layout but wrap it in different holder classes,
		// because setLocalServiceData and setBusinessData read different bean fields.
		switch (type) {
			case 2:
				return new HouseRentHolder(mLayoutInflater.inflate(R.layout.content_recycler_city_house_rent, parent, false));
			case 3:
				return new HouseNeedHolder(mLayoutInflater.inflate(R.layout.content_recycler_city_house_need, parent, false));
			case 7:
				return new JobHolder(mLayoutInflater.inflate(R.layout.content_recycler_city_job, parent, false));
			case 4:
				return new ParkHolder(mLayoutInflater.inflate(R.layout.content_recycler_city_park, parent, false));
			case 5:
				return new ActivityHolder(mLayoutInflater.inflate(R.layout.content_recycler_city_activity, parent, false));
			case 6:
				return new BusinessHolder(mLayoutInflater.inflate(R.layout.content_recycler_city_service, parent, false));
			case 8:
				return new CarHolder(mLayoutInflater.inflate(R.layout.content_recycler_city_car, parent, false));
			case 9:
				return new OtherHolder(mLayoutInflater.inflate(R.layout.content_recycler_city_other, parent, false));
			case 1:
				return new ServiceHolder(mLayoutInflater.inflate(R.layout.content_recycler_city_service, parent, false));
		}
		// A type outside 1 to 9 reaches this line and yields no holder.
		return null;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
		// A non-empty payload comes from notifyItemChanged(position, Boolean) in like() or
		// updateLike(), so only the like icon and count are redrawn and images are not reloaded.
		if (payloads != null && !payloads.isEmpty()) {
			// Only the first payload is read; if the RecyclerView merges several pending changes,
			// the earliest one decides the icon, while the count comes from the bean's current
			// likeNum.
			Boolean isLiked = (Boolean) payloads.get(0);
			if (isLiked) {
				// A liked payload loads the R.drawable.liked AnimationDrawable and starts it after
				// attaching it, so the icon plays an animation rather than showing a static image.
				AnimationDrawable animation = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
				switch (type) {
					case 2:
						// The guard skips a holder whose class does not match the current type,
						// for example one created before setDataType changed the type, instead of
						// failing on the cast.
						if (!(holder instanceof HouseRentHolder)) {
							break;
						}
						HouseRentHolder holderRent = (HouseRentHolder) holder;
						holderRent.tvLikes.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
						animation.start();
						holderRent.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 3:
						if (!(holder instanceof HouseNeedHolder)) {
							break;
						}
						HouseNeedHolder holderNeed = (HouseNeedHolder) holder;
						holderNeed.tvLikes.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
						animation.start();
						holderNeed.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 1:
						if (!(holder instanceof ServiceHolder)) {
							break;
						}
						ServiceHolder holderService = (ServiceHolder) holder;
						holderService.tvLike.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
						animation.start();
						holderService.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 7:
						if (!(holder instanceof JobHolder)) {
							break;
						}
						JobHolder jobHolder = (JobHolder) holder;
						jobHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
						animation.start();
						jobHolder.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 4:
						if (!(holder instanceof ParkHolder)) {
							break;
						}
						ParkHolder parkHolder = (ParkHolder) holder;
						parkHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
						animation.start();
						parkHolder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 5:
						if (!(holder instanceof ActivityHolder)) {
							break;
						}
						ActivityHolder activityHolder = (ActivityHolder) holder;
						activityHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
						animation.start();
						activityHolder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 6:
						if (!(holder instanceof BusinessHolder)) {
							break;
						}
						BusinessHolder businessHolder = (BusinessHolder) holder;
						businessHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
						animation.start();
						businessHolder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 8:
						if (!(holder instanceof CarHolder)) {
							break;
						}
						CarHolder carHolder = (CarHolder) holder;
						carHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
						animation.start();
						carHolder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 9:
						if (!(holder instanceof OtherHolder)) {
							break;
						}
						OtherHolder otherHolder = (OtherHolder) holder;
						otherHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
						animation.start();
						otherHolder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
				}
			} else {
				// An unliked payload shows the static R.mipmap.unlike image with no animation; the
				// count text is set the same way as in the liked branch.
				switch (type) {
					case 2:
						if (!(holder instanceof HouseRentHolder)) {
							break;
						}
						HouseRentHolder holderRent = (HouseRentHolder) holder;
						holderRent.tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
						holderRent.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 3:
						if (!(holder instanceof HouseNeedHolder)) {
							break;
						}
						HouseNeedHolder holderNeed = (HouseNeedHolder) holder;
						holderNeed.tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
						holderNeed.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 1:
						if (!(holder instanceof ServiceHolder)) {
							break;
						}
						ServiceHolder holderService = (ServiceHolder) holder;
						holderService.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
						holderService.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 7:
						if (!(holder instanceof JobHolder)) {
							break;
						}
						JobHolder jobHolder = (JobHolder) holder;
						jobHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
						jobHolder.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 4:
						if (!(holder instanceof ParkHolder)) {
							break;
						}
						ParkHolder parkHolder = (ParkHolder) holder;
						parkHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
						parkHolder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 5:
						if (!(holder instanceof ActivityHolder)) {
							break;
						}
						ActivityHolder activityHolder = (ActivityHolder) holder;
						activityHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
						activityHolder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 6:
						if (!(holder instanceof BusinessHolder)) {
							break;
						}
						BusinessHolder businessHolder = (BusinessHolder) holder;
						businessHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
						businessHolder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 8:
						if (!(holder instanceof CarHolder)) {
							break;
						}
						CarHolder carHolder = (CarHolder) holder;
						carHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
						carHolder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
					case 9:
						if (!(holder instanceof OtherHolder)) {
							break;
						}
						OtherHolder otherHolder = (OtherHolder) holder;
						otherHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
						otherHolder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
						break;
				}
			}
		} else {
			// An empty payload list means a full rebind through the two-argument overload.
			onBindViewHolder(holder, position);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Each case pairs an instanceof check with its set*Data method; a mismatched holder is
		// left unbound rather than cast.
		switch (type) {
			case 2:
				if (!(holder instanceof HouseRentHolder)) {
					break;
				}
				setHouseRentData((HouseRentHolder) holder, position);
				break;
			case 3:
				if (!(holder instanceof HouseNeedHolder)) {
					break;
				}
				setHouseNeedData((HouseNeedHolder) holder, position);
				break;
			case 1:
				if (!(holder instanceof ServiceHolder)) {
					break;
				}
				setLocalServiceData((ServiceHolder) holder, position);
				break;
			case 7:
				if (!(holder instanceof JobHolder)) {
					break;
				}
				setJobData((JobHolder) holder, position);
				break;
			case 4:
				if (!(holder instanceof ParkHolder)) {
					break;
				}
				setParkData((ParkHolder) holder, position);
				break;
			case 5:
				if (!(holder instanceof ActivityHolder)) {
					break;
				}
				setActivityData((ActivityHolder) holder, position);
				break;
			case 6:
				if (!(holder instanceof BusinessHolder)) {
					break;
				}
				setBusinessData((BusinessHolder) holder, position);
				break;
			case 8:
				if (!(holder instanceof CarHolder)) {
					break;
				}
				setCarData((CarHolder) holder, position);
				break;
			case 9:
				if (!(holder instanceof OtherHolder)) {
					break;
				}
				setOtherData((OtherHolder) holder, position);
				break;
		}
	}

	private void setLocalServiceData(ServiceHolder holder, int position) {
		// mItem is a shared field that each bind overwrites, so the click listeners below read
		// mItemList.get(position) at click time rather than capturing mItem.
		mItem = mItemList.get(position);
		if (mItem != null) {
			GlideApp.with(holder.ivImg)
					.load(mItem.getPreviewPicUrl())
					.imageLoading()
					.into(holder.ivImg);
			// Empty or null strings become "" so a recycled row never keeps text from a previous
			// item.
			holder.tvTitle.setText(TextUtils.isEmpty(mItem.getTitle()) ? "" : mItem.getTitle());

			holder.tvTag.setText(TextUtils.isEmpty(mItem.getClassifyName()) ? "" : mItem.getClassifyName());
			holder.tvAddress.setText(TextUtils.isEmpty(mItem.getServiceArea()) ? "" : mItem.getServiceArea());

			setUserInfo(holder, mItem.getUser());
			// The list shows the bean's stored isLike and likeNum; doLocalServiceLike changes both
			// after a successful request.
			setLikedInfo(holder.tvLike, mItem.getIsLike(), mItem.getLikeNum());
			// Local service likes go through doLocalServiceLike, which also handles a coupon
			// returned by the server, rather than through like().
			holder.tvLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doLocalServiceLike(holder.tvLike, position);
				}
			});

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(mItemList.get(position), position);
					}
				}
			});
		}
	}

	private void setHouseRentData(HouseRentHolder holder, int position) {
		mItem = mItemList.get(position);
		if (mItem != null) {
			GlideApp.with(holder.ivImg)
					.load(mItem.getPreviewPicUrl())
					.imageLoading()
					.into(holder.ivImg);
			holder.tvContent.setText(mItem.getTitle());

			holder.tvTag.setText(mItem.getType());
			// A priceType of 1 gives the month unit "月"; any other value, including 0, gives the
			// day unit "日", and both are passed with the price into the eur_d_per_s format string.
			String priceUnit = (mItem.getPriceType() == 1 ? "月" : "日");
			holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d_per_s),
					mItem.getPrice(), priceUnit));

			// getRoom always formats room and hall, so the text is non-empty whenever it is
			// called.
			String room = getRoom(mItem.getRoom(), mItem.getHall(), mItem.getKitchen(), mItem.getToilet());
			if (TextUtils.isEmpty(room)) {
				holder.tvRoom.setVisibility(View.GONE);
			} else {
				holder.tvRoom.setVisibility(View.VISIBLE);
				holder.tvRoom.setText(room);
			}

			// The type name is shown beside the room text only when present, and the view is
			// hidden otherwise.
			if (TextUtils.isEmpty(mItem.getTypeName())) {
				holder.tvHouseType.setVisibility(View.GONE);
			} else {
				holder.tvHouseType.setText(mItem.getTypeName());
				holder.tvHouseType.setVisibility(View.VISIBLE);
			}
			holder.tvRentDate.setText(mItem.getShortTime());
			holder.tvAddress.setText(mItem.getRentLocation());
			setLikedInfo(holder.tvLikes, mItem.getIsLike(), mItem.getLikeNum());

			holder.tvLikes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a visit token the tap opens LoginActivity and sends no request;
					// like() additionally checks isUserLogin before posting.
					if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
						Intent intent = new Intent();
						intent.setClass(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					} else {
						like(position, mItemList.get(position).getId());
					}
				}
			});

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(mItemList.get(position), position);
					}
				}
			});
		}
	}

	private void setHouseNeedData(HouseNeedHolder holder, int position) {
		mItem = mItemList.get(position);
		if (mItem == null) {
			return;
		}

		holder.tvTitle.setText(mItem.getTitle());
		// A max of 0 or less means open-ended: min 800.0 with max 0 shows "£800以上", while max
		// 1200.0 shows "£800 - £1200"; %.0f requires the getters to return floating values.
		if (mItem.getPriceMax() <= 0) {
			holder.tvPrice.setText(String.format("£%.0f以上", mItem.getPriceMin()));
		} else {
			holder.tvPrice.setText(String.format("£%.0f - £%.0f", mItem.getPriceMin(), mItem.getPriceMax()));
		}

		holder.tvLocation.setText(mItem.getRentLocation());
		holder.tvTag.setText(mItem.getTypeName());
		String room = getRoom(mItem.getRoom(), mItem.getHall(), mItem.getKitchen(), mItem.getToilet());
		if (TextUtils.isEmpty(room)) {
			holder.tvRoom.setVisibility(View.GONE);
		} else {
			holder.tvRoom.setVisibility(View.VISIBLE);
			holder.tvRoom.setText(room);
		}
		if (TextUtils.isEmpty(mItem.getTypeName())) {
			holder.tvHouseType.setVisibility(View.GONE);
		} else {
			holder.tvHouseType.setText(mItem.getTypeName());
			holder.tvHouseType.setVisibility(View.VISIBLE);
		}
		// %d needs an integer count: 2 people give "2人".
		holder.tvPeople.setText(String.format("%d人", mItem.getPersonCount()));
		// A null state shows "私人" without changing visibility, 1 shows "中介", and any other value
		// falls back to "私人".
		if (mItem.getState() == null) {
			holder.tvAttr.setText("私人");
		} else {
			holder.tvAttr.setVisibility(View.VISIBLE);
			holder.tvAttr.setText(mItem.getState() == 1 ? "中介" : "私人");
		}

		// Without a user the default avatar is loaded and the name is cleared, so a recycled row
		// drops the previous poster.
		if (mItem.getUser() != null) {
			GlideApp.with(holder.ivAvatar)
					.load(mItem.getUser().getPortrait())
					.asAvatar()
					.into(holder.ivAvatar);
			holder.tvName.setText(mItem.getUser().getUserName());
		} else {
			GlideApp.with(holder.ivAvatar)
					.load(R.mipmap.img_def_avatar)
					.asAvatar()
					.into(holder.ivAvatar);
			holder.tvName.setText("");
		}
		setLikedInfo(holder.tvLikes, mItem.getIsLike(), mItem.getLikeNum());

		holder.tvLikes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
					Intent intent = new Intent();
					intent.setClass(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else {
					like(position, mItemList.get(position).getId());
				}
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(mItemList.get(position), position);
				}
			}
		});
	}

	private void setParkData(ParkHolder holder, int position) {
		mItem = mItemList.get(position);
		if (mItem == null) {
			return;
		}

		mItem = mItemList.get(position);
		GlideApp.with(holder.ivImg)
				.load(mItem.getPreviewPicUrl())
				.imageLoading()
				.into(holder.ivImg);
		holder.tvTitle.setText(TextUtils.isEmpty(mItem.getTitle()) ? "" : mItem.getTitle());

		// The city view is hidden when empty and made visible again otherwise, because a recycled
		// holder may arrive hidden.
		if (TextUtils.isEmpty(mItem.getCity())) {
			holder.tvCity.setVisibility(View.GONE);
		} else {
			holder.tvCity.setVisibility(View.VISIBLE);
			holder.tvCity.setText(mItem.getCity());
		}

		// The park size is passed to the space_f format string; the price and unit below follow
		// the same month/day rule as house rent.
		holder.tvSpace.setText(String.format(mContext.getResources().getString(R.string.space_f),
				mItem.getParkSize()));
		String priceUnit = (mItem.getPriceType() == 1 ? "月" : "日");
		holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d_per_s),
				mItem.getPrice(), priceUnit));

		// Only the string "1" gives "地下" (underground); every other value, including null, shows
		// "露天" (open-air).
		if ("1".equals(mItem.getType())) {
			holder.tvType.setText("地下");
		} else {
			holder.tvType.setText("露天");
		}
		setLikedInfo(holder.tvLike, mItem.getIsLike(), mItem.getLikeNum());

		holder.tvLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No token check here; like() itself opens LoginActivity when isUserLogin() is
				// false.
				like(position, mItemList.get(position).getId());
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(mItemList.get(position), position);
				}
			}
		});
	}

	private void setBusinessData(BusinessHolder holder, int position) {
		mItem = mItemList.get(position);
		if (mItem != null) {
			GlideApp.with(holder.ivImg)
					.load(mItem.getPreviewPicUrl())
					.imageLoading()
					.into(holder.ivImg);
			holder.tvTitle.setText(TextUtils.isEmpty(mItem.getTitle()) ? "" : mItem.getTitle());

			// For business rows the tag shows the bean's type string, and the address comes from
			// getBusinessArea.
			holder.tvTag.setText(TextUtils.isEmpty(mItem.getType()) ? "" : mItem.getType());
			holder.tvAddress.setText(TextUtils.isEmpty(mItem.getBusinessArea()) ? "" : mItem.getBusinessArea());

			if (mItem.getUser() != null) {
				GlideApp.with(holder.ivAvater)
						.load(mItem.getUser().getPortrait())
						.asAvatar()
						.into(holder.ivAvater);
				holder.tvName.setText(mItem.getUser().getUserName());
			} else {
				GlideApp.with(holder.ivAvater)
						.load(R.mipmap.img_def_avatar)
						.asAvatar()
						.into(holder.ivAvater);
				holder.tvName.setText("");
			}
			setLikedInfo(holder.tvLike, mItem.getIsLike(), mItem.getLikeNum());

			holder.tvLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					like(position, mItemList.get(position).getId());
				}
			});

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(mItemList.get(position), position);
					}
				}
			});
		}
	}

	private void setActivityData(ActivityHolder holder, int position) {
		mItem = mItemList.get(position);
		if (mItem != null) {
			GlideApp.with(holder.ivImg)
					.load(mItem.getPreviewPicUrl())
					.imageLoading()
					.into(holder.ivImg);
			holder.tvTitle.setText(TextUtils.isEmpty(mItem.getTitle()) ? "" : mItem.getTitle());

			holder.tvAddress.setText(TextUtils.isEmpty(mItem.getActivityArea()) ? "" : mItem.getActivityArea());
			// %d with getCount: a count of 15 shows "15人".
			holder.tvPeople.setText(String.format("%d人", mItem.getCount()));

			// The add time is formatted by CommonUtils.stampToDate with the "yyyy-MM-dd" pattern.
			holder.tvDate.setText(CommonUtils.stampToDate(mItem.getAddTime(), "yyyy-MM-dd"));

			holder.tvTag.setText(mItem.getType());

			if (mItem.getUser() != null) {
				GlideApp.with(holder.ivAvater)
						.load(mItem.getUser().getPortrait())
						.asAvatar()
						.into(holder.ivAvater);
				holder.tvName.setText(mItem.getUser().getUserName());
			} else {
				GlideApp.with(holder.ivAvater)
						.load(R.mipmap.img_def_avatar)
						.asAvatar()
						.into(holder.ivAvater);
				holder.tvName.setText("");
			}
			setLikedInfo(holder.tvLike, mItem.getIsLike(), mItem.getLikeNum());

			holder.tvLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					like(position, mItemList.get(position).getId());
				}
			});

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(mItemList.get(position), position);
					}
				}
			});
		}
	}

	private void setJobData(JobHolder holder, int position) {
		mItem = mItemList.get(position);
		if (mItem == null) {
			return;
		}

		// Job rows show getPosition as the title and getName in tvName, unlike the other
		// categories, which use getTitle.
		holder.tvTitle.setText(mItem.getPosition());
		// Same open-ended rule as the house-need price: min 2000.0 with max 0 gives "£2000以上",
		// otherwise a range with a trailing space.
		if (mItem.getMax() <= 0) {
			holder.tvPrice.setText(String.format("£%.0f以上", mItem.getMin()));
		} else {
			holder.tvPrice.setText(String.format("£%.0f - £%.0f ", mItem.getMin(), mItem.getMax()));
		}

		holder.tvTag.setText(mItem.getType());
		holder.tvAddress.setText(mItem.getCity());

		// The education label, if any, comes first, followed by every welfare entry, so with one
		// line allowed the welfare labels are the ones pushed out first.
		List<ClassifyBean> list = new ArrayList<>();
		ClassifyBean educationBean;
		if (!TextUtils.isEmpty(mItem.getEducational())) {
			educationBean = new ClassifyBean();
			educationBean.setName(mItem.getEducational());
			list.add(educationBean);
		}

		if (mItem.getWelfares() != null) {
			list.addAll(mItem.getWelfares());
		}

		// 只允许显示1行标签
		holder.tagLayout.setMaxLines(1);
		// The provider maps each ClassifyBean to its name; the position parameter here is the
		// label index, not the adapter position.
		holder.tagLayout.setLabels(list, new LabelsView.LabelTextProvider<ClassifyBean>() {
			@Override
			public CharSequence getLabelText(TextView label, int position, ClassifyBean data) {
				return data.getName();
			}
		});
		holder.tvName.setText(mItem.getName());
		setLikedInfo(holder.tvLikes, mItem.getIsLike(), mItem.getLikeNum());

		holder.tvLikes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
					Intent intent = new Intent();
					intent.setClass(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else {
					like(position, mItemList.get(position).getId());
				}
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(mItemList.get(position), position);
				}
			}
		});
	}

	private void setCarData(CarHolder holder, int position) {
		mItem = mItemList.get(position);
		if (mItem == null) {
			return;
		}

		mItem = mItemList.get(position);
		GlideApp.with(holder.ivImg)
				.load(mItem.getPreviewPicUrl())
				.imageLoading()
				.into(holder.ivImg);
		holder.tvTitle.setText(TextUtils.isEmpty(mItem.getTitle()) ? "" : mItem.getTitle());

		holder.tvType.setText(TextUtils.isEmpty(mItem.getType()) ? "" : mItem.getType());
		// %d requires an integer km value: 12000 shows "12000公里".
		holder.tvMilage.setText(String.format("%d公里", mItem.getKm()));

		// The sale price is rounded to whole units by %.0f, with the currency sign after the
		// number: 5999.6 shows "6000￡".
		holder.tvPrice.setText(String.format("%.0f￡", mItem.getSalePrice()));
		holder.tvBrand.setText(mItem.getBrand());
		setLikedInfo(holder.tvLike, mItem.getIsLike(), mItem.getLikeNum());

		holder.tvLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				like(position, mItemList.get(position).getId());
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(mItemList.get(position), position);
				}
			}
		});
	}

	private void setOtherData(OtherHolder holder, int position) {
		mItem = mItemList.get(position);
		if (mItem != null) {
			GlideApp.with(holder.ivImg)
					.load(mItem.getPreviewPicUrl())
					.imageLoading()
					.into(holder.ivImg);
			holder.tvTitle.setText(TextUtils.isEmpty(mItem.getTitle()) ? "" : mItem.getTitle());

			// The service area fills tvCity for other-service rows and hides it when empty.
			if (TextUtils.isEmpty(mItem.getServiceArea())) {
				holder.tvCity.setVisibility(View.GONE);
			} else {
				holder.tvCity.setText(mItem.getServiceArea());
				holder.tvCity.setVisibility(View.VISIBLE);
			}

			if (mItem.getUser() != null) {
				GlideApp.with(holder.ivAvater)
						.load(mItem.getUser().getPortrait())
						.asAvatar()
						.into(holder.ivAvater);
				holder.tvName.setText(mItem.getUser().getUserName());
			} else {
				GlideApp.with(holder.ivAvater)
						.load(R.mipmap.img_def_avatar)
						.asAvatar()
						.into(holder.ivAvater);
				holder.tvName.setText("");
			}
			setLikedInfo(holder.tvLike, mItem.getIsLike(), mItem.getLikeNum());

			holder.tvLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					like(position, mItemList.get(position).getId());
				}
			});

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(mItemList.get(position), position);
					}
				}
			});
		}
	}

	/**
	 * This only swaps the codes and posts no change; the caller must reset or refresh the list so
	 * rows are rebuilt with the new type.
	 */
	public void setDataType(int dataType, int type) {
		this.dataType = dataType;
		this.type = type;
	}

	/**
	 * Requires a ViewHolder built with a non-ITEM_NO_PRICE type, because tvTitle, tagLayout and
	 * tvPrice are written, and a bean whose getUser() is non-null.
	 */
	private void showJobInfo(ViewHolder holder, int position, BaseCityBean bean) {
		holder.tvTitle.setText(bean.getPosition());
		holder.tvContent.setText(bean.getName());
		// String concatenation keeps the decimal part that %.0f drops elsewhere, so a min of 800.0
		// shows "£800.0以上".
		if (bean.getMax() <= 0) {
			holder.tvPrice.setText("£" + bean.getMin() + "以上");
		} else {
			holder.tvPrice.setText("£" + bean.getMin() + " - £" + bean.getMax());
		}
		GlideUtil.loadCircleImageWithPlaceholder(mContext, bean.getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
		List<ClassifyBean> list = new ArrayList<>();
		if (!TextUtils.isEmpty(bean.getEducational())) {
			ClassifyBean educationBean = new ClassifyBean();
			educationBean.setName(bean.getEducational());
			list.add(educationBean);
		}
		if (bean.getWelfares() != null) {
			list.addAll(bean.getWelfares());
		}
		holder.tagLayout.setLabels(list, new LabelsView.LabelTextProvider<ClassifyBean>() {
			@Override
			public CharSequence getLabelText(TextView label, int position, ClassifyBean data) {
				return data.getName();
			}
		});
		holder.tvName.setText(bean.getUser().getUserName());
		// Only isLike == 1 shows the filled heart; setCompoundDrawables relies on bounds already
		// set on the drawable returned by CommonUtils.getDrawable.
		if (bean.getIsLike() == 1) {
			holder.tvLikes.setCompoundDrawables(CommonUtils.getDrawable(mContext, R.drawable.ic_heart_fill_red), null, null, null);
		} else {
			holder.tvLikes.setCompoundDrawables(CommonUtils.getDrawable(mContext, R.drawable.ic_heart_empty_gray), null, null, null);
		}
		holder.tvLikes.setText(String.valueOf(bean.getLikeNum()));
		holder.tvLikes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
					Intent intent = new Intent();
					intent.setClass(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else {
					like(position, mItemList.get(position).getId());
				}
			}
		});
	}

	/**
	 * Tags come from getHouseTagList instead of education and welfares; like showJobInfo, this
	 * needs a non-null user and a holder with price views.
	 */
	private void showHouseNeed(ViewHolder holder, int position, BaseCityBean bean) {
		holder.tvTitle.setText(bean.getTitle());
		if (bean.getPriceMax() <= 0) {
			holder.tvPrice.setText("£" + bean.getPriceMin() + "以上");
		} else {
			holder.tvPrice.setText("£" + bean.getPriceMin() + " - £" + bean.getPriceMax());
		}
		holder.tagLayout.setLabels(getHouseTagList(bean.getRoom(), bean.getHall(), bean.getRentLocation(),
				bean.getPersonCount()), new LabelsView.LabelTextProvider<ClassifyBean>() {
			@Override
			public CharSequence getLabelText(TextView label, int position, ClassifyBean data) {
				return data.getName();
			}
		});
		holder.tvName.setText(bean.getUser().getUserName());
		GlideUtil.loadCircleImageWithPlaceholder(mContext, bean.getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
		if (bean.getIsLike() == 1) {
			holder.tvLikes.setCompoundDrawables(CommonUtils.getDrawable(mContext, R.drawable.ic_heart_fill_red), null, null, null);
		} else {
			holder.tvLikes.setCompoundDrawables(CommonUtils.getDrawable(mContext, R.drawable.ic_heart_empty_gray), null, null, null);
		}
		holder.tvLikes.setText(String.valueOf(bean.getLikeNum()));
		holder.tvLikes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
					Intent intent = new Intent();
					intent.setClass(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else {
					like(position, mItemList.get(position).getId());
				}
			}
		});
	}

	/**
	 * Builds the house labels in a fixed order: room and hall first, then people count, then
	 * location, omitting the last two when absent.
	 */
	private List<ClassifyBean> getHouseTagList(int room, int hall, String rentLocation, int personCount) {
		List<ClassifyBean> list = new ArrayList<>();
		ClassifyBean bean = new ClassifyBean();
		// room 2 and hall 1 give "2室1厅", room 3 and hall 0 give "3室", and room 0 with hall 0 gives
		// "0厅", so one label is always present.
		if (room > 0 && hall > 0) {
			bean.setName(String.format("%d室%d厅", room, hall));
		} else if (room > 0) {
			bean.setName(String.format("%d室", room));
		} else {
			bean.setName(String.format("%d厅", hall));
		}
		list.add(bean);
		// The count is inserted into the people_num_template resource only when positive; a count
		// of 0 adds no label.
		if (personCount > 0) {
			ClassifyBean peopleBean = new ClassifyBean();
			peopleBean.setName(String.format(mContext.getResources().getString(R.string.people_num_template),
					personCount));
			list.add(peopleBean);
		}
		if (!TextUtils.isEmpty(rentLocation)) {
			ClassifyBean locationBean = new ClassifyBean();
			locationBean.setName(rentLocation);
			list.add(locationBean);
		}
		return list;
	}

	/**
	 * Only room and hall enter the text, so room 3 and hall 1 give "3室1厅"; the kitchen and toilet
	 * arguments do not change the result.
	 */
	private String getRoom(int room, int hall, int kitchen, int toilet) {
		return String.format("%d室%d厅", room, hall);
	}

	/**
	 * Posts a like toggle for the item at position; the same endpoint handles both like and
	 * unlike, and the local state flips only after the server reports success.
	 */
	private void like(int position, Long id) {
		// isUserLogin() is checked here even when the caller already checked the visit token, so
		// rows that call like() directly still require login.
		if (!ZaiUKApplication.isUserLogin()) {
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
			return;
		}

		String baseUrl = "";
		BaseDetailsParam param = new BaseDetailsParam();
		// Each type sets a different id field on the param and picks the endpoint path passed to
		// postData.
		switch (type) {
			case 2:
				param.setHouseRentId(id);
				baseUrl = "houserent/like";
				break;
			case 3:
				param.setHouseNeedId(id);
				baseUrl = "houseneed/like";
				break;
			case 1:
				param.setService_id(id);
				baseUrl = "localservice/like";
				break;
			case 7:
				param.setJobId(id);
				baseUrl = "job/like";
				break;
			case 4:
				param.setParkId(id);
				baseUrl = "park/like";
				break;
			case 5:
				param.setActivityId(id);
				baseUrl = "activity/like";
				break;
			case 6:
				param.setBusinessId(id);
				baseUrl = "business/like";
				break;
			case 8:
				param.setSecondCarId(id);
				baseUrl = "secondcar/like";
				break;
			case 9:
				param.setOtherserviceId(id);
				baseUrl = "otherservice/like";
				break;
		}

		// The signature is computed from the filled param and then stored in it, so the id must be
		// set before this line for getPostMap to send a matching sign.
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(baseUrl, CommonUtils.getPostMap(param)),
				new ApiObserver(new ApiObserver.RequestCallback() {
			@Override
			public void onSucceed(Object data) {
				// 操作成功后更新 点赞数AndISLiked
				if (mItemList.get(position).getIsLike() == 1) {
					mItemList.get(position).setIsLike(0);
					// Unliking lowers the count and posts the false payload only when the count is
					// above 0; at 0 the flag flips without a redraw.
					if (mItemList.get(position).getLikeNum() > 0) {
						mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum() - 1);
						notifyItemChanged(position, false);
					}
				} else {
					mItemList.get(position).setIsLike(1);
					mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum() + 1);
					// Liking always adds one and posts the true payload, which plays the liked
					// animation in the payload bind.
					notifyItemChanged(position, true);
				}
			}

			@Override
			public void onFailed(Throwable e, int code) {
				// isLike has not changed yet on failure, so a liked item reports that unliking
				// failed ("取消点赞失败") and an unliked one that liking failed ("点赞失败").
				if (mItemList.get(position).getIsLike() == 1) {
					CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
				} else {
					CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
				}
			}
		}));
	}

	/**
	 * A null user loads the default avatar and clears the name, so recycled service rows do not
	 * keep the previous poster.
	 */
	private void setUserInfo(ServiceHolder holder, DiscoveryUserBean userBean) {
		if (userBean != null) {
			GlideApp.with(holder.ivAvater)
					.load(userBean.getPortrait())
					.asAvatar()
					.into(holder.ivAvater);

			holder.tvName.setText(userBean.getUserName());
		} else {
			GlideApp.with(holder.ivAvater)
					.load(R.mipmap.img_def_avatar)
					.asAvatar()
					.into(holder.ivAvater);
			holder.tvName.setText("");
		}

	}

	/**
	 * Flips the like state for the first item whose id matches, for likes made outside this list;
	 * it sends no request, and an empty or null list returns at once.
	 */
	public void updateLike(long id) {
		if (mItemList == null || mItemList.isEmpty()) {
			return;
		}

		// index tracks the adapter position of the item being checked, so notifyItemChanged
		// receives the matching position for the payload bind.
		int index = 0;
		for (BaseCityBean item : mItemList) {
			if (item.getId() == id) {
				if (item.getIsLike() == 1) {
					item.setIsLike(0);
					// Unliking subtracts one without a floor, so a count already at 0 becomes -1.
					item.setLikeNum(item.getLikeNum() - 1);
					notifyItemChanged(index, false);
				} else {
					item.setIsLike(1);
					item.setLikeNum(item.getLikeNum() + 1);
					notifyItemChanged(index, true);
				}
				// Stops at the first match, so duplicate ids after it are left unchanged.
				break;
			}
			index++;
		}
	}

	/**
	 * 设置是否点赞的信息
	 *
	 * @param isLike  0:未点赞;1:点赞
	 * @param likeNum 赞的数量
	 */
	private void setLikedInfo(TextView tvLike, int isLike, long likeNum) {
		// Any value other than 1 shows the unlike icon, so null-like defaults such as 0 read as
		// not liked.
		if (isLike == 1) {
			tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.liked),
					null, null, null);
		} else {
			tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike),
					null, null, null);
		}
		// The count is written as plain digits: 1234 shows "1234".
		tvLike.setText(String.valueOf(likeNum));
	}

	/**
	 * 本地达人点赞操作，点赞并领取优惠券后动画
	 */
	private void doLocalServiceLike(TextView tv, int position) {
		// The view stays unclickable until the request ends on either path, so repeated taps
		// cannot send overlapping like requests.
		tv.setClickable(false);
		BaseDetailsParam likeParam = new BaseDetailsParam();
		// The service id goes into service_id and is signed the same way as in like(), but the
		// request uses the separate localServiceLike API.
		likeParam.setService_id(mItemList.get(position).getId());
		likeParam.setSign(CommonUtils.getMapParams(likeParam));
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().localServiceLike(CommonUtils.getPostMap(likeParam)),
				new ApiObserver(new ApiObserver.RequestCallback<LocalServiceLikeResult>() {
					@Override
					public void onSucceed(LocalServiceLikeResult data) {
						// A coupon in the result is shown in a ReceiveCouponDialog before the like
						// state changes; without a coupon no dialog opens.
						if (data.getUserCoupon() != null) {
							final ReceiveCouponDialog dialog = new ReceiveCouponDialog(mContext);
							dialog.show(data.getUserCoupon());
						}
						// This path updates the TextView directly and posts no notifyItemChanged,
						// so the payload bind is not involved.
						if (mItemList.get(position).getIsLike() == 1) {
							tv.setCompoundDrawablesWithIntrinsicBounds(
									mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
							mItemList.get(position).setIsLike(0);
							// The count is floored at 0: 0 stays 0 and 5 becomes 4.
							mItemList.get(position).setLikeNum(
									mItemList.get(position).getLikeNum() > 0
											? mItemList.get(position).getLikeNum() - 1 : 0);
						} else {
							// The count rises by one before the animation starts, and the text is
							// set from the updated bean below.
							mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum() + 1);
							AnimationDrawable animation = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
							if (animation != null) {
								tv.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
							}
							mItemList.get(position).setIsLike(1);
							animation.start();
						}
						// Clickability is restored before the text is refreshed, after every state
						// change has been applied.
						tv.setClickable(true);
						tv.setText(String.valueOf(mItemList.get(position).getLikeNum()));
					}

					@Override
					public void onFailed(Throwable e, int code) {
						// On failure the bean is untouched, so icon and count keep their old
						// values, and only a toast with the operation_failed text is shown.
						tv.setClickable(true);
						CommonUtils.showShortToast(ZaiUKApplication.getContext(),
								mContext.getResources().getString(R.string.operation_failed));
					}
				}));
	}

}
