/*
 * Shows PublishClassifyBean entries as rows whose text is the bean's name and whose selected state
 * follows the bean's select flag. getSelectItem scans the adapter's data for the selected entry.
 */
package dorratia.zaiuk.activity.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishClassifyBean;

import java.util.List;

public class ChooseStoreClassifyAdapter
        extends BaseQuickAdapter<PublishClassifyBean, BaseViewHolder> {

    public ChooseStoreClassifyAdapter(@Nullable List<PublishClassifyBean> data) {
        super(R.layout.item_choose_store_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishClassifyBean item) {
        // A null item leaves the recycled row's text and selected state as the previous item left
        // them.
        if (item != null) {
            helper.setText(R.id.text, item.getName());
            helper.getView(R.id.text).setSelected(item.isSelect());
        }
    }

    /**
     * Returns the first bean with isSelect true in list order, or null when no bean is selected or
     * the list is empty.
     */
    public PublishClassifyBean getSelectItem() {
        List<PublishClassifyBean> data = getData();
        for (PublishClassifyBean bean : data) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }
}
