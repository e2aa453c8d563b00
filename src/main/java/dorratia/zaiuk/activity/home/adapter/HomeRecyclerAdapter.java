/*
 * Binds note cards for the home feed. Each card shows a cover image, title, author avatar and
 * name, city and a like counter, and its image is sized for a two-column grid. The item list,
 * inflater, context and item-click listener are inherited from the base adapter, and every bind
 * and like method indexes that list by position. A tap on the like counter sends a request through
 * doLike. On success the adapter flips the stored note's like state and count, then calls
 * notifyItemChanged with the new state as payload, so the payload overload of onBindViewHolder
 * redraws only the counter. updateLike applies the same flip to a note found by id.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.List;

public class HomeRecyclerAdapter extends BaseRecyclerAdapter<HomeRecyclerAdapter.ViewHolder, NoteBean> {

    /**
     * 首页recyclerView适配器的构造器
     */
    public HomeRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without adding the view to it here.
        final View view = mLayoutInflater.inflate(R.layout.content_recycler_home, parent, false);
        return new ViewHolder(view);

    }

    /**
     * 可以对paylod进行判断 当点赞时 进行局部刷新.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // The payload is the Boolean passed to notifyItemChanged by updateLike or doLike, and true
        // means the note is now liked. Only the first payload is read, and an empty list falls
        // back to a full bind.
        if (payloads != null && !payloads.isEmpty()) {
            if ((boolean) payloads.get(0) == true) {
                // The liked drawable is cast to AnimationDrawable and started here, so the
                // animation plays only on this partial refresh. The full bind below sets the same
                // drawable without starting it.
                AnimationDrawable drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                if (drawable != null) {
                    holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    drawable.start();
                }
            } else {
                holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
            }
            // The count comes from the list, which updateLike or doLike has already changed before
            // notifying.
            holder.tvLike.setText(String.valueOf(mItemList.get(position).getLikeNum()));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mItem is an inherited field that is overwritten on every bind. The click listeners below
        // read mItemList by position instead of using it.
        mItem = mItemList.get(position);

        GlideApp.with(holder.ivImg)
                .load(mItem.getPreviewPicUrl())
                .centerCrop()
                .placeholder(R.mipmap.img_def_loading)
                .error(R.mipmap.img_def_loading)
                .into(holder.ivImg);
        // The avatar is loaded only when a portrait URL exists, and is cleared otherwise so a
        // recycled holder does not keep the previous item's avatar. The same holds for tvName below.
        if (mItem.getUser() != null && !TextUtils.isEmpty(mItem.getUser().getPortrait())) {
            GlideApp.with(holder.ivAvatar).load(mItem.getUser().getPortrait()).asAvatar().into(holder.ivAvatar);
        } else {
            GlideApp.with(holder.ivAvatar).clear(holder.ivAvatar);
            holder.ivAvatar.setImageDrawable(null);
        }
        holder.tvContent.setText(mItem.getTitle());
        if (mItem.getUser() != null && !TextUtils.isEmpty(mItem.getUser().getUserName())) {
            holder.tvName.setText(mItem.getUser().getUserName());
        } else {
            holder.tvName.setText("");
        }
        // A getIsLike value of 1 means liked, and any other value shows the unlike icon.
        if (mItem.getIsLike() == 1) {
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.liked, null), null, null, null);
        } else {
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
        }
        holder.tvCity.setText(TextUtils.isEmpty(mItem.getCity()) ? "" : mItem.getCity());
        holder.tvLike.setText(String.valueOf(mItem.getLikeNum()));
        // A signed-out user is sent to LoginActivity and no like request is made.
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ZaiUKApplication.isUserLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    doLike(mItemList.get(position).getId(), position);
                }
            }
        });

        /**
         *  两种类型item 一种是正方形 一种是长方形
         */
        if (mItem.getHigh() == mItem.getWide()) {
            // Two columns and three margins (left, middle and right) share the screen width. For
            // example, a width of 1080 px and a margin of 30 px give (1080 - 90) / 2 = 495 px, so
            // a square note gets a 495 x 495 image.
            int itemSize = (ZaiUKApplication.getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.app_margin_mid) * 3) / 2;
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(itemSize, itemSize);
            holder.ivImg.setLayoutParams(params);
        } else {
            int itemSize = (ZaiUKApplication.getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.app_margin_mid) * 3) / 2;
            // A note whose high differs from its wide keeps the same width, but its height gets
            // the toolbar height added, giving 495 x (495 + toolbar_height) in the example above.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(itemSize, itemSize + mContext.getResources().getDimensionPixelSize(R.dimen.toolbar_height));
            holder.ivImg.setLayoutParams(params);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Item taps are forwarded only when a listener has been set on the base
                    // adapter.
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * 定位并点赞
     */
    public void updateLike(long likedId) {
        // A null or empty list leaves nothing to update.
        if (this.mItemList == null || this.mItemList.isEmpty()) {
            return;
        }
        int position = 0;
        // The linear scan by id keeps position equal to the list index. Only the first note with a
        // matching id is toggled, and nothing happens when no note has that id.
        for (NoteBean item : this.mItemList) {
            if (item.getId() == likedId) {
                if (item.getIsLike() == 1) {
                    item.setIsLike(0);
                    item.setLikeNum(item.getLikeNum() - 1);
                    // The Boolean payload tells the payload bind which icon to show, so the card
                    // is not fully rebound.
                    notifyItemChanged(position, false);
                } else {
                    item.setIsLike(1);
                    item.setLikeNum(item.getLikeNum() + 1);
                    notifyItemChanged(position, true);
                }
                break;
            }
            position++;
        }
    }

    /**
     * 点赞
     */
    private void doLike(final long noteId, final int position) {
        // The sign is computed after the note id is set, so the sign covers that id. The param is
        // then sent as a post map to note/like.
        BaseDetailsParam param = new BaseDetailsParam();
        param.setNote_id(noteId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("note/like", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object o) {

                        // The reply body is ignored, and the local state is flipped from what the
                        // list held when the tap happened. When a liked note is unliked, the count
                        // is lowered and the row refreshed only if the count is above zero.
                        if (mItemList.get(position).getIsLike() == 1) {    // 已点赞,则取消点赞
                            mItemList.get(position).setIsLike(0);
                            if (mItemList.get(position).getLikeNum() > 0) {
                                mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum() - 1);
                                notifyItemChanged(position, false);
                            }
                        } else {      // 未点赞,则点赞
                            mItemList.get(position).setIsLike(1);
                            mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum() + 1);
                            notifyItemChanged(position, true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, int responseCode) {

                        // On failure the stored state is left as it was. The toast wording depends
                        // on whether the note was liked, that is, whether the failed request was
                        // an unlike.
                        if (mItemList.get(position).getIsLike() == 1) { // 已点赞,则取消点赞
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                        }
                    }
                })
        );
    }

    /**
     * Holds the six views of content_recycler_home, looked up once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvContent;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvLike;
        TextView tvCity;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.note_item_img);
            tvContent = itemView.findViewById(R.id.note_item_content);
            ivAvatar = itemView.findViewById(R.id.note_item_avatar);
            tvName = itemView.findViewById(R.id.note_item_user_name);
            tvLike = itemView.findViewById(R.id.note_item_cb_like);
            tvCity = itemView.findViewById(R.id.item_tv_location);

        }
    }
}
