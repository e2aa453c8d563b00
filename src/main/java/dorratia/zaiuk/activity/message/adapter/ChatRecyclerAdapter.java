/*
 * Chat-detail list adapter that matches each message's sender token against each user's visit
 * token. Messages from the current user go on the right and messages from the chat partner go on
 * the left. A message whose type is above zero is shown as a rounded image loaded from its content
 * and opens a preview dialog on tap; otherwise the content is shown as selectable text. Both users
 * can be replaced through the setters, and the time row is filled for every message.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.message.ChatDetailChatUserBean;
import dorratia.zaiuk.bean.message.ChatDetailInfoBean;
import dorratia.zaiuk.bean.message.ChatDetailMyUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.ChatImgPreviewDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<ChatRecyclerAdapter.ViewHolder> {

    /**
     * The chat partner; its token marks left-side messages and its portrait fills the left avatar.
     */
    private ChatDetailChatUserBean chatUser;
    /**
     * The current user; its token marks right-side messages.
     */
    private ChatDetailMyUserBean myUser;
    /**
     * The reference is kept as given, so changes to the caller's list show up once the caller
     * notifies the adapter.
     */
    private List<ChatDetailInfoBean> list;

    private Context context;

    public ChatRecyclerAdapter(Context context, ChatDetailChatUserBean chatUser, ChatDetailMyUserBean myUser, List<ChatDetailInfoBean> list) {
        this.context = context;
        this.chatUser = chatUser;
        this.myUser = myUser;
        this.list = list;
    }

    /**
     * Only replaces the reference; rows redraw with the new user after the adapter is notified.
     */
    public void setChatUser(ChatDetailChatUserBean chatUser) {
        this.chatUser = chatUser;
    }

    public void setMyUser(ChatDetailMyUserBean myUser) {
        this.myUser = myUser;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters on the root of item_chat are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_chat, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // sendTime is used as epoch milliseconds and formatted as yyyy-MM-dd HH:mm in the device's
        // time zone and locale; a null time clears the row.
        if (list.get(position).getSendTime()!=null){
            Date date=new Date();
            date.setTime(list.get(position).getSendTime());
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            holder.tvTime.setText(format.format(date));
        }else{
            holder.tvTime.setText("");
        }

        holder.tvLeft.setTextIsSelectable(true);
        holder.tvRight.setTextIsSelectable(true);

        // With either user unknown, only the time row is updated for this item.
        if (chatUser!=null && myUser!=null){
            // The comparison calls equals on myUser's token, so that token must be non-null here.
            if (myUser.getVisittoken().equals(list.get(position).getFromToken())){
                //自己发的消息在右边
                //隐藏对方头像和内容
                holder.ivHeadLeft.setVisibility(View.GONE);
                holder.tvLeft.setVisibility(View.GONE);
                holder.imageViewLeft.setVisibility(View.GONE);

                //显示自己头像和内容
                holder.ivHeadRight.setVisibility(View.VISIBLE);
                GlideUtil.loadCircleImageWithPlaceholder(context, myUser.getPortrait(), R.mipmap.img_def_avatar, holder.ivHeadRight);
                // A type that is null or at most zero means a text message; anything above zero
                // means the content is an image URL.
                if (list.get(position).getType()!=null && list.get(position).getType() > 0){
                    holder.tvRight.setVisibility(View.GONE);
                    holder.imageViewRight.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageWithRounderWithPlaceHolder(context, list.get(position).getContent(), holder.imageViewRight, 8, R.mipmap.img_def_loading);
                    // The click reads list.get(position) at tap time, using the position captured
                    // at bind time.
                    holder.imageViewRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (list.get(position)!=null){
                                new ChatImgPreviewDialog(context).show(list.get(position).getContent());
                            }
                        }
                    });
                }else{
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.imageViewRight.setVisibility(View.GONE);
                    holder.tvRight.setText(list.get(position).getContent());
                }

            }else{
                // A sender that matches neither user leaves this holder's views as they were.
                if (chatUser.getVisittoken().equals(list.get(position).getFromToken())){
                    //对方发的消息在左边
                    //显示对方头像
                    holder.ivHeadLeft.setVisibility(View.VISIBLE);
                    //隐藏自己头像，内容
                    holder.ivHeadRight.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    holder.imageViewRight.setVisibility(View.GONE);

                    GlideUtil.loadCircleImageWithPlaceholder(context, chatUser.getPortrait(), R.mipmap.img_def_avatar, holder.ivHeadLeft);

                    // chatUser is checked again at click time because setChatUser can replace it
                    // after binding.
                    holder.ivHeadLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chatUser!=null){
                                CommonUtils.goToPersonalHomePage(context, chatUser.getVisittoken());
                            }
                        }
                    });
                    if (list.get(position).getType()!=null && list.get(position).getType() > 0){
                        holder.tvLeft.setVisibility(View.GONE);
                        holder.imageViewLeft.setVisibility(View.VISIBLE);
                        GlideUtil.loadImageWithRounderWithPlaceHolder(context, list.get(position).getContent(), holder.imageViewLeft, 8, R.mipmap.img_def_loading);
                        holder.imageViewLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (list.get(position)!=null){
                                    new ChatImgPreviewDialog(context).show(list.get(position).getContent());
                                }
                            }
                        });
                    }else{
                        holder.tvLeft.setVisibility(View.VISIBLE);
                        holder.imageViewLeft.setVisibility(View.GONE);
                        holder.tvLeft.setText(list.get(position).getContent());
                    }
                }
            }


        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return list == null ? 0 : list.size();
    }


    /**
     * Holds the time row plus the avatar, text and image views for both sides; onBindViewHolder
     * chooses which side is visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTime,tvLeft,tvRight;
        ImageView ivHeadLeft,ivHeadRight,imageViewLeft,imageViewRight;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.time);
            ivHeadLeft = itemView.findViewById(R.id.l_head);
            tvLeft = itemView.findViewById(R.id.l_text);
            imageViewLeft = itemView.findViewById(R.id.l_image);
            ivHeadRight = itemView.findViewById(R.id.r_head);
            tvRight = itemView.findViewById(R.id.r_text);
            imageViewRight = itemView.findViewById(R.id.r_image);
        }
    }
}
