/*
 * Shows each user in the list as a tag in a flow layout, with the name formatted through a string
 * template. Tapping a tag's delete icon removes the matching user from the list and redraws the
 * tags. The list passed in is the one that gets changed, so the caller sees the removal.
 */
package dorratia.zaiuk.activity.issue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.Iterator;
import java.util.List;

/**
 * @类描述: @ 好友
 */
public class AtUserTagAdapter extends TagAdapter<DiscoveryUserBean>{

    /**
     * Same list object that the base adapter holds, so a removal here changes what the layout
     * draws after notifyDataChanged.
     */
    private List<DiscoveryUserBean> mData;

    public AtUserTagAdapter(List<DiscoveryUserBean> datas) {
        super(datas);
        this.mData = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, DiscoveryUserBean classifyBean) {
        View currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_at_user, parent, false);
        TextView itemTv = currentView.findViewById(R.id.item_tv_at_user);
        itemTv.setText(String.format(parent.getContext().getResources().getString(R.string.at_user_template), classifyBean.getUserName()));
        ImageView delIv = currentView.findViewById(R.id.tag_iv_del);
        delIv.setOnClickListener(v -> {
            if(mData != null){
                Iterator<DiscoveryUserBean> iterator = mData.iterator();
                while (iterator.hasNext()){
                    DiscoveryUserBean userBean = iterator.next();
                    // The match is by user name, not by object. With duplicate names, only the
                    // earliest entry with that name is removed.
                    if(userBean.getUserName().equals(classifyBean.getUserName())){
                        iterator.remove();
                        break;
                    }
                }
                notifyDataChanged();
            }
        });
        return currentView;
    }

}
