/*
 * Binds each platform option to a row showing its name. The row's background and text color are
 * chosen from the bean's selected flag.
 */
package dorratia.zaiuk.activity.issue.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;

import java.util.List;

/**
 * @类描述: 发布 平台选择  adapter
 */
public class PublishPtAdapter extends BaseQuickAdapter<BaseHouseTypeBean, BaseViewHolder> {


    public PublishPtAdapter(int layoutResId, @Nullable List<BaseHouseTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseHouseTypeBean item) {
        TextView nameTv = helper.getView(R.id.tv_name);
        nameTv.setText(item.getName() == null ? "" : item.getName());

        // Both branches set the background and the color, so a recycled row never keeps the other
        // state's look. The adapter reads the flag but never changes it.
        if (item.isSelected()) {
            //选中
            nameTv.setBackgroundResource(R.drawable.shape_solid_round15_fadd4b);
            nameTv.setTextColor(Color.parseColor("#222222"));
        } else {
            //未选中
            nameTv.setBackgroundResource(R.drawable.shape_round15_cccccc);
            nameTv.setTextColor(Color.parseColor("#999999"));

        }
    }
}
