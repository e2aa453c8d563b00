/*
 * Binds each seller to a row showing a picture, the company name and the address.
 */
package dorratia.zaiuk.activity.issue.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.local.SellerBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * @类描述: 联系公司  adapter
 */
public class ContactBussinessSelectAdapter extends BaseQuickAdapter<SellerBean, BaseViewHolder> {

    public ContactBussinessSelectAdapter(int layoutResId, @Nullable List<SellerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView addressTv = helper.getView(R.id.tv_address);
        // A non-empty picture URL is loaded through GlideUtil. Otherwise a built-in company icon
        // is set, which also replaces a picture left over from a recycled row.
        if (!TextUtils.isEmpty(item.getShowUrl())) {
            GlideUtil.loadImage(mContext, item.getShowUrl(), imageView);
        } else {
            imageView.setImageResource(R.mipmap.icon_issue_company_normal);
        }
        // Null name or address becomes an empty string, so recycled rows do not show stale text.
        nameTv.setText(item.getCompanyName() == null ? "" : item.getCompanyName());
        addressTv.setText(item.getAddress() == null ? "" : item.getAddress());
    }
}
