/*
 * Shows market goods as grid cards, each with a seller avatar, certification badge, preview image
 * sized from the screen width, title, city, price and like counter. Tapping the like area either
 * opens the login screen or posts a like toggle. On success the item's like state and count flip
 * locally, and notifyItemChanged sends the new state as a payload. The three-argument
 * onBindViewHolder turns that payload into a like-only refresh. updateLike applies the same flip
 * for a goods id without a request, and item taps go to the inherited item click listener.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class MarketRecyclerAdapter extends BaseRecyclerAdapter<MarketRecyclerAdapter.ViewHolder, MarketBean> {
    /**
     * Kept separately from the inherited mContext; in this class only the avatar loader uses it.
     */
    private Context context;

    public MarketRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_idle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload comes from the notifyItemChanged calls in this class, whose payload
        // is the new liked boolean. Only the first entry is read, and only the like icon and count
        // are redrawn, so the preview image is not reloaded.
        if (payloads != null && !payloads.isEmpty()) {
            boolean isLiked = (boolean) payloads.get(0);
            setAnim(holder.ivLike, isLiked);
            holder.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mItemList.get(position).getUser() != null) {
            GlideUtil.loadCircleImageWithPlaceholder(context, mItemList.get(position).getUser().getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
            // Auth 2 and auth 1 choose two different badge images, and any other value hides the
            // badge. Every branch sets visibility, so a recycled holder never keeps an old badge.
            if (mItemList.get(position).getUser().getAuth() == 2) {
                holder.ivCertification.setVisibility(View.VISIBLE);
                holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (mItemList.get(position).getUser().getAuth() == 1) {
                holder.ivCertification.setVisibility(View.VISIBLE);
                holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                holder.ivCertification.setVisibility(View.GONE);
            }
            holder.tvName.setText(mItemList.get(position).getUser().getUserName());
        } else {
            // Without a user, the avatar, badge and name are reset rather than left over from the
            // row this holder showed before.
            holder.ivAvatar.setImageResource(R.mipmap.img_def_avatar);
            holder.ivCertification.setVisibility(View.GONE);
            holder.tvName.setText("");
        }

        // Card width is the screen width minus three mid margins, halved for two columns. With a
        // 1080 px screen and 30 px margins that is (1080 - 90) / 2 = 495 px. The image height adds
        // toolbar_height to this width, so each image is taller than it is wide.
        int conentWidth = (ZaiUKApplication.getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.app_margin_mid) * 3) / 2;
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(conentWidth, mContext.getResources().getDimensionPixelSize(R.dimen.toolbar_height) + conentWidth);
        holder.ivImage.setLayoutParams(lp);
        GlideApp.with(holder.ivImage).load(mItemList.get(position).getPreviewPicUrl())
                .placeholder(R.mipmap.img_def_loading).error(R.mipmap.img_def_loading).into(holder.ivImage);
        holder.tvContent.setText(mItemList.get(position).getTitle());
        holder.tvLocation.setText(mItemList.get(position).getCity());
        // A null price is shown as zero through the same format string.
        if (mItemList.get(position).getPrice() != null) {
            holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d), mItemList.get(position).getPrice().doubleValue()));
        } else {
            holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d), 0.0f));
        }
        setLikedInfo(holder.tvLikes, holder.ivLike, mItemList.get(position).getIsLike(), mItemList.get(position).getLikeNum());
        // position is the value captured at bind time; like() resolves the item from it right
        // away, before the request is sent.
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ZaiUKApplication.isUserLogin()) {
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
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void like(int object, Long noteId) {
        // The item object is captured before the request, so the callback updates the same goods
        // even if rows move meanwhile. indexOf then finds its current row; -1 means it has left
        // the list, so no refresh is posted.
        MarketBean item = mItemList.get(object);
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGoods_id(noteId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("market/like", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        int index = mItemList.indexOf(item);
                        // The response body is not read: success simply inverts the local state
                        // that the tap started from.
                        if (item.getIsLike() == 1) {
                            item.setIsLike(0);
                            // The count is lowered only while it is above zero.
                            if (item.getLikeNum() > 0) {
                                item.setLikeNum(item.getLikeNum() - 1);
                                if (index >= 0) {
                                    notifyItemChanged(index, false);
                                }
                            }
                        } else {
                            item.setIsLike(1);
                            item.setLikeNum(item.getLikeNum() + 1);
                            if (index >= 0) {
                                notifyItemChanged(index, true);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        // The state is untouched on failure, so isLike still tells which action
                        // failed: 1 means an unlike attempt, and any other value a like attempt.
                        if (item.getIsLike() == 1) {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                        }
                    }
                }));
    }

    /**
     * Finds the first item whose id equals id, counting its row in object, then flips its like
     * state and count and posts the matching payload. A null or empty list, or no match, changes
     * nothing.
     */
    public void updateLike(long id) {
        if (mItemList != null && !mItemList.isEmpty()) {
            int object = 0;
            for (MarketBean note : mItemList) {
                if (note.getId() == id) {
                    if (note.getIsLike() == 1) {
                        note.setIsLike(0);
                        note.setLikeNum(note.getLikeNum() - 1);
                        notifyItemChanged(object, false);
                    } else {
                        note.setIsLike(1);
                        note.setLikeNum(note.getLikeNum() + 1);
                        notifyItemChanged(object, true);
                    }
                    break;
                }
                object++;
            }
        }
    }

    /**
     * Full-bind form of the like display: it picks the liked icon for isLiked 1 and the unliked
     * icon for any other value, then writes the count.
     */
    @Override
    public void setLikedInfo(TextView tvLikes, ImageView icon, int isLiked, long likeNum) {
        if (isLiked == 1) {
            icon.setImageResource(R.mipmap.icon_liked);
        } else {
            icon.setImageResource(R.mipmap.icon_unlike);
        }
        tvLikes.setText(String.valueOf(likeNum));
    }

    /**
     * This variant shows the state as a left compound drawable on the count text instead of a
     * separate icon.
     */
    private void setLikedInfo(TextView tvLikes, int isLiked, long likeNum) {
        if (isLiked == 1) {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.liked), null, null, null);
        } else {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
        }
        tvLikes.setText(String.valueOf(likeNum));
    }

    /**
     * Looks up each child view once per inflated card, so binds reuse the references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        TextView tvContent;
        ImageView ivAvatar;
        ImageView ivCertification;
        TextView tvName;
        TextView tvCity;
        TextView tvLikes;
        TextView tvPrice;
        TextView tvLocation;
        LinearLayout llLike;
        ImageView ivLike;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.item_img);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            ivCertification = itemView.findViewById(R.id.certification);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvCity = itemView.findViewById(R.id.item_tv_city);
            tvLikes = itemView.findViewById(R.id.note_item_cb_like);
            tvPrice = itemView.findViewById(R.id.item_tv_price);
            tvLocation = itemView.findViewById(R.id.item_tv_location);
            llLike = itemView.findViewById(R.id.ll_like);
            ivLike = itemView.findViewById(R.id.note_item_iv_like);
        }
    }
}
