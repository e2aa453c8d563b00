/*
 * Supplies one tag view per label to a flow layout, inflating view_tag and showing the label's
 * name in it. The selection callbacks copy the layout's choice onto each view's selected state, so
 * selector drawables in view_tag show which tags are picked. A check-change listener can be stored
 * through setCheckChangeNotify.
 */
package dorratia.zaiuk.activity.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.common.LabelBean;

import java.util.List;

/**
 * description：自定义TagAdapter
 */
public class RegisterTagsAdapter extends TagAdapter<LabelBean> {
    private List<LabelBean> mItemList;
    private CheckChangeNotify checkChangeNotify;

    public void setCheckChangeNotify(CheckChangeNotify checkChangeNotify) {
        this.checkChangeNotify = checkChangeNotify;
    }

    public RegisterTagsAdapter(Context context, List<LabelBean> list) {
        super(list);
        mItemList = list;
    }

    @Override
    public View getView(FlowLayout parent, int position, LabelBean s) {
        // Inflating with a null parent means the layout_ attributes on view_tag's root are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tag, null);
        TextView cb = view.findViewById(R.id.pb_rv_item_cb);
        cb.setText(s.getLabelName());
        cb.setEnabled(true);
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // Runs after the superclass bookkeeping so the view's selected look matches the selection;
        // unSelected reverses it.
        view.setSelected(true);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        view.setSelected(false);
    }

    public interface CheckChangeNotify {
        void onCheckChang();
    }
}
