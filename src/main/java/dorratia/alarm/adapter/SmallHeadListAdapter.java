/*
 * Shows a row of small circular avatars capped at five tiles. When setNeedMore(true) has been
 * called, the last shown tile displays a more icon in place of an avatar.
 */
package dorratia.alarm.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.alarm.bean.AvatarBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class SmallHeadListAdapter extends BaseQuickAdapter<AvatarBean, BaseViewHolder> {


    private boolean isNeedMore=false;

    public SmallHeadListAdapter(@Nullable List<AvatarBean> data) {
        super(R.layout.alarm_item_small_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AvatarBean item) {
        // img_head is shown on every tile except the more tile, and img_more only on it; for
        // example, with seven avatars and isNeedMore set, index 4 shows the icon.
        helper.setGone(R.id.img_head,!(helper.getLayoutPosition()==getItemCount()-1&&isNeedMore));   //取反

        helper.setGone(R.id.img_more,(helper.getLayoutPosition()==getItemCount()-1&&isNeedMore));
        FrameLayout fl=(helper.getView(R.id.fl));
        // The more tile has its margins zeroed, while every other tile loads its avatar with a
        // default placeholder.
        if(helper.getLayoutPosition()==getItemCount()-1&&isNeedMore){
            RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) fl.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            fl.setLayoutParams(layoutParams);
        }else {
            ImageView iv_Head=(helper.getView(R.id.img_head));
            GlideUtil.loadCircleImageWithPlaceholder(mContext, item.getAvatar(), R.mipmap.icon_default_avatar,iv_Head);
        }


    }

    @Override
    public int getItemCount() {
        // At most 5 avatars are shown. The more icon is placed on the last shown tile.
        if(getData().size()>5){
            return 5;
        }

        return super.getItemCount();
    }

    /**
     * Takes effect the next time tiles are bound.
     */
    public void setNeedMore(boolean isNeed) {
        isNeedMore = isNeed;
    }

}
