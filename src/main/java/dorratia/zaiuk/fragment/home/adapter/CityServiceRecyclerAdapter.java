/*
 * Shows local-service items (BaseCityBean) as cards with a picture, title, description, address,
 * poster avatar and name, and a like counter. A full bind fills every view and attaches two
 * handlers: tapping the like text posts a like request, and tapping the row opens
 * LocalServiceDetailsActivity with the item id. When the like request succeeds, the item in
 * mItemList is changed in place, and notifyItemChanged with a payload sends the row through the
 * payload overload, which redraws only the like text. mItemList, mItem, mContext and
 * mLayoutInflater come from BaseRecyclerAdapter.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.annotation.SuppressLint;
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

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.List;

/**
 * File: CityServiceRecyclerAdapter.java
 * Description: 本地服务Adapter
 */

public class CityServiceRecyclerAdapter extends BaseRecyclerAdapter<CityServiceRecyclerAdapter.ViewHolder, BaseCityBean> {

	/**
	 * Holds the animation loaded by the latest liked bind; each liked bind replaces it, so it
	 * refers only to the most recent liked row's drawable.
	 */
	private AnimationDrawable likeDrawable;

	public CityServiceRecyclerAdapter(Context context) {
		super(context);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = mLayoutInflater.inflate(R.layout.content_recycler_city_service, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
		// An update that carries a payload (as doLike sends) rebinds only the like info; a full
		// update re-runs the whole bind.
		if (payloads == null || payloads.isEmpty()) {
			onBindViewHolder(holder, position);
		} else {
			BaseCityBean item = mItemList.get(position);
			// A null item leaves the row exactly as it was drawn before.
			if (item != null)
				setLikedInfo(holder.tvLike, item.getIsLike(), item.getLikeNum());
		}
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// mItem is a field shared with the base adapter and overwritten on every bind, so the
		// click handlers below look items up in mItemList by position instead of reading mItem.
		mItem = mItemList.get(position);
		if (mItem == null)
			return;

		// 设置图片
		GlideApp.with(holder.ivImg).load(mItem.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
		// Null or empty text is shown as an empty string, so a recycled row does not keep the
		// previous item's text.
		holder.tvTitle.setText(TextUtils.isEmpty(mItem.getTitle()) ? "" : mItem.getTitle());
		holder.tvContent.setText(TextUtils.isEmpty(mItem.getContent()) ? "" : mItem.getContent());
		holder.tvAddress.setText(TextUtils.isEmpty(mItem.getAddress()) ? "" : mItem.getAddress());

		// 用户信息
		setUserInfo(holder, mItem.getUser());

		// The like icon and count are set on every full bind, whatever the previous item in this
		// row showed.
		setLikedInfo(holder.tvLike, mItem.getIsLike(), mItem.getLikeNum());
		holder.tvLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The position captured at this bind is used both to find the service id and,
				// after the request, to find the item to update.
				doLike(mItemList.get(position).getId(), position);
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The bound position is checked against the current count before indexing; for
				// example, a row bound at 5 after the list shrank to 3 items does nothing when
				// tapped.
				if (position < CityServiceRecyclerAdapter.this.getItemCount()) {
					Intent intent = new Intent(mContext, LocalServiceDetailsActivity.class);
					intent.putExtra("id", mItemList.get(position).getId());
					mContext.startActivity(intent);
				}
			}
		});
	}

	/**
	 * With a null user, neither the avatar nor the name view is set.
	 */
	private void setUserInfo(ViewHolder holder, DiscoveryUserBean user) {
		if (user != null) {
			GlideApp.with(holder.ivAvater).load(user.getPortrait()).asAvatar().into(holder.ivAvater);
			holder.tvName.setText(user.getUserName());
		}
	}

	/**
	 * 设置点赞信息
	 *
	 * @param isLiked 0 - 未赞  1 - 赞
	 * @param likeNum 点赞的数量
	 */
	@SuppressLint("UseCompatLoadingForDrawables")
	private void setLikedInfo(TextView tvLike, int isLiked, long likeNum) {
		// Only isLiked 1 shows the animated liked drawable; any other value, not just 0, shows the
		// static unlike icon.
		if (isLiked == 1) {
			// A fresh drawable is loaded on each call and cast to AnimationDrawable, so
			// R.drawable.liked must be an animation drawable or the cast throws.
			likeDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
			if (likeDrawable != null) {
				tvLike.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
				likeDrawable.start();
			}
		} else {
			tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
		}
		// The count is shown as plain digits; for example, likeNum 12 shows "12".
		tvLike.setText(String.valueOf(likeNum));
	}

	/**
	 * The sign is computed from the param's fields and set on it before getPostMap turns the param
	 * into the body posted to localservice/like.
	 */
	private void doLike(long id, int position) {
		BaseDetailsParam param = new BaseDetailsParam();
		param.setService_id(id);
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("localservice/like", CommonUtils.getPostMap(param)),
				new ApiObserver(new ApiObserver.RequestCallback() {
			@Override
			public void onSucceed(Object result) {
				// Success marks the item liked, raises likeNum once, and the payload update redraws
				// the like info of the row.
				if (mItemList != null && !mItemList.isEmpty() && position < CityServiceRecyclerAdapter.this.getItemCount()) {
					BaseCityBean item = mItemList.get(position);
					// The count is raised only for an item not yet liked; for example, likeNum 4
					// becomes 5 and a repeated success leaves it at 5.
					if (item.getIsLike() != 1) {
						item.setLikeNum(item.getLikeNum() + 1);
						item.setIsLike(1);
					}
					// The payload true makes RecyclerView call the three-argument onBindViewHolder
					// with a non-empty list.
					notifyItemChanged(position, true);
				}
			}

			@Override
			public void onFailed(Throwable throwable, int code) {

			}
		}));

	}

	/**
	 * Looks up all seven views once for each inflated row, so binds reuse the references.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder{

		RoundedImageView ivImg;// 显示图片
		TextView tvTitle;// 标题
		TextView tvContent;// 描述
		TextView tvName;// 昵称
		TextView tvAddress;// 地址
		ImageView ivAvater;// 头像
		TextView tvLike;// 点赞
		public ViewHolder(View itemView) {
			super(itemView);
			ivImg = itemView.findViewById(R.id.item_img);
			tvTitle = itemView.findViewById(R.id.item_tv_title);
			tvContent = itemView.findViewById(R.id.item_tv_content);
			tvName = itemView.findViewById(R.id.item_tv_name);
			tvAddress = itemView.findViewById(R.id.item_tv_address);
			ivAvater = itemView.findViewById(R.id.item_iv_avatar);
			tvLike = itemView.findViewById(R.id.item_tv_like);
		}
	}
}
