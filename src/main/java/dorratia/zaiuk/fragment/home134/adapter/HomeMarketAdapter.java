/*
 * Binds second-hand market summaries, and each row takes one of two forms depending on whether the
 * hot title is empty.
 */
package dorratia.zaiuk.fragment.home134.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.HandBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomeMarketAdapter extends BaseQuickAdapter<HandBean, BaseViewHolder> {

    public HomeMarketAdapter(@Nullable List<HandBean> data) {
        super(R.layout.item_home_market, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandBean item) {
        // With an empty hot title the row shows 好物上新, the item count followed by 件宝贝上新, and the
        // new-item image. Otherwise it shows 好物捡漏, the hot title as its info text, and the hot
        // image.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getHandHotTitle()) ? "好物上新" : "好物捡漏")
                .setText(R.id.tv_infos, TextUtils.isEmpty(item.getHandHotTitle()) ? item.getHandNum() + "件宝贝上新" : item.getHandHotTitle());

        // The divider line shows on every row except the one at adapter position 0.
        helper.setGone(R.id.line, helper.getAdapterPosition() != 0);

        GlideUtil.loadCircleImage(mContext, TextUtils.isEmpty(item.getHandHotTitle()) ? item.getHandNewPicUrl() : item.getHandHotPicUrl(), (ImageView) helper.getView(R.id.img));
    }
}
