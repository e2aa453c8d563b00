/*
 * Binds each category to a row by writing its name into the name view. A null name becomes an
 * empty string, so a recycled row never keeps an earlier row's text.
 */
package dorratia.zaiuk.activity.issue.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

import java.util.List;

/**
 * @类描述: 分类选择  adapter
 */
public class ClassSelectAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {
    public ClassSelectAdapter(int layoutResId, @Nullable List<ClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        TextView nameTv = helper.getView(R.id.tv_name);
        nameTv.setText(item.getName() == null ? "" : item.getName());
    }
}
