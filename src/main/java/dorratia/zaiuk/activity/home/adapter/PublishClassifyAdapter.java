/*
 * Renders a sectioned list of classify entries: header sections show their header text, and item
 * sections show the wrapped ClassifyBean's name and picture.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.ClassifySection;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class PublishClassifyAdapter extends BaseSectionQuickAdapter<ClassifySection, BaseViewHolder> {

    public PublishClassifyAdapter(List<ClassifySection> data) {
        // The first layout is used for item rows and the second for section headers.
        super(R.layout.item_publish_classify, R.layout.item_publish_classify_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, ClassifySection item) {
        holder.setText(R.id.text_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifySection item) {
        PublishClassifyBean.ClassifyBean bean = item.t;

        helper.setText(R.id.tv_classify_name, bean.getName());
        // Shows a loading placeholder image until the picture loads.
        GlideUtil.loadImageWithPlaceholder(mContext, bean.getPicUrl(), R.mipmap.img_def_loading, (ImageView) helper.getView(R.id.image));
    }
}
