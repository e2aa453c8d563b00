/*
 * Shows a row of circular avatars in which the selected position is drawn at 64dp and every other
 * position at 60dp. setSelect moves the selection and rebinds only the old and new positions, and
 * convert sizes each row by comparing its layout position with the selection.
 */
package dorratia.alarm.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yalantis.ucrop.util.ScreenUtils;

import dorratia.alarm.bean.AroundMsgBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HeadItemAdapter extends BaseQuickAdapter<AroundMsgBean, BaseViewHolder> {

    /**
     * Selected position; it starts at 0, so the first avatar is enlarged before any call to
     * setSelect.
     */
    int select = 0;
    int oldSelect = 0;

    public HeadItemAdapter(@Nullable List<AroundMsgBean> data) {
        super(R.layout.alarm_item_head_img, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, AroundMsgBean item) {
        int index = helper.getLayoutPosition();
        ImageView imageView = helper.getView(R.id.img_head);

        // Both sizes are set explicitly because a recycled view keeps whatever size it had before.
        if (index == select) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = ScreenUtils.dip2px(mContext, 64);
            layoutParams.width = ScreenUtils.dip2px(mContext, 64);
            imageView.setLayoutParams(layoutParams);
        }

        if (index != select) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = ScreenUtils.dip2px(mContext, 60);
            layoutParams.width = ScreenUtils.dip2px(mContext, 60);
            imageView.setLayoutParams(layoutParams);
        }


        GlideUtil.loadCircleImage(mContext, item.getAvatar(), imageView);

    }


    /**
     * Moving the selection from 2 to 5 rebinds row 2 back to 60dp and row 5 up to 64dp; the same
     * index just rebinds that row twice.
     */
    public void setSelect(int selectIndex) {
        int oldIndex = this.select;
        this.select = selectIndex;
        notifyItemChanged(oldIndex);
        notifyItemChanged(this.select);
    }
}
