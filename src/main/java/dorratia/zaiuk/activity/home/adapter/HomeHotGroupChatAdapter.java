/*
 * Binds GroupChatBean entries into item_home_hot_group_chat rows. Each row shows the title, the
 * group portrait with the default avatar placeholder, a divider on every row but the last, and an
 * icon chosen by isLocalGroupChat. Taps on tv_supply go to the adapter's child-click listener,
 * which the owning screen handles.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.groupchat.GroupChatBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomeHotGroupChatAdapter extends BaseQuickAdapter<GroupChatBean, BaseViewHolder> {
    public HomeHotGroupChatAdapter(@Nullable List<GroupChatBean> data) {
        super(R.layout.item_home_hot_group_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatBean item) {
        if (item == null) return;
        // addOnClickListener registers tv_supply so its taps reach the adapter's item-child click
        // listener rather than being handled here.
        helper.setText(R.id.content, item.getTitle())
                .addOnClickListener(R.id.tv_supply)
                .setGone(R.id.line, helper.getAdapterPosition() < getItemCount() - 1);
        GlideUtil.loadImageWithPlaceholder(mContext, item.getPortrait(), R.mipmap.img_def_avatar, (ImageView) helper.getView(R.id.logo));
        //按群聊类型显示图标
        switch (item.getIsLocalGroupChat()) {
            case 0:
            case 1:
                helper.setImageResource(R.id.iv_type, R.mipmap.ic_group_yellow);
                break;
            case 2:
                helper.setImageResource(R.id.iv_type, R.mipmap.ic_group_dark);
                break;
        }
    }
}
