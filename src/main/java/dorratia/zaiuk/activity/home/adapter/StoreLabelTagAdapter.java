/*
 * Supplies tag views to a flow layout by inflating item_store_label_tag for each string and
 * setting that string as the text of its TextView.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.zaiuk.R;

import java.util.List;

/**
 * 门店标签
 */
public class StoreLabelTagAdapter extends TagAdapter<String> {

    private List<String> mData;

    public StoreLabelTagAdapter(List<String> data) {
        super(data);
        mData = data;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The parent is passed for layout parameters only; attachToRoot is false so the flow
        // layout adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_label_tag, parent, false);
        TextView textView = view.findViewById(R.id.pb_rv_item_cb);
        textView.setText(s);
        return view;
    }
}
