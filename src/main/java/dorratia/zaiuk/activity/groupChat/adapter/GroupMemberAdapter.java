/*
 * Lists group members in sections, with each header row followed by member rows. Header rows use
 * the header layout and show only their header text. Member rows take the MembersBean from the
 * section's t field and show the member's nickname and avatar. On a member row, tapping the avatar
 * opens the member's home page and tapping the chat button opens a one-to-one ChatActivity.
 */
package dorratia.zaiuk.activity.groupChat.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.home.GroupMemberSection;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class GroupMemberAdapter extends BaseSectionQuickAdapter<GroupMemberSection, BaseViewHolder> {
    public GroupMemberAdapter(List<GroupMemberSection> data) {
        super(R.layout.item_home_search_user, R.layout.item_group_member_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GroupMemberSection item) {
        helper.setText(R.id.text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberSection item) {
        if (item == null) return;
        MembersBean bean = item.t;
        // A section without a member bean is left unbound.
        if (bean == null) return;
        helper.setText(R.id.item_tv_name, bean.getUser().getNickname())
                .setGone(R.id.tv_concern, false).setGone(R.id.tv_chat, true);
        GlideUtil.loadImageWithPlaceholder(mContext, bean.getUser().getAvatar(), R.mipmap.img_def_loading, (ImageView) helper.getView(R.id.item_iv_avatar));
        helper.getView(R.id.item_iv_avatar).setOnClickListener(v -> {
            if (bean.getUser() == null) return;
            CommonUtils.goToPersonalHomePage(mContext, bean.getUser().getThirdId());
        });
        helper.getView(R.id.tv_chat).setOnClickListener(v -> {
            if (bean.getUser() == null) return;
            // ChatActivity receives the nickname as name, the third ID as token and the user ID as
            // chatUserId.
            mContext.startActivity(new Intent(mContext, ChatActivity.class)
                    .putExtra("name", bean.getUser().getNickname())
                    .putExtra("token", bean.getUser().getThirdId())
                    .putExtra("chatUserId", bean.getUser().getId()));
        });

    }
}
