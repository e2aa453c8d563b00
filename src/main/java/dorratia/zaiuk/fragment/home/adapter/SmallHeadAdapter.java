package dorratia.zaiuk.fragment.home.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class SmallHeadAdapter extends BaseQuickAdapter<DiscoveryUserBean, BaseViewHolder> {
    private boolean isNeedMore = false;//是否需要加载更多

    public SmallHeadAdapter(@Nullable List<DiscoveryUserBean> data) {
        super(R.layout.alarm_item_small_head,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryUserBean item) {
        FrameLayout fl = (FrameLayout) helper.getView(R.id.fl);
        // When more is needed, the last position clears its margins and loads no portrait, so that cell keeps whatever
        // the layout or a recycled view shows; all other cells load a circular avatar.
        if(isNeedMore && helper.getLayoutPosition() == (mData.size()-1)){
            // Assumes fl is the item's root view, since its params are cast to
            // RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) fl.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            fl.setLayoutParams(layoutParams);

        }else {
            ImageView imgHead = (ImageView) helper.getView(R.id.img_head);
            GlideUtil.loadCircleImageWithPlaceholder(mContext, item.getPortrait(), R.mipmap.icon_default_avatar,imgHead);
        }
    }
    /**
     * 设置是否需要加载更多
     */
    public void setNeedMore(boolean isNeedMore){
        // The flag is read in convert to decide whether the last position is the more cell.
        this.isNeedMore = isNeedMore;
    }
}
