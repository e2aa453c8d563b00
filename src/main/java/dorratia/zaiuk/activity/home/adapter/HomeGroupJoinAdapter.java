/*
 * Shows the portraits of a list of DiscoveryUserBean users, one item_group_join avatar per user
 * with the default avatar as placeholder, and never shows more than five of them.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomeGroupJoinAdapter extends BaseQuickAdapter<DiscoveryUserBean, BaseViewHolder> {
    public HomeGroupJoinAdapter(@Nullable List<DiscoveryUserBean> data) {
        super(R.layout.item_group_join, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryUserBean item) {
        if (item == null) return;
        GlideUtil.loadImageWithPlaceholder(mContext,item.getPortrait(), R.mipmap.img_def_avatar,(ImageView) helper.getView(R.id.img));
    }

    @Override
    public int getItemCount() {
        // With 8 users the count is capped at 5. With 3 users it falls back to the base adapter's
        // count.
        return getData().size() > 5 ? 5 : super.getItemCount();
    }
}
