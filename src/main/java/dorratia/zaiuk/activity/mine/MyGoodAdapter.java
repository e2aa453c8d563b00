/*
 * Binds one PublishNoteBean to each item_my_goods_list row: a thumbnail in the logo view, then the
 * title and a pound-prefixed price.
 */
package dorratia.zaiuk.activity.mine;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class MyGoodAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {


    public MyGoodAdapter(@Nullable List<PublishNoteBean> data) {
        super(R.layout.item_my_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishNoteBean item) {
        if (item == null)
            return;
        // File type 2 takes its thumbnail from the video cover URL. Other types use the first
        // entry of the file URL list. If that list is null or empty, no image is loaded into the
        // logo view.
        if (item.getFileType() == 2) {
            GlideUtil.loadImage(mContext, item.getVideoPicUrl(), (ImageView) helper.getView(R.id.logo));
        } else {
            if (null != item.getFileUrlBeans() && item.getFileUrlBeans().size() > 0)
                GlideUtil.loadImage(mContext, item.getFileUrlBeans().get(0).getUrl(),
                        (ImageView) helper.getView(R.id.logo));
        }
        // The price text is "￡" followed by the string form of the goods price, with no formatting
        // of decimals.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_price, "￡" + item.getGoods().getPrice());
    }
}
