/*
 * Renders user search results and parses each user's extend JSON to fill the introduction line.
 * The concern, chat and hello buttons report taps to the adapter's child-click listener, while a
 * tap on the avatar opens that user's home page by third ID.
 */
package dorratia.zaiuk.activity.groupChat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.chat.ExtendBean;
import dorratia.zaiuk.bean.message.ChatUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;

import java.util.List;

public class FindUserAdapter extends BaseQuickAdapter<ChatUserBean, BaseViewHolder> {
    public FindUserAdapter(List<ChatUserBean> data) {
        super(R.layout.item_home_search_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatUserBean item) {
        if (item == null) return;
        // When the extend string yields no bean, the info line is set to an empty string rather
        // than keeping text from a reused row.
        ExtendBean bean = GsonTools.changeGsonToBean(item.getExtend(), ExtendBean.class);
        helper.setText(R.id.item_tv_name, item.getNickname())
                .setText(R.id.item_tv_info, bean == null ? "" :bean.getIntroduction())
                .addOnClickListener(R.id.tv_concern)
                .addOnClickListener(R.id.tv_chat)
                .addOnClickListener(R.id.tv_hello)
                .setGone(R.id.tv_chat, true).setGone(R.id.tv_hello, true);
        GlideUtil.loadImageWithPlaceholder(mContext, item.getAvatar(), R.mipmap.img_def_loading, (ImageView) helper.getView(R.id.item_iv_avatar));
        // The listener captures this row's item, so setting it again on every bind keeps taps
        // pointing at the current user.
        helper.getView(R.id.item_iv_avatar).setOnClickListener(v->{
            CommonUtils.goToPersonalHomePage(mContext, item.getThirdId());
        });
    }
}
