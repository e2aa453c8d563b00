/*
 * Renders group chat search results, each with either a join button or a status label. convert
 * sets the name, member count and type icon, then chooses between the button and the label from
 * the group's me and joinFlag fields. Taps on the row and on the join button go to the adapter's
 * child-click listener, so the handling lives with whoever registers it.
 */
package dorratia.zaiuk.activity.groupChat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xuhao.didi.socket.common.interfaces.utils.TextUtils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class FindGroupAdapter extends BaseQuickAdapter<ChatListGroup, BaseViewHolder> {
    public FindGroupAdapter(List<ChatListGroup> data) {
        super(R.layout.item_home_search_user, data);
    }

    /**
     * 说明: 群聊
     *
     * @param helper
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatListGroup item) {
        if (item == null) return;
        // The chat button from the shared search-row layout is always hidden here.
        helper.setText(R.id.item_tv_name, item.getTitle())
                .setText(R.id.item_tv_info, item.getUsers().getTotalNum() + "名成员")
                .setText(R.id.tv_concern, "加入")
                .setGone(R.id.tv_chat, false)
                .addOnClickListener(R.id.layout)
                .addOnClickListener(R.id.tv_concern);
        // A non-null me means the viewer belongs to the group, so the joined label replaces the
        // join button.
        if (item.getMe() != null) {
            helper.setText(R.id.tv_concerned, "已加入");
            helper.setGone(R.id.tv_concerned, true)
                    .setGone(R.id.tv_concern, false);
        } else if (!TextUtils.isEmpty(item.getJoinFlag()) && item.getMe() == null) {
            helper.setGone(R.id.tv_concerned, false)
                    .setGone(R.id.tv_concern, true);
            if (item.getJoinFlag().equals("0")) {
                helper.setGone(R.id.tv_concerned, true)
                        .setGone(R.id.tv_concern, false);
                helper.setText(R.id.tv_concerned, "已申请");
            } else if (item.getJoinFlag().equals("1")) {
                helper.setGone(R.id.tv_concerned, true)
                        .setGone(R.id.tv_concern, false);
                helper.setText(R.id.tv_concerned, "已加入");
            }
        } else {
            // With no membership and no flag, only the join button is shown.
            helper.setGone(R.id.tv_concerned, false)
                    .setGone(R.id.tv_concern, true);
        }
        String type = item.getType();
        switch (type) {
            case "NORMAL": {
                helper.setImageResource(R.id.iv_vip, R.mipmap.ic_group_normal);
                break;
            }
            case "CITY": {
                helper.setImageResource(R.id.iv_vip, R.mipmap.ic_group_same_city);
                break;
            }

            case "BUREAU": {//小喇叭
                helper.setImageResource(R.id.iv_vip, R.mipmap.ic_flg_group_chat);
                break;
            }

            case "UNIVERSITY": {//大学
                helper.setImageResource(R.id.iv_vip, R.mipmap.ic_school);
                break;
            }

        }
        GlideUtil.loadImageWithPlaceholder(mContext, item.getPortrait(), R.mipmap.img_def_loading, (ImageView) helper.getView(R.id.item_iv_avatar));
    }
}
