/*
 * Binds the user's own group chats into the choose-row layout with its selector hidden. A group
 * still being created shows a creating label and its progress toward the required member count,
 * while other groups show their total members. Every row gets a type icon and a portrait.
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

public class MyGroupChatAdapter extends BaseQuickAdapter<ChatListGroup, BaseViewHolder> {


    public MyGroupChatAdapter(@Nullable List<ChatListGroup> data) {
        super(R.layout.item_group_chat_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListGroup item) {
        if (item == null) return;
        // With isInvite 1 the count line compares members who have joined with members still
        // needed; joinUser 3 and needUser 2 give 已有3人加入，还差2人.
        if (item.getIsInvite() == 1) {
            helper.setText(R.id.time, "创建中");
            helper.setGone(R.id.time, true);
            helper.setText(R.id.tv_person_count, "已有" + item.getJoinUser() + "人加入，还差" + item.getNeedUser() + "人");
        } else {
        // The creating label is hidden again here because rows are reused, and a previous group
        // may have shown it.
        helper.setGone(R.id.time, false)
                .setText(R.id.tv_person_count, item.getUsers().getTotalNum() + "名成员");
        }
        helper.setText(R.id.name, item.getTitle()).setGone(R.id.iv_select, false);
        String type = item.getType();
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
    }
}
