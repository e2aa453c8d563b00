/*
 * Lists group members for management, each row with avatar, nickname, role badge, a selection tick
 * and action buttons whose visibility depends on the viewer's own role in isGroupOwner and
 * isAuthority. Callers should set those flags before rows bind, since convert reads them on every
 * bind. Tapping a row flips its select flag, and getSelectTokens joins the third IDs of the
 * selected members. Taps on the action buttons are reported as child clicks to a listener set by
 * the caller; tapping an avatar opens that member's home page.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class GroupChatMemberManageAdapter extends BaseQuickAdapter<MembersBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Compared only against 1, which means the viewer is a manager.
     */
    private int isAuthority;//记录自己是否是管理员
    private int isGroupOwner;//记录自己是否是群主

    public GroupChatMemberManageAdapter(@Nullable List<MembersBean> data) {
        super(R.layout.item_member_manage, data);
        setOnItemClickListener(GroupChatMemberManageAdapter.this);
    }

    public int getIsAuthority() {
        return isAuthority;
    }

    public void setIsAuthority(int isAuthority) {
        this.isAuthority = isAuthority;
    }

    public int getIsGroupOwner() {
        return isGroupOwner;
    }

    public void setIsGroupOwner(int isGroupOwner) {
        this.isGroupOwner = isGroupOwner;
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean item) {
        if (item != null) {
            helper.getView(R.id.iv_select).setSelected(item.isSelect());
            GlideUtil.loadImageWithPlaceholder(mContext, item.getUser().getAvatar(), R.mipmap.img_def_loading, (ImageView) helper.getView(R.id.img));
            helper.setText(R.id.name, item.getUser().getNickname()).
                    setText(R.id.tv_manage, item.getIsGroupOwner() == 1 ? "群主" : item.getIsManager() == 1 ? "管理" : "").
                    setText(R.id.tv_option, item.getIsMangerBan() == 1 ? "解禁" : "禁言").//1是已禁言，0是未禁言
                    setGone(R.id.tv_option, (isGroupOwner == 1 && item.getIsGroupOwner() != 1) ||
                            (isAuthority == 1 && item.getIsGroupOwner() != 1 && item.getIsManager() != 1)).
                    setGone(R.id.tv_more, isGroupOwner == 1 && item.getIsGroupOwner() != 1).
                    setGone(R.id.tv_del, isGroupOwner == 1 ? false :
                            isAuthority == 1 && item.getIsGroupOwner() != 1 && item.getIsManager() != 1).
                    setGone(R.id.tv_manage, item.getIsManager() == 1 || item.getIsGroupOwner() == 1).
                    addOnClickListener(R.id.tv_more).addOnClickListener(R.id.tv_option).addOnClickListener(R.id.tv_del);

            // Plain members get no background, because their badge is hidden by the tv_manage
            // visibility rule above.
            if (item.getIsGroupOwner() == 1) {
                helper.setBackgroundRes(R.id.tv_manage, R.mipmap.bg_shape_blue);
            } else if (item.getIsManager() == 1) {
                helper.setBackgroundRes(R.id.tv_manage, R.mipmap.bg_shape_orange);
            }
            // The listener is set again on each bind and captures the current item, so a recycled
            // row opens the right member.
            helper.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.goToPersonalHomePage(mContext, item.getUser().getThirdId());
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        getItem(position).setSelect(!getItem(position).isSelect()); // ticks a row for the batch removal
        // Rebinds the row so iv_select shows the new selection state.
        notifyItemChanged(position);
    }

    /**
     * Scans only the adapter's current data. For example, selected IDs a and c build ",a,c", which
     * is returned as "a,c"; with nothing selected the result is an empty string.
     */
    public String getSelectTokens() {
        String ret = "";
        List<MembersBean> data = getData();
        for (MembersBean bean : data) {
            if (bean.isSelect()) {
                ret += "," + bean.getUser().getThirdId();
            }
        }
        return ret.startsWith(",") ? ret.substring(1) : ret;
    }
}
