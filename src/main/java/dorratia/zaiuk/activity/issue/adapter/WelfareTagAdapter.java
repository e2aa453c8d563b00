/*
 * Shows each welfare option as a read-only text tag in a flow layout. The layout is inflated with
 * the context given at construction, and a null name becomes an empty string.
 */
package dorratia.zaiuk.activity.issue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.publish.BaseTypeBean;

import java.util.List;

/**
 * 福利 tag
 */
public class WelfareTagAdapter extends TagAdapter<BaseTypeBean> {
    private List<BaseTypeBean> mTopicList;
    private Context mContext;


    public WelfareTagAdapter(Context context, List<BaseTypeBean> datas) {
        super(datas);
        mContext = context;
        mTopicList = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, BaseTypeBean baseTypeBean) {
        // The inflated root is cast straight to TextView, so the tag layout's root view must be a
        // TextView.
        TextView tagTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_welfare_tv, parent, false);
        tagTv.setText(baseTypeBean.getName() == null ? "" : baseTypeBean.getName());

        return tagTv;
    }
}
