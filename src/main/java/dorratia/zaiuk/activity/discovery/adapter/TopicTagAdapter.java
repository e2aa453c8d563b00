/*
 * Feeds topic labels into a FlowLayout tag view. Each DiscoveryLabelBean becomes an inflated tag
 * TextView whose text is its name put through the topic_template string, and getTopicName looks up
 * a name by position.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;

import java.util.List;

/**
 * 话题标签适配器
 */
public class TopicTagAdapter extends TagAdapter<DiscoveryLabelBean> {

    /**
     * The same list that is passed to the superclass, kept here so getTopicName can read names by
     * position.
     */
    private List<DiscoveryLabelBean> mData;

    public TopicTagAdapter(List<DiscoveryLabelBean> datas) {
        super(datas);
        this.mData = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, DiscoveryLabelBean s) {
        // Inflated against the parent for its layout params but not attached; the view is returned
        // for the caller to add.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_detail_tag,
                parent, false);
        tv.setText(String.format(parent.getResources().getString(R.string.topic_template),
                s.getName()));
        return tv;
    }

    public String getTopicName(int position) {
        // Returns null for a null or empty list or for a position at or past the end; a negative
        // position still reaches mData.get.
        if (mData == null || mData.isEmpty() || mData.size() <= position) return null;
        DiscoveryLabelBean bean = mData.get(position);
        return bean.getName();
    }
}
