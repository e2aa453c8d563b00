/*
 * Renders each search category as a text item, showing the chosen one through the view's selected
 * state. A change to isSelect shows only once that row is bound again.
 */
package dorratia.zaiuk.activity.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishClassifyBean;

import java.util.List;

public class SearchClassifyAdapter extends BaseQuickAdapter<PublishClassifyBean, BaseViewHolder> {
    public SearchClassifyAdapter(@Nullable List<PublishClassifyBean> data) {
        super(R.layout.item_search_categery, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishClassifyBean item) {
        // Null items are skipped and keep the recycled view's content.
        if (item != null) {
            helper.setText(R.id.text, item.getName());
            helper.getView(R.id.text).setSelected(item.isSelect());
        }
    }
}
