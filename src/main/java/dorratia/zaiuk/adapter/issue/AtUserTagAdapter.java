/*
 * Renders each mentioned user as a removable tag in a flow layout and collects their tokens.
 * getView inflates a tag showing the formatted user name. Tapping its delete icon removes the
 * first list entry with the same user name and asks the flow layout to refresh. The adapter keeps
 * a reference to the list passed in, so removals change the caller's list too, and getAtUsers
 * reads whatever remains.
 */
package dorratia.zaiuk.adapter.issue;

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
 * @功能:Flow Layout的Tag Adapter
 */
public class AtUserTagAdapter extends TagAdapter<DiscoveryUserBean> {
    /**
     * The same list object handed to the superclass, kept here so the delete handler and
     * getAtUsers can work on it.
     */
    private List<DiscoveryUserBean> mData;

    public AtUserTagAdapter(List<DiscoveryUserBean> mData) {
        super(mData);
        this.mData = mData;
    }

    /**
     * 返回item view
     *
     * @param parent         FlowLayout parent
     * @param position       item position
     * @param classifyBean   item data
     * @return View
     */
    @Override
    public View getView(FlowLayout parent, int position, DiscoveryUserBean classifyBean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_at_user, parent, false);

        ((TextView) view.findViewById(R.id.item_tv_at_user))
                .setText(String.format(parent.getContext().getResources().getString(R.string.at_user_template),
                        classifyBean.getUserName()));

        ImageView ivDel = view.findViewById(R.id.tag_iv_del);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null) {
                    Iterator<DiscoveryUserBean> itr = mData.iterator();
                    while (itr.hasNext()) {
                        DiscoveryUserBean u = itr.next();
                        // Matches by user name rather than by identity, so when two entries share
                        // a name the earlier one is removed.
                        if(u.getUserName().equals(classifyBean.getUserName())){
                            itr.remove();
                            break;
                        }
                    }
                    // Redraws the flow layout from the list after the removal.
                    notifyDataChanged();
                }
            }
        });

        return view;
    }

    /**
     * Appends each user's visit token followed by a comma, so users "a" and "b" give "a,b," and an
     * empty list gives an empty string.
     */
    public String getAtUsers(){
        StringBuilder u = new StringBuilder();
        for(DiscoveryUserBean userBean : mData){
            u.append(userBean.getVisittoken()).append(",");
        }
        String users = u.toString();
        u.setLength(0);
        return users;
    }

}
