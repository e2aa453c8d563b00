/*
 * Builds one tag view per search string for a FlowLayout. Each string is put into the text view of
 * a freshly inflated view_search_tag.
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
 * 搜索标签流式布局适配器
 */
public class SearchTagAdapter extends TagAdapter<String> {
    public SearchTagAdapter(List<String> data) {
        super(data);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflating against the parent without attaching keeps the tag's XML layout params, and
        // the returned view is then added by the FlowLayout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_tag, parent, false);
        TextView textView = v.findViewById(R.id.search_tv_tag);
        textView.setText(s);
        return v;
    }
}
