/*
 * Binds published notes into home-style cards and lets a user toggle the like on a card.
 * onBindViewHolder fills the avatar, preview image, user name, title and a heart icon chosen from
 * the note's like flag. It wires the like text to like() and the whole card to the base click
 * listener. like() posts to the note/like endpoint; on success it flips the local like flag and
 * count and rebinds that single row, and on failure it only shows a toast.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 描述: 发布的笔记adapter
 */
public class NotePublishAdapter extends BaseRecyclerAdapter<NotePublishAdapter.ViewHolder, NoteBean> {

    public NotePublishAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                mLayoutInflater.inflate(R.layout.content_recycler_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        // A note without a user skips the avatar load and shows an empty name below.
        if(mItem.getUser() != null){
            GlideApp.with(holder.ivAvatar).load(mItem.getUser().getPortrait()).asAvatar().into(holder.ivAvatar);
        }
        GlideApp.with(holder.ivImage).load(mItem.getPreviewPicUrl()).imageLoading().into(holder.ivImage);
        holder.tvName.setText(mItem.getUser() != null ? mItem.getUser().getUserName() : "");
        holder.tvContent.setText(mItem.getTitle());
        // A like flag of 1 shows the filled red heart; any other value shows the empty gray one.
        if(mItem.getIsLike() == 1){
            holder.tvLike.setCompoundDrawables(
                    CommonUtils.getDrawable(mContext,R.drawable.ic_heart_fill_red),
                    null,null,null);
        }else{
            holder.tvLike.setCompoundDrawables(
                    CommonUtils.getDrawable(mContext,R.drawable.ic_heart_empty_gray),
                    null,null,null);
        }
        holder.tvLike.setText(String.valueOf(mItem.getLikeNum()));
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the list at tap time, using the position captured at bind
                // time.
                like(position, mItemList.get(position).getId());
            }
        });
        // item整体点击事件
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
     * 笔记点赞
     * @param noteId
     */
    private void like(final int position,Long noteId) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setNote_id(noteId);
        // This runs after note_id is set, so the sign is derived from a param that already holds
        // the id.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("note/like",
                CommonUtils.getPostMap(param)),new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // The same endpoint is used in both directions, and the local flag decides which
                // change to mirror. For example, a liked note with 5 likes becomes unliked with 4,
                // and an unliked note with 0 likes becomes liked with 1.
                if(mItemList.get(position).getIsLike() == 1){
                    // 此次操作为取消点赞
                    mItemList.get(position).setIsLike(0);
                    // The count is only decremented when it is positive, so it never goes below 0.
                    if(mItemList.get(position).getLikeNum() > 0){
                        mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum()-1);
                    }
                }else{
                    // 此次操作为点赞
                    mItemList.get(position).setIsLike(1);
                    mItemList.get(position).setLikeNum(mItemList.get(position).getLikeNum()+1);
                }
                // Rebinds only this row, which redraws the heart and the count from the updated
                // bean.
                notifyItemChanged(position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // The flag is not changed on failure, so a flag of 1 here means an unlike was
                // attempted.
                if(mItemList.get(position).getIsLike() == 1){
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"取消点赞失败");
                }else{
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(),"点赞失败");
                }
            }
        }));
    }

    /**
     * Holds the card's preview image, title text, author avatar, author name and the like text
     * that carries the heart drawable.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvContent;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvLike;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.note_item_img);
            tvContent = itemView.findViewById(R.id.note_item_content);
            ivAvatar = itemView.findViewById(R.id.note_item_avatar);
            tvName = itemView.findViewById(R.id.note_item_user_name);
            tvLike = itemView.findViewById(R.id.note_item_cb_like);
        }
    }
}
