/*
 * Renders chat messages in two row layouts chosen by item type, 0 for the left bubble and 1 for
 * the right one. Each row shows a circular avatar and a line of text.
 */
package dorratia.alarm.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.alarm.bean.ChatBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder> {

    public ChatAdapter(@Nullable List<ChatBean> data) {
        super(data);
        addItemType(0, R.layout.alarm_item_txt_chat_left);
        addItemType(1, R.layout.alarm_item_txt_chat_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {

        ImageView imageView = helper.getView(R.id.img_head);
        GlideUtil.loadCircleImage(mContext, item.getAvatar(), imageView);

        String content = item.getContent();
        // Right-side items of type 1 always show the fixed image placeholder text in place of
        // their content string.
        helper.setText(R.id.tv_content, item.getItemType() == 1 ? "[图片]" : content);
    }


    @Override
    protected void setDefaultViewTypeLayout(int layoutResId) {
        // Only delegates to the parent; no extra layout setup is done.
        super.setDefaultViewTypeLayout(layoutResId);


    }
}
