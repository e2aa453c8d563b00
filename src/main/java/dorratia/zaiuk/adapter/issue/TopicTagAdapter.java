/*
 * Shows a list of topic strings as removable tags in a FlowLayout and turns the remaining list
 * into strings for submission. getView inflates one tag per string, each with a delete icon.
 * Tapping the icon removes that topic from mTopicList and calls notifyDataChanged so the layout
 * redraws. getSelectedItems and getSelectedIds read the same mTopicList, so they reflect every
 * deletion made so far.
 */
package dorratia.zaiuk.adapter.issue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.zaiuk.R;

import java.util.Iterator;
import java.util.List;

/**
 * 发布话题adapter
 */
public class TopicTagAdapter extends TagAdapter<String> {
    private Context mContext;
    private List<String> mTopicList;

    public TopicTagAdapter(Context context, List<String> topicList) {
        super(topicList);
        this.mContext = context;
        mTopicList = topicList;
    }

    @Override
    public View getView(FlowLayout parent, int position, final String categoryBean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_taglayout_publish_topic, parent, false);
        TextView tagTV = (TextView) view.findViewById(R.id.tag_tv);
        ImageView tagIVDel = (ImageView) view.findViewById(R.id.tag_iv_del);
        tagTV.setText(categoryBean);
        tagIVDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopicList != null) {
                    Iterator<String> iterator = mTopicList.iterator();
                    while (iterator.hasNext()) {
                        String topic = iterator.next();
                        // Matching is by string equality and stops at the first hit, so with
                        // duplicate topics such as ["a","a"], tapping either tag removes the first
                        // entry.
                        if (topic.equals(categoryBean)) {
                            // Removing through the iterator rather than the list avoids a
                            // ConcurrentModificationException during the loop.
                            iterator.remove();
                            break;
                        }
                    }

                    notifyDataChanged();
                }
            }
        });
        return view;
    }

    public String getSelectedItems() {
        StringBuilder stringBuilderSelect = new StringBuilder();
        // Each topic is followed by a comma, the last one included: ["a","b"] gives "a,b,", and an
        // empty list gives an empty string. mTopicList must be non-null here.
        for (String topic : mTopicList) {
            stringBuilderSelect.append(topic);
            stringBuilderSelect.append(",");
        }
        String selectStr = stringBuilderSelect.toString();
        stringBuilderSelect.setLength(0); // 清空
        return selectStr;
    }

    public String getSelectedIds() {
        StringBuilder stringBuilderSelect = new StringBuilder();
        for (String topic : mTopicList) {
            // Each topic is substituted into the R.string.ids format, and the pieces are joined
            // with nothing added between them.
            stringBuilderSelect.append(String.format(mContext.getResources().getString(R.string.ids), topic));
        }
        String selectIds = stringBuilderSelect.toString();
        stringBuilderSelect.setLength(0); // 清空
        return selectIds;
    }
}
