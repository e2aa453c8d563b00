/*
 * Shows one labelled row per FilterTagBean, each holding a TagFlowLayout of ClassifyBean tags that
 * toggle on tap. Selection lives in the beans' selected flags, and each toggle recounts the
 * selected tags across all rows and passes the total to an optional OnSelectChangeListener.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.home.FilterTagBean;

import java.util.List;

public class FilterTagAdapter extends BaseQuickAdapter<FilterTagBean, BaseViewHolder> {
    private OnSelectChangeListener listener;
    public OnSelectChangeListener getListener() {
        return listener;
    }

    public void setListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public FilterTagAdapter(List<FilterTagBean> data) {
        super(R.layout.item_home_classify_filter,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterTagBean item) {
        if (item == null){
            return;
        }
        helper.setText(R.id.text,item.getLabel());
        TagFlowLayout flowLayout = helper.getView(R.id.tag_layout);
        // A fresh tag adapter is set on every bind, so the cells are redrawn from the beans'
        // current selected state.
        flowLayout.setAdapter(new MTagAdapter(item.getDatas()));
    }

    /**
     * Sums the selected ClassifyBeans over every row's list; an empty adapter gives 0.
     */
    public int getSelectCount(){
        int i = 0;
        for (FilterTagBean filterTagBean : mData) {
            for (ClassifyBean classifyBean : filterTagBean.getDatas()) {
                if (classifyBean.isSelected()){
                    ++i;
                }
            }
        }
        return i;
    }

    /**
     * An inner class, so its tap handlers can reach the outer listener and getSelectCount.
     */
    class MTagAdapter extends TagAdapter<ClassifyBean> {

        private List<ClassifyBean> mData;

        public MTagAdapter(List<ClassifyBean> data) {
            super(data);
            mData = data;
        }

        @Override
        public View getView(FlowLayout parent, int position, final ClassifyBean bean) {
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_tag, parent, false);
            final TextView textView = cell.findViewById(R.id.pb_rv_item_cb);
            textView.setText(bean.getName());
            textView.setSelected(bean.isSelected());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is flipped first and the view copies it, so the view mirrors the
                    // bean and the count below includes this tap.
                    bean.setSelected(!bean.isSelected());
                    textView.setSelected(bean.isSelected());
                    if (listener != null){
                        listener.onSelectChange(getSelectCount());
                    }
                }
            });
            return cell;
        }

        /**
         * Joins the id of every bean in the list, selected or not, each followed by a comma, e.g.
         * ids 3 and 7 give "3,7,"; an empty list gives an empty string.
         */
        public String getSelectData() {
            StringBuilder stringBuilder = new StringBuilder();
            for (ClassifyBean classifyBean : mData) {
                stringBuilder.append(classifyBean.getId() + "");
                stringBuilder.append(",");
            }
            String result = stringBuilder.toString();
            stringBuilder.setLength(0);
            return result;
        }
    }

    public interface OnSelectChangeListener {
        void onSelectChange(int size);
    }
}
