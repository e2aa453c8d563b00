/*
 * Binds group chats into a selectable list and turns the user's picks into an ID string. When a
 * row's selector is tapped, convert flips that item's select flag and redraws the list.
 * getGroupChatIDs later reads the same flags from the adapter data, so the selection lives on the
 * ChatListGroup objects rather than in the adapter.
 */
package dorratia.zaiuk.activity.groupChat.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class ChooseGroupChatAdapter extends BaseQuickAdapter<ChatListGroup, BaseViewHolder> {


    public ChooseGroupChatAdapter(@Nullable List<ChatListGroup> data) {
        super(R.layout.item_group_chat_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatListGroup item) {
        if (item == null) return;
        // setGone shows a view when its flag is true. A group with isInvite 1 shows the creating
        // label and hides the selector, and every other group gets the reverse.
        helper.setText(R.id.name, item.getTitle())
                .setText(R.id.tv_person_count, item.getUsers().getTotalNum() + "名成员")
                .setGone(R.id.tv_creating, item.getIsInvite() == 1)
                .setGone(R.id.iv_select, item.getIsInvite() != 1);
        String type = item.getType();
        // A type other than these four cases sets no logo here.
        switch (type) {
            case "NORMAL": {//普通
                helper.setImageResource(R.id.logo, R.mipmap.ic_group_normal);
                break;
            }
            case "CITY": {//同城
                helper.setImageResource(R.id.logo, R.mipmap.ic_group_same_city);
                break;
            }

            case "BUREAU":{//小喇叭
                helper.setImageResource(R.id.logo, R.mipmap.ic_flg_group_chat);
                break;
            }

            case "UNIVERSITY":{//大学
                helper.setImageResource(R.id.logo, R.mipmap.ic_school);
                break;
            }

        }
        GlideUtil.loadImage(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.head));
        helper.getView(R.id.iv_select).setSelected(item.isSelect());
        helper.getView(R.id.iv_select).setOnClickListener(v -> {
            item.setSelect(!item.isSelect());
            // Rebinding all rows refreshes each selector's selected state from the flipped flag.
            notifyDataSetChanged();
        });
    }

    /**
     * 返回所有选中的群聊ID，逗号分格
     * @return
     */
    public String getGroupChatIDs() {
        String tiket = "";
        List<ChatListGroup> datas = getData();
        // Selected groups that are still being created (isInvite 1) are skipped. For example,
        // selected IDs 5 and 9 build ",5,9", and the leading comma is then cut to give "5,9"; with
        // no selection the result is an empty string.
        for (ChatListGroup wish : datas) {
            if (wish.isSelect() && wish.getIsInvite() != 1) {//未是在创建中的群才能选择发送
                tiket += "," + wish.getId();
            }
        }
        if (tiket.startsWith(",")) {
            tiket = tiket.substring(1, tiket.length());
        }
        return tiket;
    }
}
