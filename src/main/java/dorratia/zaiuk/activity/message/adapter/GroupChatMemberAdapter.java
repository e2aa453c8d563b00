/*
 * Shows a group chat's members as rows with avatar, nickname and a badge for the owner or a
 * manager, and opens a member's personal home page when a row is tapped. setData keeps the full
 * list in totalData. When that list holds more than 20 members, only the first 20 are shown, and
 * the footer's more and collapse areas switch between those 20 and the whole list. Those toggles
 * are wired only if the footer layout is already attached when setData runs.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupChatMemberAdapter extends BaseQuickAdapter<MembersBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Full member list from the last setData call; the adapter's own data may be only its first 20
     * entries.
     */
    private List<MembersBean> totalData = new ArrayList<>();
    /**
     * True after the more area shows the full list, false after collapsing; nothing here reads it.
     */
    private boolean isExpand = false;
    /**
     * Footer views looked up in setData; null until setData runs with over 20 members and a footer
     * attached.
     */
    private RelativeLayout rlCollapse;
    private RelativeLayout rlMore;
    private boolean haveMore = false;

    public GroupChatMemberAdapter(@Nullable List<MembersBean> data) {
        super(R.layout.item_group_chat_member, data);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean item) {
        if (item == null) return;

        GlideUtil.loadImageWithPlaceholder(mContext, item.getUser().getAvatar(), R.mipmap.img_def_loading, (ImageView) helper.getView(R.id.img));
        helper.setText(R.id.name, item.getUser().getNickname());
        // The owner badge takes precedence, so a member flagged as both owner and manager shows
        // the owner badge. In this library, setGone(id, true) makes the view visible.
        if (item.getIsGroupOwner() == 1) {
            helper.setGone(R.id.type, true).setText(R.id.type, "群主").
                    setTextColor(R.id.type, mContext.getResources().getColor(R.color.white)).
                    setBackgroundRes(R.id.type, R.mipmap.bg_shape_blue);
        } else if (item.getIsManager() == 1) {
            helper.setGone(R.id.type, true).
                    setTextColor(R.id.type, mContext.getResources().getColor(R.color.white)).
                    setText(R.id.type, "管理").setBackgroundRes(R.id.type, R.mipmap.bg_shape_orange);
        } else {
            helper.setGone(R.id.type, false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The footer row holds the toggle areas, not a member, so clicks on it are ignored.
        if (adapter.getItemViewType(position) == FOOTER_VIEW) return;
        if (getItem(position) == null) return;
        CommonUtils.goToPersonalHomePage(mContext, getItem(position).getUser().getThirdId());
    }

    public void setData(List<MembersBean> totalData) {
        this.totalData = totalData;
        // With 25 members, haveMore is true and 20 rows are shown; with exactly 20, the whole list
        // is shown and there is no toggle.
        haveMore = this.totalData.size() > 20;
        if (haveMore) {
            View footView = getFooterLayout();
            if (footView != null) {
                rlCollapse = footView.findViewById(R.id.rl_collapse);
                rlMore = footView.findViewById(R.id.rl_more);
                rlCollapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing shows the first 20 entries of the full list again.
                        setNewData(GroupChatMemberAdapter.this.totalData.subList(0, 20));
                        if (rlCollapse == null) return;
                        rlCollapse.setVisibility(View.GONE);
                        rlMore.setVisibility(View.VISIBLE);
                        isExpand = false;
                    }
                });
                rlMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setNewData(GroupChatMemberAdapter.this.totalData);
                        if (rlCollapse == null) return;
                        rlCollapse.setVisibility(View.VISIBLE);
                        rlMore.setVisibility(View.GONE);
                        isExpand = true;
                    }
                });
            }
            // The initial state is collapsed: 20 rows shown, the more area visible and the
            // collapse area hidden.
            List<MembersBean> newData = totalData.subList(0, 20);
            setNewData(newData);
            // If no footer views were ever found, the method stops here, leaving the first 20 rows
            // shown with no toggle.
            if (rlCollapse == null) return;
            rlCollapse.setVisibility(View.GONE);
            rlMore.setVisibility(View.VISIBLE);
        } else {
            setNewData(this.totalData);
        }
    }

    /**
     * Returns the full list, not only the rows currently shown.
     */
    public List<MembersBean> getTotalData() {
        return totalData;
    }
}
