/*
 * Shows the avatars of users who liked something in at most five slots, with the fifth slot
 * replaced by a more icon.
 */
package dorratia.zaiuk.adapter.message;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.CommentsUserBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class ZanPersonAdapter extends BaseQuickAdapter<CommentsUserBean, BaseViewHolder> {

    public ZanPersonAdapter(@Nullable List<CommentsUserBean> data) {
        super(R.layout.item_zan_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsUserBean item) {
        // Position 4 is the fifth and last slot allowed by getItemCount. It always shows the more
        // icon, even when the list holds exactly five users; with 7 users, slots 0 to 3 show
        // avatars and slot 4 shows the icon.
        if (helper.getAdapterPosition() == 4) {
            helper.setImageResource(R.id.head, R.mipmap.icon_more_zan);
        } else {
            if (null == item) {
                // A null user falls back to the default avatar image.
                GlideUtil.loadImage(mContext, R.mipmap.img_def_avatar, (ImageView) helper.getView(R.id.head));
            } else {
                GlideUtil.loadImageWithPlaceholder(mContext, item.getPortrait(), R.mipmap.img_def_avatar, (ImageView) helper.getView(R.id.head));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (getData().size() > 5) {
            return 5;
        }
        return super.getItemCount();
    }
}
