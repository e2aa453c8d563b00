/*
 * Supplies flow-layout tag views for users, each a TextView inflated from layout_detail_tag whose
 * text is the user name formatted with the at_user_template string. The list given to the
 * constructor is kept so that getUserId can map a tag position back to that user's visit token.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class AtUserTagAdapter extends TagAdapter<DiscoveryUserBean> {

    private List<DiscoveryUserBean> mData;

    public AtUserTagAdapter(List<DiscoveryUserBean> datas) {
        super(datas);
        mData = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, DiscoveryUserBean s) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_detail_tag, parent, false);
        tv.setText(String.format(parent.getResources().getString(R.string.at_user_template), s.getUserName()));
        return tv;
    }

    /**
     * 根据条目，获取相应id
     *
     * @param position 条目位置
     * @return 相应id
     */
    public String getUserId(int position) {
        // Returns null for a null or empty list, or for a position at or past the end; for
        // example, a list of two with position 2 gives null.
        if (mData != null && !mData.isEmpty() && mData.size() > position) {
            return mData.get(position).getVisittoken();
        }
        return null;
    }
}
