/*
 * A RecyclerView adapter that turns the question entries in the base adapter's mItemList into
 * cards inflated from item_all_note. A full bind fills in the avatar, name, tag, picture area,
 * text, relative time and like and comment counts. A partial bind, driven by a Boolean payload,
 * only repaints the like state. Tapping like opens login when nobody is signed in; otherwise like
 * posts a request and, on success, flips the local state and calls notifyItemChanged with that
 * payload, and updateLike does the same flip by id. The isPersonPage flag is read during binding
 * and decides which header and footer views show.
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
import dorratia.zaiuk.bean.discovery.question.QuestionBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonalHomePageQuestionRecyclerAdapter extends BaseRecyclerAdapter<PersonalHomePageQuestionRecyclerAdapter.ViewHolder, QuestionBean> {
    /**
     * Column width for one of three image columns: screen width minus 32dp, integer-divided by 3;
     * e.g. a 1080px screen at density 3 gives (1080 - 96) / 3 = 328px.
     */
    private int width;
    /**
     * Defaults to true and is read on every full bind; the setter does not notify, so rows already
     * on screen keep their old layout until they are rebound.
     */
    private boolean isPersonPage = true;//是否是个人主页

    public PersonalHomePageQuestionRecyclerAdapter(Context context) {
        super(context);
        width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32)) / 3;
    }

    public void setPersonPage(boolean personPage) {
        isPersonPage = personPage;
    }

    @NonNull
    @Override
    public PersonalHomePageQuestionRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PersonalHomePageQuestionRecyclerAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_all_note, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalHomePageQuestionRecyclerAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a normal full bind; otherwise the first payload is cast to
        // boolean, matching the true/false passed to notifyItemChanged by updateLike and like, and
        // only the like icon, count and colour are refreshed from the item's current data.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            boolean isLike = (boolean) payloads.get(0);
            setAnim(holder.ivLike, isLike);
            holder.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
            if (isLike) {
                holder.tvLikes.setTextColor(Color.parseColor("#FF5555"));
            } else {
                holder.tvLikes.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalHomePageQuestionRecyclerAdapter.ViewHolder holder, int position) {
        // A null user falls back to the default avatar and an empty name, so a recycled holder
        // never keeps the previous row's user; portraits are requested as 100x100 thumbnails.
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

        // The city label is hidden for question items; the tag shows only when present.
        holder.tvCity.setVisibility(View.GONE);
        if(TextUtils.isEmpty(mItemList.get(position).getTag())){
            holder.tvTag.setVisibility(View.GONE);
        }else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mItemList.get(position).getTag());
        }
        // The listener is attached even when the tag is hidden, and it captures the bind-time
        // position to look up the tag on click.
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTopic(mItemList.get(position).getTag());
            }
        });
        // Single-image height: with no width stored it uses a 3:4 box, e.g. (328/3)*4 = 436; equal
        // sides give a square; otherwise width*high/wide in integer maths, e.g. 328*600/800 = 246.
        ViewGroup.LayoutParams lp = holder.ivImage.getLayoutParams();
        lp.width = width;
        if (mItemList.get(position).getWide() == 0 ) {
            lp.height = (width/3)*4;
        }
        else {
            if (mItemList.get(position).getHigh() == mItemList.get(position).getWide())
                lp.height = width;
            else
                lp.height = width * mItemList.get(position).getHigh() / mItemList.get(position).getWide();
        }

        holder.ivImage.setLayoutParams(lp);
        // The comma-separated previewPicUrls takes priority over the single previewPicUrl; when
        // both are empty, the single image and the grid are both hidden.
        if(TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrls())){
            if(TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrl())){
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.GONE);
            }else {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.VISIBLE);
                // A square source requests a 300x300 thumbnail, any other shape 300 by 400, drawn
                // with a corner radius of 5.
                int w=mItemList.get(position).getWide()==mItemList.get(position).getHigh()?300:400;
                GlideUtil.loadImageWithRounder(
                        mContext,
                        PicUrlUtils.getThumbImageUrl(mItemList.get(position).getPreviewPicUrl(),
                                300,
                                w),
                        holder.ivImage,
                        5);
            }
        }else{
            // String.split drops trailing empty strings, so "a," still counts as one picture and
            // takes the single-image branch at 300x300.
            String[] strings = mItemList.get(position).getPreviewPicUrls().split("\\,");
            if(strings.length==1){
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.VISIBLE);
                GlideUtil.loadImageWithRounder(
                        mContext,
                        PicUrlUtils.getThumbImageUrl(strings[0],
                                300,
                                300),
                        holder.ivImage,
                        5);
            }else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.GONE);
                // Two or more pictures go into a nested three-column grid whose vertical scrolling
                // is disabled so the outer list handles scrolling; a new layout manager and photo
                // adapter are created on every bind.
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holder.recyclerView.setLayoutManager(gridLayoutManager);
                PersonalHomePagePhotoAdapter photoAdapter = new PersonalHomePagePhotoAdapter(mContext, Arrays.asList(strings));
                holder.recyclerView.setAdapter(photoAdapter);
            }
        }
        holder.tvType.setVisibility(View.VISIBLE);
        holder.tvType.setText("问答");

        // The title is shown in preference to the content; if both are empty the text view is
        // hidden.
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

        // The time view is hidden here and tvTime1 carries the relative time text; a null publish
        // time clears it so recycled rows show nothing.
        holder.tvTime.setVisibility(View.GONE);
        if (mItemList.get(position).getPublishTime() == null) {
            holder.tvTime1.setText("");
        } else {
            holder.tvTime1.setText(CommonUtils.getTimeDiff(mItemList.get(position).getPublishTime()));
        }

        setLikedInfo(holder.tvLikes, holder.ivLike, mItemList.get(position).getIsLike(), mItemList.get(position).getLikeNum());
        // The comment count is concatenated with an empty string to get a String, avoiding the
        // setText(int) overload that expects a resource id.
        holder.tvComment.setText(mItemList.get(position).getCommentNum() + "");

        // Signed-out users are sent to LoginActivity; signed-in users trigger like with the
        // bind-time position and the question id.
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    like(position, mItemList.get(position).getId());
                }
            }
        });

        setLikedInfo(holder.tvLikes, holder.ivLike, mItemList.get(position).getIsLike(), mItemList.get(position).getLikeNum());

        // The picture viewer gets a one-element list holding either the first of previewPicUrls or
        // previewPicUrl, and starts at index 0; this view is hidden when both are empty, so the
        // list is not empty when tapped.
        holder.ivImage.setOnClickListener(v -> {

            ArrayList<String> imgPaths = new ArrayList<>();
            if (!TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrls())) {
               imgPaths.add(mItemList.get(position).getPreviewPicUrls().split(",")[0]);
            } else if(!TextUtils.isEmpty(mItemList.get(position).getPreviewPicUrl())) {

                imgPaths.add(mItemList.get(position).getPreviewPicUrl());

            }
            Intent intent = new Intent();
            intent.setClass(mContext, ShowPictureActivity.class);
            intent.putExtra("position", 0);
            intent.putStringArrayListExtra("url", imgPaths);
            mContext.startActivity(intent);
        });
        // Runs after the other bindings so the page-mode visibility of the header, more button,
        // name and time rows reflects the current flag on every full bind.
        isPersonPage(holder);
        // Row taps are forwarded to the optional item click listener with the item and its
        // bind-time position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mItemList.get(position), position);
            }
        });

    }


    /**
     * Scans for the first item with a matching id and toggles it: isLike 1 becomes 0 with one
     * fewer like, anything else becomes 1 with one more. The new state is passed as the payload so
     * only the like views repaint; no match or an empty list changes nothing.
     */
    public void updateLike(long id) {
        if (mItemList == null || mItemList.isEmpty()) {
            return;
        }
        // A for-each loop has no index, so this counter tracks the adapter position of the current
        // item.
        int position = 0;
        for (QuestionBean item : mItemList) {
            if (item.getId() != id) {
                position++;
                continue;
            }
            if (item.getIsLike() == 1) {
                item.setIsLike(0);
                item.setLikeNum(item.getLikeNum() - 1);
                notifyItemChanged(position, false);
            } else {
                item.setIsLike(1);
                item.setLikeNum(item.getLikeNum() + 1);
                notifyItemChanged(position, true);
            }
            break;
        }

    }

    /**
     * 问答点赞
     *
     * @param question_id 问答id
     */
    private void like(int position, Long question_id) {
        // The sign is computed from the param after question_id is set, so the signature covers
        // the id; the request body carries no like or unlike flag, only the id.
        BaseDetailsParam param = new BaseDetailsParam();
        param.setQuestion_id(question_id);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("question/questionLike", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object response) {
                // The toggle is based on the local state when the response arrives, read through
                // the position captured at click time; when unliking at a count of 0, isLike drops
                // to 0 but neither the count nor the row is refreshed.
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
            public void onFailed(Throwable e, int code) {
                // On failure nothing local changes; the message chosen depends on whether the item
                // is currently liked, i.e. whether the tap was an unlike or a like.
                if (mItemList.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * Caches the views from item_all_note once per inflated row so binding avoids repeated
     * findViewById lookups; several fields exist only for the visibility switching in
     * isPersonPage.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag,tvTime1,tvType;
        FrameLayout more;
        LinearLayout time_loc_view;
        FrameLayout fr_head_view;
        ImageView ivImage;
        RecyclerView recyclerView;
        TextView tvContent;
        TextView tvTime;
        ImageView ivAvatar;
        TextView tvName;
        LinearLayout llLike;
        TextView tvLikes;
        ImageView ivLike;
        TextView tvComment;
        TextView tvCity;
        LinearLayout layout;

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
            layout = itemView.findViewById(R.id.layout);
        }
    }
    /**
     * On the personal page the header block, more button, name and time/location row are hidden
     * and tvTime1 is shown; elsewhere each of these is reversed.
     */
    private void isPersonPage(PersonalHomePageQuestionRecyclerAdapter.ViewHolder holder){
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

}
