/*
 * Binds image sources into a list of coupon goods pictures, showing at most three of them.
 */
package dorratia.zaiuk.adapter.message;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class CouponGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CouponGoodsAdapter(@Nullable List<String> data) {
        super(R.layout.item_coupon_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtil.loadImage(mContext, item, (ImageView) helper.getView(R.id.img));
    }

    @Override
    public int getItemCount() {
        // With more than three items exactly 3 rows are shown, so 5 images show the first 3;
        // otherwise the base count is used.
        if (getData().size() > 3) {
            return 3;
        }
        return super.getItemCount();
    }
}
