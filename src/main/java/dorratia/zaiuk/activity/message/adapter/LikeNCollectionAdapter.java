/*
 * Binds like and collection notices: the acting user's avatar and name, their action text, the
 * related item's title, labels and optional rounded preview, and the action time. The reply button
 * of the inherited holder is hidden.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.bean.message.ReceiveMessageDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 赞和收藏 列表适配器
 */
public class LikeNCollectionAdapter extends MessageRecyclerAdapter<ReceiveMessageDataBean> {

    public LikeNCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageRecyclerAdapter.ViewHolder holder, int position) {
        // Refreshes the inherited mItem for this position before it is read.
        mItem = mItemList.get(position);

        // getData() and getUserAction() may be null, as the date code below also assumes.
        boolean hasUserAction = mItem.getData() != null && mItem.getData().getUserAction() != null;
        if (hasUserAction && mItem.getData().getUserAction().getUser() != null) {
            GlideApp.with(holder.ivAvatar).load(mItem.getData().getUserAction().getUser().getPortrait())
                    .asAvatar().into(holder.ivAvatar);
            holder.tvName.setText(mItem.getData().getUserAction().getUser().getUserName());
        }

        // Without a user action the content is cleared, so a recycled row does not keep old text.
        holder.tvContent.setText(hasUserAction ? mItem.getData().getUserAction().getUserContent() : "");
        holder.tvInfoTitle.setText(mItem.getData().getTitle());
        holder.tvInfoTopic.setText(getLabels(mItem.getData().getLabels()));
        // 隐藏回复按钮
        holder.tvReply.setVisibility(View.GONE);
        // 资讯图片
        if (TextUtils.isEmpty(mItem.getData().getPreviewPicUrl())){
            holder.ivInfo.setVisibility(View.GONE);
        }else{
            holder.ivInfo.setVisibility(View.VISIBLE);
            GlideApp.with(holder.ivInfo).load(mItem.getData().getPreviewPicUrl())
                    .asRoundedImage().into(holder.ivInfo);
        }
        // addTime is taken as epoch milliseconds and shown as yyyy-MM-dd HH:mm; missing data or a
        // missing user action clears the date.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date=new Date();
        if (mItem.getData()!=null){
            if (mItem.getData().getUserAction()!=null){
                date.setTime(mItem.getData().getUserAction().getAddTime());
                holder.tvDate.setText(sdf.format(date));
            }else {
                holder.tvDate.setText("");
            }
        }else{
            holder.tvDate.setText("");
        }
    }

}
