/*
 * Shows each topic in the list as a tag with a delete icon inside a flow layout. Tapping the icon
 * removes the first entry equal to that tag's bean, calls the optional update listener, and then
 * redraws the tags. The listener runs after the list has changed but before the redraw.
 */
package dorratia.zaiuk.activity.issue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;

import java.util.Iterator;
import java.util.List;

/**
 * 话题 tag
 */
public class TopicTagAdapter extends TagAdapter<DiscoveryLabelBean> {
    /**
     * Same list object that the base adapter holds, so removals here change what the layout shows
     * and what the caller's list contains.
     */
    private List<DiscoveryLabelBean> mTopicList;
    private Context mContext;


    public TopicTagAdapter(Context context, List<DiscoveryLabelBean> datas) {
        super(datas);
        mContext = context;
        mTopicList = datas;
    }

    public OnUpdateListener onUpdateListener;

    @Override
    public View getView(FlowLayout parent, int position, DiscoveryLabelBean categoryBean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_taglayout_publish_topic, parent, false);
        TextView tagTv = view.findViewById(R.id.tag_tv);
        ImageView imageView = view.findViewById(R.id.tag_iv_del);
        tagTv.setText(categoryBean.getName() == null ? "" : categoryBean.getName());
        imageView.setOnClickListener(v -> {
            if (mTopicList != null) {
                Iterator<DiscoveryLabelBean> iterator = mTopicList.iterator();
                while (iterator.hasNext()) {
                    DiscoveryLabelBean value = iterator.next();
                    // The match uses equals. Unless DiscoveryLabelBean overrides it, this compares
                    // object identity.
                    if (value.equals(categoryBean)) {
                        iterator.remove();
                        break;
                    }
                }
                // The listener is called even when no entry matched.
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdate();
                }
                notifyDataChanged();
            }

        });
        return view;
    }

    public interface OnUpdateListener {
        void onUpdate();
    }


    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

}
