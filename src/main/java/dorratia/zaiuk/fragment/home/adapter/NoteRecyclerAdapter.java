/*
 * Binds note items from the inherited mItemList into cards. A full bind sizes the cover image to a
 * third of the screen width, with a height taken from the note's aspect ratio. It then shows
 * either that single image or a nested three-column grid, depending on how many comma-separated
 * preview URLs there are, and sets texts, counters and click handlers. A like click passes a login
 * check and reaches like(), which posts to the server. On success like() flips the item's like
 * flag and count and calls notifyItemChanged with a Boolean payload, which the three-argument
 * onBindViewHolder uses to redraw only the like icon and count. updateLike applies the same local
 * flip for a note found by id, and setPersonPage switches between a compact personal-page layout
 * and one with the author header.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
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
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.fragment.mine.adapter.PersonalHomePagePhotoAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoteRecyclerAdapter extends BaseRecyclerAdapter<NoteRecyclerAdapter.ViewHolder, NoteBean> {
    //true为个人主页样式，隐藏头像、用户名等头部信息
    private boolean isPersonPage = true;
    //多图时候，单张照片的宽度，除去间距
    private int width;

    public NoteRecyclerAdapter(Context context) {
        super(context);

        //多图时候，单张照片的宽度，除去间距
        width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32.0F)) / 3;
    }
    public void setPersonPage(boolean personPage) {
        this.isPersonPage = personPage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item uses the same layout; viewType is ignored.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_all_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload comes from notifyItemChanged(position, Boolean) in like() or
        // updateLike(). Only the first entry is read, and it must be a Boolean, where true means
        // the item is now liked. This path touches only the like icon and count and leaves the
        // images and listeners from the last full bind in place.
        if (payloads != null && payloads.size() > 0) {
            final boolean isLike = (boolean) payloads.get(0);
            setAnim(holder.ivLike, isLike);
            holder.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Without a user, the default avatar and an empty name are set, so a recycled holder does
        // not keep the previous author.
        if (mItemList.get(position).getUser() != null) {
            GlideApp.with(holder.ivAvatar).load(PicUrlUtils.getThumbImageUrl(mItemList.get(position).getUser().getPortrait(), 100, 100)).asAvatar().into(holder.ivAvatar);
            holder.tvName.setText(mItemList.get(position).getUser().getUserName());
        } else {
            GlideApp.with(holder.ivAvatar).load(R.mipmap.img_def_avatar).asAvatar().into(holder.ivAvatar);
            holder.tvName.setText("");
        }
        //方图取300x300缩略图，否则取300x400
        GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(mItemList.get(position).getPreviewPicUrl(), 300,
                mItemList.get(position).getHigh() == mItemList.get(position).getWide() ? 300 : 400), holder.ivImage, 5);
        ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
        layoutParams.width = width;


        // A square image with non-zero width gets a square box. Otherwise a width of 0 falls back
        // to a 3:4 box of (width / 3) * 4, so 328 gives 109 * 4 = 436. A known size scales by high
        // / wide, so high 400 and wide 300 give 328 * 400 / 300 = 437. The wide check comes first,
        // so the division never sees zero. With high and wide both 0, the thumbnail above is still
        // requested at 300x300 but the box is 3:4.
        if (mItemList.get(position).getWide() != 0 && mItemList.get(position).getHigh() == mItemList.get(position).getWide()) {
            layoutParams.height = width;
        } else {
            layoutParams.height =  mItemList.get(position).getWide()==0?(width / 3) * 4 :width * mItemList.get(position).getHigh() / mItemList.get(position).getWide();
        }
        holder.ivImage.setLayoutParams(layoutParams);
        if (TextUtils.isEmpty(mItemList.get(position).getTag())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mItemList.get(position).getTag());
        }
        // goTopic receives the tag of the item at the position captured by this bind.
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTopic(mItemList.get(position).getTag());
            }
        });
        //多图展示
        if (TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrls())) {
            // With neither a URL list nor a single preview URL, both image views are hidden.
            if (TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrl())) {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.VISIBLE);
            }
        } else {
            // split drops trailing empty strings, so "a," gives one entry and takes the
            // single-image branch, while "a,b" gives two and uses the grid.
            String[] pictureUrls = mItemList.get(position).getPreviewPicUrls().split("\\,");
            if (pictureUrls.length == 1) {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.VISIBLE);
                // Replaces the cover load above with a square 300x300 thumbnail of the one URL;
                // the box keeps the size already worked out from high and wide.
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(pictureUrls[0], 300, 300), holder.ivImage, 5);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.GONE);
                // The grid does not scroll vertically, so the nested list stays inside the card. A
                // new layout manager and PersonalHomePagePhotoAdapter are created on every full
                // bind.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holder.recyclerView.setLayoutManager(gridLayoutManager);
                PersonalHomePagePhotoAdapter homePagePhotoAdapter = new PersonalHomePagePhotoAdapter(mContext, Arrays.asList(pictureUrls));
                holder.recyclerView.setAdapter(homePagePhotoAdapter);
            }
        }


        //标签 区分是点子还是笔记
        holder.tvType.setVisibility(View.VISIBLE);
        // Set on every bind because each item in this adapter is a note.
        holder.tvType.setText("笔记");

        if(mItemList.get(position).getPublishTime() == null){
            holder.tvTime1.setText("");
        }else {
            // Whether tvTime1 is visible at all is decided by isPersonPage at the end of the bind.
            holder.tvTime1.setText(CommonUtils.getTimeDiff(mItemList.get(position).getPublishTime()));
        }


        if (TextUtils.isEmpty(mItemList.get(position).getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setText(mItemList.get(position).getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mItemList.get(position).getCity())) {
            holder.tvCity.setVisibility(View.GONE);
        } else {
            holder.tvCity.setVisibility(View.VISIBLE);
        }

        holder.tvCity.setText(TextUtils.isEmpty(mItemList.get(position).getCity()) ? "" : mItemList.get(position).getCity());

        // The full bind draws the like state straight from isLike and likeNum; setAnim only runs
        // on the payload path.
        setLikedInfo(holder.tvLikes, holder.ivLike, mItemList.get(position).getIsLike(), mItemList.get(position).getLikeNum());
        holder.tvComment.setText(mItemList.get(position).getCommentNum() + "");

        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goComment(mItemList.get(position).getCommentNum(), mItemList.get(position).getId(), 31);
            }
        });

        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in is sent to LoginActivity instead, and the like is
                // not repeated after login.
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
                    // The whole card forwards the item and its bind-time position, but only when a
                    // listener has been set.
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

        // Opens ShowPictureActivity with one image at index 0: the first comma-separated preview
        // URL if there is a list, else the single preview URL. If both are empty the list is
        // empty, though ivImage is then hidden.
        holder.ivImage.setOnClickListener(v -> {
            ArrayList<String> urlList = new  ArrayList<>();
            if (!TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrls())){
                urlList.add(mItemList.get(position).getPreviewPicUrls().split(",")[0]);
            }else {
                if (!TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrl())){
                    urlList.add(mItemList.get(position).getPreviewPicUrl());
                }
            }
            Intent intentIm = new Intent();
            intentIm.setClass(mContext, ShowPictureActivity.class);
            intentIm.putExtra("position", 0);
            intentIm.putStringArrayListExtra("url", urlList);
            mContext.startActivity(intentIm);
        });

        // Both branches set every view, so a recycled holder switches mode cleanly. Personal-page
        // mode hides the header, menu, name and time/location row and shows tvTime1; the other
        // mode is the inverse.
        if(isPersonPage){
            holder.fr_head_view.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            holder.tvTime1.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.GONE);
            holder.time_loc_view.setVisibility(View.GONE);
        }else {
            holder.fr_head_view.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.VISIBLE);
            holder.tvTime1.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.time_loc_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 切换指定笔记的点赞状态并局部刷新
     *
     * @param noteId 笔记id
     */
    public void updateLike(long noteId) {
        // Walks the list, counting positions, to the first note whose id matches. It flips isLike
        // between 1 and 0, moves likeNum by one and notifies that position with the new state as
        // payload. Later duplicates and unknown ids are left untouched. Unlike like(), it
        // decrements the count even when it is already 0.
        if (mItemList == null || mItemList.isEmpty()) return;
        int position = 0;
        for (NoteBean noteBean : mItemList) {
            if (noteBean.getId() == noteId) {
                if (noteBean.getIsLike() == 1) {
                    noteBean.setIsLike(0);
                    noteBean.setLikeNum(noteBean.getLikeNum() - 1);
                    notifyItemChanged(position, false);
                } else {
                    noteBean.setIsLike(1);
                    noteBean.setLikeNum(noteBean.getLikeNum() + 1);
                    notifyItemChanged(position, true);
                }
                break;
            }
            position++;
        }
    }

    /**
     * The same note/like request is sent for both like and unlike. The direction is read from the
     * item's local isLike when the response arrives. sign is set on param before getPostMap reads
     * it.
     */
    private void like(final int position, Long noteId) {
        final BaseDetailsParam param = new BaseDetailsParam();
        param.setNote_id(noteId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(
                "note/like", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // Reads the item at the position captured at click time. When unliking, the count
                // is lowered and the row refreshed only if likeNum is above 0; at 0 the flag still
                // flips to 0, but the row is not redrawn until its next full bind.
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
            public void onFailed(Throwable t, int code) {
                // isLike is unchanged on failure. A currently liked item means the request was an
                // unlike and gets the unlike-failure toast; otherwise it gets the like-failure
                // toast.
                if (mItemList.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;

        TextView tvContent;

        ImageView ivAvatar;

        TextView tvName;

        LinearLayout llLike;

        TextView tvLikes;

        ImageView ivLike;

        TextView tvComment;

        TextView tvCity;

        TextView tvTag;

        TextView tvType;

        TextView tvTime;

        RecyclerView recyclerView;

        FrameLayout more;
        LinearLayout time_loc_view;
        FrameLayout fr_head_view;
        TextView tvTime1;

        /**
         * Each view is looked up once, when the holder is created, so binds reuse the references.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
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
        }
    }

}
