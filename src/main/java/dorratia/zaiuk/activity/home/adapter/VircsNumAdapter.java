/*
 * Fills a country epidemic table with BaseQuickAdapter. Position 0 is shown as a header with fixed
 * column names, and its item's data is ignored. Every other row shows a country's name, flag and
 * counts.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.mine.VircsBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 各国疫情数据适配器
 */
public class VircsNumAdapter extends BaseQuickAdapter<VircsBean.OtherBean, BaseViewHolder> {

    public VircsNumAdapter() {
        super(R.layout.item_vircs_num);
    }

    public VircsNumAdapter(@Nullable List<VircsBean.OtherBean> data) {
        super(R.layout.item_vircs_num, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VircsBean.OtherBean item) {
        // A null item returns before any view is set, so the row keeps whatever it showed before.
        if (item == null) {
            return;
        }
        if (helper.getAdapterPosition() == 0) {// 第一条数据作为表头
            helper.setText(R.id.country_tv, "国家");
            // With false, setGone hides the flag view, so the header row has no image.
            helper.setGone(R.id.country_iv, false);
            helper.setText(R.id.all_tv, "累计");
            helper.setText(R.id.new_tv, "新增");
            helper.setText(R.id.die_tv, "死亡");
            helper.setText(R.id.cure_tv, "治愈");
        } else {
            helper.setText(R.id.country_tv, item.getCountryName());
            // Rows other than the header turn the flag view back on, because their holders may
            // have been reused from the header row.
            helper.setGone(R.id.country_iv, true);
            GlideUtil.loadImage(mContext, item.getNationalFlag(), (ImageView) helper.getView(R.id.country_iv));
            // Appending "" turns each count into text for setText.
            helper.setText(R.id.all_tv, item.getConfirmedCount() + "");
            helper.setText(R.id.new_tv, item.getAddedCount() + "");
            helper.setText(R.id.die_tv, item.getDeadCount() + "");
            helper.setText(R.id.cure_tv, item.getCuredCount() + "");
        }
    }
}
