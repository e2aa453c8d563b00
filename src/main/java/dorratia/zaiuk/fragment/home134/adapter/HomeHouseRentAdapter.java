/*
 * Binds rental listings to rows that show a title, a pound price line and a preview image, with a
 * header view shown only above the first row.
 */
package dorratia.zaiuk.fragment.home134.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.city.HouseRentDetailBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomeHouseRentAdapter extends BaseQuickAdapter<HouseRentDetailBean, BaseViewHolder> {

    public HomeHouseRentAdapter(@Nullable List<HouseRentDetailBean> data) {
        super(R.layout.item_home_rent, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, HouseRentDetailBean item) {
        // setGone keeps header_view visible only at adapter position 0. The price unit is 日 (day)
        // for type 0, 月 (month) for type 1 and 周 (week) for any other value, so a price of 800
        // with type 1 reads £800/月.
        helper.setText(R.id.tv_title, item.getTitle()).setGone(R.id.header_view, helper.getAdapterPosition() == 0)
                .setText(R.id.tv_price, "£" + item.getPrice() + "/" + (item.getPriceType() == 0 ? "日" : item.getPriceType() == 1 ? "月" : "周"));

        GlideUtil.loadImage(mContext, item.getPreviewPicUrl(), (ImageView) helper.getView(R.id.img));
    }
}
