/*
 * Binds first-level category tabs whose background depends on selection: the selected tab is
 * white, and its unselected neighbours get gray backgrounds with an oval edge on the side facing
 * it.
 */
package dorratia.zaiuk.activity.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishClassifyBean;

import java.util.List;

/**
 * 一级分类
 */
public class ClassifyCategoryAdapter extends BaseQuickAdapter<PublishClassifyBean, BaseViewHolder> {
    public ClassifyCategoryAdapter(List<PublishClassifyBean> list) {
        super(R.layout.item_publish_category, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishClassifyBean bean) {
        helper.setText(R.id.text, bean.getName());
        int position = helper.getAdapterPosition();

        // Gray is set first on every bind, so a recycled view never keeps an older background.
        helper.setBackgroundRes(R.id.text, R.drawable.bg_classify_category_gray);
        //如果选中设置白色背景
        if (bean.isSelect()) {
            helper.setBackgroundRes(R.id.text, R.drawable.bg_classify_category_white);
        } else {
            //如果上一个子项是选中状态椭圆形变灰色
            if (position > 0 && getItem(position - 1).isSelect()) {
                helper.setBackgroundRes(R.id.text, R.drawable.bg_classify_category_gray_top_oval);
            }
            //如果下一个条目是选中就设置椭圆背景
            if (position < getItemCount() - 1) {
                if (getItem(position + 1).isSelect()) {
                    helper.setBackgroundRes(R.id.text, R.drawable.bg_classify_category_gray_bottom_oval);
                }
            }
        }
    }
}
