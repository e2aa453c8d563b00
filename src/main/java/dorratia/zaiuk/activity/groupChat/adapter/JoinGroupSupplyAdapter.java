/*
 * Shows applications to join a group, each with the applicant and its review state. convert marks
 * the refuse button and the status label as selected, then uses the status to choose between the
 * agree and refuse buttons and a result label. It then fills in the applicant's name, the
 * introduction from the extend JSON, and the avatar. Agree and refuse taps go to the adapter's
 * child-click listener.
 */
package dorratia.zaiuk.activity.groupChat.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.message.GroupApplicationBean;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;

import java.util.List;

public class JoinGroupSupplyAdapter extends BaseQuickAdapter<GroupApplicationBean, BaseViewHolder> {


    public JoinGroupSupplyAdapter(@Nullable List<GroupApplicationBean> data) {
        super(R.layout.item_join_group_supply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupApplicationBean item) {
        if (item == null) return;
        // These two selected states are set before the null-user return, so even a row without a
        // user gets them.
        helper.getView(R.id.tv_refuse).setSelected(true);
        helper.getView(R.id.tv_status).setSelected(true);
        if (item.getUser() == null) return;
        // Status 1 shows the agreed label and status 2 the refused label, and both hide the two
        // buttons. Any other value is treated as pending: the label is hidden and the agree and
        // refuse buttons are shown.
        switch (item.getStatus()) {
            case 1: {
                helper.setGone(R.id.tv_status, true)
                        .setText(R.id.tv_status, "已同意")
                        .setGone(R.id.tv_agree, false)
                        .setGone(R.id.tv_refuse, false);
                break;
            }
            case 2: {
                helper.setGone(R.id.tv_status, true)
                        .setText(R.id.tv_status, "已拒绝")
                        .setGone(R.id.tv_agree, false)
                        .setGone(R.id.tv_refuse, false);
                break;
            }
            default: {
                helper.setGone(R.id.tv_status, false)
                        .setGone(R.id.tv_agree, true)
                        .setGone(R.id.tv_refuse, true);
                break;
            }


        }
        MyUserListBean userBean = GsonTools.changeGsonToBean(item.getUser().getExtend(), MyUserListBean.class);
        helper.setText(R.id.name, item.getUser().getNickname())
                .setText(R.id.tv_des, userBean == null ? "" : userBean.getIntroduction())
                .addOnClickListener(R.id.tv_refuse)
                .addOnClickListener(R.id.tv_agree);
        GlideUtil.loadImage(mContext, item.getUser().getAvatar(), (ImageView) helper.getView(R.id.head));
    }
}
