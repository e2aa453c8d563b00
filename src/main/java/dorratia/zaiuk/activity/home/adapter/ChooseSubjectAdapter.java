/*
 * Binds each subject to item_choose_subject, setting the name text and marking the view selected
 * from the bean's flag; BaseQuickAdapter inflates the layout and reuses the holders.
 */
package dorratia.zaiuk.activity.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishClassifyBean;

import java.util.List;

public class ChooseSubjectAdapter extends BaseQuickAdapter<PublishClassifyBean, BaseViewHolder> {
    public ChooseSubjectAdapter(@Nullable List<PublishClassifyBean> data) {
        super(R.layout.item_choose_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishClassifyBean item) {

        // A null item is skipped, so its reused view keeps the text and selection from the row it
        // showed before.
        if (null != item) {
            helper.setText(R.id.text,item.getName());
            helper.getView(R.id.text).setSelected(item.isSelect());
        }
    }
}
