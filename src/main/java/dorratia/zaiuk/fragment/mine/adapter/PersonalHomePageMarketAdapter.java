/*
 * Binds market listings into rows of the item_all_note layout: type label, price, a sold or
 * off-shelf badge, pictures, text, likes and comments. It uses the item list, context, inflater
 * and click listener held by the base adapter. A full bind sets every view and listener in a row.
 * A later bind that carries a Boolean payload only replays the like animation and recolours the
 * count. Both updateLike and like change an item's like flag and count in mItemList before calling
 * notifyItemChanged with that Boolean, which sends the row through the payload path.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.mine.PersonalHomePageMarketDataBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonalHomePageMarketAdapter extends BaseRecyclerAdapter<PersonalHomePageMarketAdapter.NoteAndMarketViewHolder, PersonalHomePageMarketDataBean> {


    /**
     * Pixel width of the single preview image: the screen width less 32dp, divided by 3. For
     * example, a 1080px screen at density 3 gives (1080 - 96) / 3 = 328.
     */
    private int width;

    //是否是个人主页
    private boolean isPersonPage;

    public PersonalHomePageMarketAdapter(Context context) {
        super(context);
        // Rows start in personal-page mode until setPersonPage(false) is called.
        isPersonPage = true;
        width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32)) / 3;
    }

    public void setPersonPage(boolean isPersonPage) {
        this.isPersonPage = isPersonPage;
    }

    @NonNull
    @Override
    public NoteAndMarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        return new NoteAndMarketViewHolder(mLayoutInflater.inflate(R.layout.item_all_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoteAndMarketViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes a non-empty payloads list only when notifyItemChanged was given a
        // payload. The payloads sent from this class are the Boolean new like state, so the first
        // element is cast to boolean. An empty list falls back to the full bind.
        if (payloads == null || payloads.isEmpty())
            onBindViewHolder(holder, position);
        else {
            boolean isLiked = (boolean) payloads.get(0);
            //做点赞动画
            setAnim(holder.ivLike, isLiked);

            // The count is read from the item, which updateLike or like has already changed before
            // notifying, so the text and its red (liked) or dark (not liked) colour match the new
            // state.
            holder.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
            if (isLiked) {
                holder.tvLikes.setTextColor(Color.parseColor("#FF5555"));
            } else
                holder.tvLikes.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NoteAndMarketViewHolder holder, int position) {
        // With no user, the default avatar and an empty name are set so a recycled row does not
        // keep the previous item's user.
        if (mItemList.get(position).getUser() != null) {
            GlideApp.with(holder.ivAvatar)
                    .load(PicUrlUtils.getThumbImageUrl(mItemList.get(position).getUser().getPortrait(), 100, 100))
                    .asAvatar()
                    .into(holder.ivAvatar);
            holder.tvName.setText(mItemList.get(position).getUser().getUserName());
        } else {
            GlideApp.with(holder.ivAvatar)
                    .load(R.mipmap.img_def_avatar)
                    .asAvatar()
                    .into(holder.ivAvatar);
            holder.tvName.setText("");
        }
        if (TextUtils.isEmpty(mItemList.get(position).getTag())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mItemList.get(position).getTag());
        }
        // The tag listener is set even when the tag view is hidden; a hidden view receives no
        // taps.
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTopic(mItemList.get(position).getTag());
            }
        });

        ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
        layoutParams.width = width;

        // For example, with width 328: wide 0 gives a 3:4 box, 328 / 3 * 4 = 109 * 4 = 436 with
        // integer division. A 400-wide, 600-high picture gives 328 * 600 / 400 = 492, with the
        // multiply first to keep precision. Equal non-zero sides give a 328 square.
        if (mItemList.get(position).getWide() == 0 || mItemList.get(position).getHigh() != mItemList.get(position).getWide()) {
            layoutParams.height = mItemList.get(position).getWide() == 0 ? width / 3 * 4 : (width * mItemList.get(position).getHigh() / mItemList.get(position).getWide());
        } else {
            layoutParams.height = width;
        }

        holder.ivImage.setLayoutParams(layoutParams);

        // Non-empty previewPicUrls, a comma-separated list, takes precedence over previewPicUrl;
        // with neither, both the image and the grid are hidden.
        if (TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrls())) {
            if (TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrl())) {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.VISIBLE);
                // A single preview is requested as a 300x300 thumbnail when high equals wide, and
                // as 300x400 otherwise.
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(mItemList.get(position).getPreviewPicUrl(),
                        300, mItemList.get(position).getHigh() == mItemList.get(position).getWide() ? 300 : 400), holder.ivImage, 5);
            }
        } else {
            // The regex "\\," matches a literal comma. One entry shows in ivImage as a 300x300
            // thumbnail; two or more switch to the three-column grid.
            String[] split = mItemList.get(position).getPreviewPicUrls().split("\\,");
            if (split.length == 1) {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.VISIBLE);
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(split[0], 300, 300),
                        holder.ivImage, 5);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.GONE);

                // Vertical scrolling is turned off so the nested grid does not scroll inside the
                // outer list. A new layout manager and photo adapter are built from the split
                // array on every bind.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holder.recyclerView.setLayoutManager(layoutManager);
                PersonalHomePagePhotoAdapter adapter = new PersonalHomePagePhotoAdapter(mContext, Arrays.asList(split));
                holder.recyclerView.setAdapter(adapter);
            }
        }
        // Visibility is reset before the switch. Type 1 appends the classify name when it is
        // present, types 2 and 3 use fixed sub-labels, and any other type hides the label.
        holder.tvType.setVisibility(View.VISIBLE);
        switch (mItemList.get(position).getType()) {
            case 1:
                holder.tvType.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mItemList.get(position).getClassifyName())) {
                    holder.tvType.setText("闲置");
                } else {
                    holder.tvType.setText("闲置" + "·" + mItemList.get(position).getClassifyName());
                }

                break;
            case 2:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("闲置" + "·" + "二手车");
                break;
            case 3:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("闲置" + "·" + "摩托车");
                break;
            default:
                holder.tvType.setVisibility(View.GONE);
                break;
        }

        // Title takes precedence over content; with both empty the text view is hidden.
        if (TextUtils.isEmpty(mItemList.get(position).getTitle())) {
            if (TextUtils.isEmpty(mItemList.get(position).getContent())) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setText(mItemList.get(position).getContent());
                holder.tvContent.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvContent.setText(mItemList.get(position).getTitle());
            holder.tvContent.setVisibility(View.VISIBLE);
        }

        // City and the secondary time view stay hidden here. The relative publish time goes into
        // tvTime1, and a null publish time clears it.
        holder.tvCity.setVisibility(View.GONE);
        holder.tvTime.setVisibility(View.GONE);
        if (mItemList.get(position).getPublishTime() == null) {
            holder.tvTime1.setText("");
        } else {
            holder.tvTime1.setText(CommonUtils.getTimeDiff(mItemList.get(position).getPublishTime()));
        }

        // The sold badge wins over the off-shelf badge when both flags are 1. The null checks come
        // first because each flag is unboxed for the == 1 comparison.
        if (mItemList.get(position).getSaleFlg() != null && mItemList.get(position).getSaleFlg() == 1) {
            holder.ivHaveSoldOut.setVisibility(View.VISIBLE);
            holder.ivHaveSoldOut.setImageResource(R.mipmap.icon_have_been_sold);
        } else if (mItemList.get(position).getShelfFlg() != null && mItemList.get(position).getShelfFlg() == 1) {
            holder.ivHaveSoldOut.setVisibility(View.VISIBLE);
            holder.ivHaveSoldOut.setImageResource(R.mipmap.off_stack);
        } else
            holder.ivHaveSoldOut.setVisibility(View.GONE);


        // A null price hides the view; otherwise the value is formatted through the eur_d string
        // resource.
        if (mItemList.get(position).getPrice() != null) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d), mItemList.get(position).getPrice()));
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }

        // The full bind sets the like icon and count through the inherited setLikedInfo; later
        // like changes arrive through the payload path.
        setLikedInfo(holder.tvLikes, holder.ivLike, mItemList.get(position).getIsLike(), mItemList.get(position).getLikeNum());
        holder.tvComment.setText(mItemList.get(position).getCommentNum() + "");
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the comment count, the item id and the constant 32 to the inherited
                // goComment.
                goComment(mItemList.get(position).getCommentNum(), mItemList.get(position).getId(), 32);
            }
        });

        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to LoginActivity and no request is made.
                if (!ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    like(position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item click listener is optional, so taps are ignored until one is set.
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mItemList.get(position), position);
            }
        });
        // Opens the picture viewer at index 0 with only the first URL of previewPicUrls, or else
        // the single previewPicUrl.
        holder.ivImage.setOnClickListener(view -> {
                    ArrayList<String> list = new ArrayList<>();
                    if (!TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrls())) {
                        String[] split = mItemList.get(position).getPreviewPicUrls().split(",");
                        list.add(split[0]);
                    } else {
                        if (!TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrl())) {
                            list.add(mItemList.get(position).getPreviewPicUrl());
                        }
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShowPictureActivity.class);
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("url", list);
                    mContext.startActivity(intent);
                }

        );
        // Both branches set every view listed, because rows are recycled between binds. The
        // personal page hides the author header, name, more button and time/location row, and
        // shows tvTime1 instead.
        if (isPersonPage) {
            holder.fr_head_view.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            holder.tvTime1.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.GONE);
            holder.time_loc_view.setVisibility(View.GONE);
        } else {
            holder.fr_head_view.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.VISIBLE);
            holder.tvTime1.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.time_loc_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references instead of
     * searching the view tree.
     */
    class NoteAndMarketViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHaveSoldOut, ivImage, ivAvatar, ivLike;
        TextView tvLikes, tvContent, tvName, tvComment, tvCity, tvType, tvTime, tvTime1, tvTag, tvPrice;
        RecyclerView recyclerView;
        LinearLayout llLike, time_loc_view, layout;
        FrameLayout more, fr_head_view;

        public NoteAndMarketViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHaveSoldOut = itemView.findViewById(R.id.iv_sold_out);
            ivImage = itemView.findViewById(R.id.note_item_img);
            tvContent = itemView.findViewById(R.id.note_item_content);
            ivAvatar = itemView.findViewById(R.id.note_item_avatar);
            tvName = itemView.findViewById(R.id.note_item_user_name);
            llLike = itemView.findViewById(R.id.ll_like);
            tvLikes = itemView.findViewById(R.id.tv_like_num);
            ivLike = itemView.findViewById(R.id.note_item_cb_like);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvCity = itemView.findViewById(R.id.item_tv_location);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvType = itemView.findViewById(R.id.type);
            tvTime = itemView.findViewById(R.id.time);
            recyclerView = itemView.findViewById(R.id.photos);
            more = itemView.findViewById(R.id.more);
            time_loc_view = itemView.findViewById(R.id.time_loc_view);
            fr_head_view = itemView.findViewById(R.id.fr_head_view);
            tvTime1 = itemView.findViewById(R.id.time1);
            tvPrice = itemView.findViewById(R.id.price);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Toggles the like state of the item whose id matches, with no server request, then notifies
     * that row with the new state as payload so only the like views rebind. The index is found by
     * scanning, so the position argument is overwritten before use. The scan skips null entries
     * and stops at the first match. For example, an item with isLike 1 and likeNum 5 becomes 0 and
     * 4 and is notified with false.
     */
    public void updateLike(long id, int position) {
        if (mItemList == null || mItemList.isEmpty())
            return;

        position = 0;
        PersonalHomePageMarketDataBean bean;
        for (PersonalHomePageMarketDataBean temp : mItemList) {
            if (temp == null)
                continue;
            if (temp.getId() != id) {
                position++;
                continue;
            }
            bean = temp;
            if (bean.getIsLike() == 1) {
                bean.setIsLike(0);
                bean.setLikeNum(bean.getLikeNum() - 1);
                notifyItemChanged(position, false);
            } else {
                bean.setIsLike(1);
                //更新界面点赞数
                bean.setLikeNum(bean.getLikeNum() + 1);
                notifyItemChanged(position, true);
            }
            break;
        }

    }

    /**
     * Posts to market/like with the item's id as goods_id. The sign is computed after goods_id is
     * set, so it is taken over a param that already holds the id. The same request is sent to like
     * and to unlike; the callbacks read the item's current flag to know which one happened.
     */
    private void like(int position) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGoods_id(mItemList.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("market/like",
                CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // On success the local flag is flipped. When unliking, the count is only
                // decremented while it is above zero, so it never goes negative.
                if (mItemList.get(position).getIsLike() == 1) {
                    mItemList.get(position).setIsLike(0);
                    if (mItemList.get(position).getLikeNum() > 0) {
                        mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum() - 1);
                        notifyItemChanged(position, false);
                    }
                } else {
                    mItemList.get(position).setIsLike(1);
                    mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum() + 1);
                    notifyItemChanged(position, true);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // A failure leaves the item unchanged; the current flag picks the toast for a
                // failed unlike or a failed like.
                if (mItemList.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }
}
