/*
 * Binds each house-type option to a row showing its name, an optional picture, and a check mark
 * driven by the bean's selected flag. The adapter only reads that flag and never changes it, so
 * selection must be set on the beans before the list is refreshed.
 */
package dorratia.zaiuk.activity.issue.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * @类描述: 户型选择 adapter
 */
public class HouseTypeAdapter extends BaseQuickAdapter<BaseHouseTypeBean, BaseViewHolder> {

    public HouseTypeAdapter(int layoutResId, @Nullable List<BaseHouseTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseHouseTypeBean item) {
        TextView nameTv = helper.getView(R.id.tv_name);
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        nameTv.setText(item.getName() == null ? "" : item.getName());
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, item.getPicUrl(), imageView);
        } else {
            // INVISIBLE keeps the picture's space, so rows with and without a picture keep the
            // same layout.
            imageView.setVisibility(View.INVISIBLE);
        }

        // Each branch sets both the check icon and the text color, so a recycled row coming from
        // the other state is fully reset.
        if (item.isSelected()) {
            //选中
            ivCheck.setVisibility(View.VISIBLE);
            nameTv.setTextColor(Color.parseColor("#222222"));
        } else {
            //未选中
            ivCheck.setVisibility(View.GONE);
            nameTv.setTextColor(Color.parseColor("#cccccc"));

        }
    }
}
