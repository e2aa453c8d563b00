/*
 * Binds users into the same selectable row layout the group chooser uses and reports which ones
 * were picked. Each row's selector flips the user's select flag and redraws the list. The three
 * query methods all walk the adapter data and read only those flags, so they reflect every tap
 * made since the data was set.
 */
package dorratia.zaiuk.activity.groupChat.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseUserAdapter extends BaseQuickAdapter<MyUserListBean, BaseViewHolder> {


    public ChooseUserAdapter(@Nullable List<MyUserListBean> data) {
        super(R.layout.item_group_chat_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyUserListBean item) {
        if (item == null) return;
        // For users the logo slot is hidden, and the member-count slot shows the introduction
        // instead.
        helper.setText(R.id.name, item.getUserName())
                .setText(R.id.tv_person_count, item.getIntroduction())
                .setGone(R.id.logo, false);
        GlideUtil.loadImage(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.head));
        helper.getView(R.id.iv_select).setSelected(item.isSelect());
        helper.getView(R.id.iv_select).setOnClickListener(v -> {
            item.setSelect(!item.isSelect());
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the selected beans themselves, in list order, in a new list.
     */
    public List<MyUserListBean> getSelectDatas() {
        List<MyUserListBean> selectBeans = new ArrayList<>();
        List<MyUserListBean> datas = getData();
        for (MyUserListBean data : datas) {
            if (data.isSelect()) {
                selectBeans.add(data);
            }
        }
        return selectBeans;
    }

    /**
     * 得到返回的visitToken，逗号分隔
     * @return
     */
    public String getSelectVisitToken() {
        // Each selected token is followed by a comma and the final comma is cut, so tokens a and b
        // give "a,b"; with nothing selected the result is empty.
        String visittokens = "";
        List<MyUserListBean> datas = getData();
        for (MyUserListBean data : datas) {
            if (data.isSelect()) {
                visittokens += data.getVisittoken() + ",";
            }
        }
        if (visittokens.endsWith(",")) {
            visittokens = visittokens.substring(0, visittokens.length() - 1);
        }
        return visittokens;
    }

    public int getSelectCount() {
        int selectCount = 0;
        List<MyUserListBean> datas = getData();
        for (MyUserListBean data : datas) {
            if (data.isSelect()) {
                selectCount++;
            }
        }
        return selectCount;
    }
}
