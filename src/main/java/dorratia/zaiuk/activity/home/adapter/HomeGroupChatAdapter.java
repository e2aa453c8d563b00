/*
 * Lists group-chat conversations on the home page, one item_home_group_chat row per ChatListBean.
 * Each row shows the last message, the unread count, the group's avatar, an icon chosen by group
 * type, and the item's own portrait. Tapping a row opens GroupChatActivity for that group and then
 * removes the row from this adapter.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.message.GroupChatActivity;
import dorratia.zaiuk.bean.message.ChatListBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomeGroupChatAdapter extends BaseQuickAdapter<ChatListBean, BaseViewHolder> {


    public HomeGroupChatAdapter(@Nullable List<ChatListBean> data) {
        super(R.layout.item_home_group_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatListBean item) {
        if (item == null) return;
        helper.setText(R.id.content, item.getLastContent())
                .setText(R.id.tv_num, item.getUnReadNumber() + "")
                .setGone(R.id.line, helper.getAdapterPosition() < getItemCount() - 1);
        if(item.getGroupChat() != null){
            GlideUtil.loadImageWithPlaceholder(mContext,item.getGroupChat().getPortrait(),R.mipmap.img_def_avatar,(ImageView) helper.getView(R.id.logo));
            //按群聊类型显示图标
            switch(item.getGroupChat().getType()){
                case 0:
                case 1:
                    helper.setImageResource(R.id.iv_type,R.mipmap.ic_ju_yellow);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_type,R.mipmap.ic_group_dark);
                    break;
                default:
                    break;
            }
        }
        GlideUtil.loadImage(mContext,item.getPortrait(),(ImageView) helper.getView(R.id.head));
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a group chat there is nothing to open, so the tap is ignored and the row
                // stays.
                if (item.getGroupChat() == null) return;
                mContext.startActivity(new Intent(mContext, GroupChatActivity.class)
                        .putExtra("groupChatId", item.getGroupChat().getGroupChatId())
                        .putExtra("name",item.getGroupChat().getTitle())
                );
                // Uses the holder's current adapter position rather than a captured index, so the
                // tapped row is the one removed even after earlier removals have shifted
                // positions.
                remove(helper.getAdapterPosition());
            }
        });
    }

}
