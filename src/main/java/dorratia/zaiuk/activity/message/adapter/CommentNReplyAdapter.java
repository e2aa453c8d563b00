/*
 * Binds received comments and replies. Each row shows the commenter's avatar and name, the comment
 * text, the related item's rounded preview image, title and labels, and a reply button. Reply taps
 * go to an optional OnReplyClickListener and row taps go to the inherited item listener; both
 * receive the item at the bound position.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.GlideRoundedTransformation;
import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.message.ReceiveCommentDataBean;

/**
 * 评论和回复 适配器
 */
public class CommentNReplyAdapter extends MessageRecyclerAdapter<ReceiveCommentDataBean> {

    private Context context;
    private OnReplyClickListener mListener;

    public CommentNReplyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // mItem is shared across binds and overwritten here, so the click handlers below read
        // mItemList instead.
        mItem = mItemList.get(position);

        // Without a user, the avatar and name keep whatever the holder showed before.
        if (mItem.getData().getUser() != null) {
            GlideApp.with(holder.itemView).load(mItem.getData().getUser().getPortrait())
                    .asAvatar().into(holder.ivAvatar);
            holder.tvName.setText(mItem.getData().getUser().getUserName());
        }
        holder.tvContent.setText(mItem.getData().getComment().getContent());

        // The transformation uses the view's size at bind time, which is 0 before the view has
        // been laid out.
        GlideApp.with(holder.itemView).load(mItem.getData().getPreviewPicUrl())
                .transform(new GlideRoundedTransformation(8, holder.ivInfo.getWidth(), holder.ivInfo.getHeight()))
                .placeholder(R.mipmap.img_def_loading).error(R.mipmap.img_def_loading).into(holder.ivInfo);

        holder.tvInfoTitle.setText(mItem.getData().getTitle());
        // The topic row is shown only for a non-empty label list.
        if (mItem.getData().getLabels() != null && !mItem.getData().getLabels().isEmpty()) {
            holder.tvInfoTopic.setVisibility(View.VISIBLE);
            holder.tvInfoTopic.setText(getLabels(mItem.getData().getLabels()));
        } else {
            holder.tvInfoTopic.setVisibility(View.GONE);
        }

        // 回复按钮
        holder.tvReply.setVisibility(View.VISIBLE);
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onReplyClick(mItemList.get(position), position);
                }
            }
        });

        // 条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null){
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

    }

    public void setReplyClickListener(OnReplyClickListener listener){
        this.mListener = listener;
    }

    /**
     * Receives the item and position of the row whose reply button was tapped.
     */
    public interface OnReplyClickListener{
        void onReplyClick(ReceiveCommentDataBean itemData, int position);
    }

}
