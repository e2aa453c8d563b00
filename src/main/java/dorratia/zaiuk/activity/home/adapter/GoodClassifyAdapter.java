/*
 * Lists goods categories with one highlighted at a time, driven by each PublishClassifyBean's
 * select flag.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishClassifyBean;

import java.util.List;

public class GoodClassifyAdapter extends BaseQuickAdapter<PublishClassifyBean, BaseViewHolder> {
    public GoodClassifyAdapter(@Nullable List<PublishClassifyBean> data) {
        super(R.layout.item_choose_good_classify,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishClassifyBean item) {
        if (item == null) return;
        TextView textView = helper.getView(R.id.text);
        // The view's selected state mirrors the bean, so a recycled row shows the right highlight.
        textView.setSelected(item.isSelect());
        helper.setText(R.id.text,item.getName());
    }

    /**
     * Clears every flag, marks the item at the given position, then redraws the whole list because
     * the previously selected row may be anywhere.
     */
    public void setSelect(int position){
        for (PublishClassifyBean publishClassifyBean : getData()) {
            if (publishClassifyBean.isSelect()){
                publishClassifyBean.setSelect(false);
            }
        }
        getItem(position).setSelect(true);
        notifyDataSetChanged();
    }
}
