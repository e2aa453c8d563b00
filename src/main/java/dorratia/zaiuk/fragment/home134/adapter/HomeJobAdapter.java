/*
 * Binds job posts to rows with the position as the title, an info line and a salary line. Both
 * text lines come from private helpers that build StringBuilders and pass them straight to
 * setText, and either line may be empty when the post lacks that data.
 */
package dorratia.zaiuk.fragment.home134.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.home.PublicDetailBean;

import java.util.List;

public class HomeJobAdapter extends BaseQuickAdapter<PublicDetailBean, BaseViewHolder> {

    public HomeJobAdapter(@Nullable List<PublicDetailBean> data) {
        super(R.layout.item_home_job, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicDetailBean item) {
        helper.setText(R.id.tv_title, item.getPosition())
                .setText(R.id.tv_infos,getWelFareString(item))
                .setText(R.id.tv_price,getSalary(item));

    }

    /**
     * Joins the education value and every welfare name with " | ". A separator goes before the
     * welfares only when education text is already present.
     */
    private StringBuilder getWelFareString(PublicDetailBean mBean) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mBean.getEducational())) {
            builder.append(mBean.getEducational());
        }
        // For education "Bachelor" and welfares A and B, the result is "Bachelor | A | B"; with no
        // education it is "A | B".
        if (mBean.getWelfares() != null && mBean.getWelfares().size() > 0) {  //显示label福利
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(" | ");
            }
            int size = mBean.getWelfares().size();
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    builder.append(" | ");
                }
                builder.append(mBean.getWelfares().get(i).getName());
            }
        }
        return builder;
    }

    /**
     * Builds "£min-£max/unit". A bound with no fraction is written without one, any other bound is
     * appended unchanged, the dash appears only when min was written, and the unit appears only
     * when it is non-null. For example, min 12.0, max 15.5 and unit hour give "£12-£15.5/hour",
     * and a max of 20 alone with no unit gives "£20".
     */
    private StringBuilder getSalary(PublicDetailBean mBean) {
        StringBuilder builder = new StringBuilder();
        if (mBean.getMin() != null) {   //计算薪资
            builder.append("£");
            // Subtracts the truncated int from the value; a difference of zero means there is no
            // fractional part, so 12.0 prints as 12.
            if(mBean.getMin().doubleValue() - mBean.getMin().intValue() == 0.0) {
                builder.append((mBean.getMin().intValue()));
            }else{
                builder.append(mBean.getMin());
            }
        }

        if (mBean.getMax() != null) {   //计算薪资
            if (builder.length() > 0) {
                builder.append("-");
            }
            builder.append("£");
            if(mBean.getMax().doubleValue() - mBean.getMax().intValue() == 0.0) {
                builder.append((mBean.getMax().intValue()));
            }else{
                builder.append(mBean.getMax());
            }
        }
        builder.append(mBean.getPayUnit() == null ? "" : "/" + mBean.getPayUnit());
        return builder;
    }


}
