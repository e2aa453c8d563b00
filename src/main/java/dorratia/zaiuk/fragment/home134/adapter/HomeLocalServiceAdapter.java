/*
 * Binds local service entries, each of which wraps a data object, to rows with a title, content
 * text and a circular image.
 */
package dorratia.zaiuk.fragment.home134.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.fragment.home134.bean.LocalServiceBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomeLocalServiceAdapter extends BaseQuickAdapter<LocalServiceBean, BaseViewHolder> {

    public HomeLocalServiceAdapter(@Nullable List<LocalServiceBean> data) {
        super(R.layout.item_home_local_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalServiceBean item) {
        // A null entry or null data returns before any setter runs, so the row keeps whatever text
        // and image its recycled views already held.
        if (item == null||item.getData()==null) {
            return;
        }

        helper.setText(R.id.tv_title, item.getData().getTitle()).setText(R.id.tv_infos, item.getData().getContent());
        GlideUtil.loadCircleImage(mContext, item.getData().getPreviewPicUrl(), (ImageView) helper.getView(R.id.img));
    }
}
