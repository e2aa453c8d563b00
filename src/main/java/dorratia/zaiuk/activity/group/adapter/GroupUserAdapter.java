/*
 * Shows group members as avatar slots with index badges, cutting lists longer than five down to
 * four plus a toggle row. setNewDatas keeps the full list and sets canExpand and isExpand;
 * getItemCount and getItemViewType then append zero, one or two extra rows after mData from those
 * flags plus isLimitNum and isFinfish. convert binds users and extra rows alike, and the toggle
 * swaps subset and full list, reporting through OnExpandChange.
 */
package dorratia.zaiuk.activity.group.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class GroupUserAdapter extends BaseQuickAdapter<DiscoveryUserBean, BaseViewHolder> {
    private boolean isMine = false;        //是否为我的
    private boolean isLimitGender = false;//是否限制了性别
    private boolean isLimitNum = false;//是否限制了人数
    private boolean isFinfish = false;//是否过了申请界面
    private boolean isExpand = false;//是否展开
    private boolean canExpand = false;//是否可以展开
    /**
     * Shown after "+" on the collapsed toggle; it is not derived from the list size.
     */
    private int expandCount=99;
    private int total = 0;

    public JoinGroup getJoinGroup() {
        return joinGroup;
    }

    public void setJoinGroup(JoinGroup joinGroup) {
        this.joinGroup = joinGroup;
    }

    private JoinGroup joinGroup;
    private OnExpandChange expandChange;
    /**
     * Full list from the last setNewDatas, kept so the toggle can switch between its first four
     * entries and all of it.
     */
    private List<DiscoveryUserBean> datas;

    public GroupUserAdapter(@Nullable List<DiscoveryUserBean> data) {
        super(R.layout.item_group_user, data);
    }

    public int getExpandCount() {
        return expandCount;
    }

    public void setExpandCount(int expandCount) {
        this.expandCount = expandCount;
    }

    public boolean isLimitNum() {
        return isLimitNum;
    }

    public void setLimitNum(boolean limitNum) {
        isLimitNum = limitNum;
    }

    public void setFinfish(boolean finfish) {
        isFinfish = finfish;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public boolean isLimitGender() {
        return isLimitGender;
    }

    public void setLimitGender(boolean limitGender) {
        isLimitGender = limitGender;
    }

    /**
     * View types for rows appended after mData; both inflate the same layout and differ only in
     * where getItemViewType places them.
     */
    protected static final int TYPE_ADD = 100;
    protected static final int TYPE_EXPAND = TYPE_ADD + 1;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ADD:
                return new BaseViewHolder(View.inflate(mContext, R.layout.item_group_user_expand, null));
            case TYPE_EXPAND:
                return new BaseViewHolder(View.inflate(mContext, R.layout.item_group_user_expand, null));

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiscoveryUserBean item) {
        // The toggle shows only on the last row when there are more than five users, with the
        // collapse label when expanded and "+expandCount" otherwise.
        helper
                .setGone(R.id.tv_expand, canExpand && helper.getAdapterPosition() == getItemCount() - 1)
                .setText(R.id.tv_expand, isExpand ? "收起" : "+" + expandCount);
        // Extra rows past mData have no bean, so for them only the toggle and the avatar click
        // apply.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getVisittoken())) {
                GlideUtil.loadCircleImageWithPlaceholder(mContext, item.getPortrait() == null ? "" : item.getPortrait(), R.mipmap.img_def_avatar, helper.getView(R.id.iv_add));
            } else {
                helper.setImageResource(R.id.iv_add, R.mipmap.iv_group_add_user);
            }

            // A number limit shows every index badge, otherwise only row 0's; delete needs the
            // mine view, a real user, a row other than 0, and applications still open.
            helper
                    .setGone(R.id.tv_index, isLimitNum ? true : helper.getAdapterPosition() == 0)
                    .setGone(R.id.iv_del, isMine && !TextUtils.isEmpty(item.getVisittoken()) && helper.getAdapterPosition() != 0 && !isFinfish);
            // Other rows show position+1 padded to two digits: position 2 gives "03", position 9
            // gives "10".
            if (helper.getAdapterPosition() == 0) {
                helper.setText(R.id.tv_index, "局长")
                        .setBackgroundRes(R.id.tv_index, R.drawable.a_group_user_index_bg_red);
            } else {
                helper.setText(R.id.tv_index, getIndex(helper.getAdapterPosition() + 1))
                        .setBackgroundRes(R.id.tv_index, getIndexBackRes(item));
            }

            helper.addOnClickListener(R.id.iv_del);
        }
        // A null item or open slot calls joinGroup if one is set; a real user opens their home
        // page.
        helper.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item!=null){
                    if(TextUtils.isEmpty(item.getVisittoken())){
                        if(joinGroup!=null)
                            joinGroup.onJoin();
                    }else {
                        CommonUtils.goToPersonalHomePage(mContext,item.getVisittoken());
                    }
                }else {
                    if(joinGroup!=null)
                        joinGroup.onJoin();
                }
            }
        });
        helper.getView(R.id.tv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing reuses setNewDatas, which resets isExpand and trims to four;
                // expanding sets isExpand first so the refreshed count includes the extra rows.
                if (isExpand) {
                    setNewDatas(datas);
                } else {
                    isExpand = true;
                    setNewData(datas);
                }
                if (expandChange != null)
                    expandChange.onExpandChange(isExpand);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Must match getItemCount: collapsed or restricted states put TYPE_EXPAND at mData.size(),
        // a number limit without overflow adds nothing, and the expanded state puts TYPE_ADD then
        // TYPE_EXPAND.
        if (!canExpand || isFinfish || isLimitNum || !isExpand) {
            if (isLimitNum && !canExpand) {
                return super.getItemViewType(position);
            } else {
                if (position == mData.size())
                    return TYPE_EXPAND;
                return super.getItemViewType(position);
            }
        } else {
            if (position == mData.size())
                return TYPE_ADD;
            if (position == mData.size() + 1)
                return TYPE_EXPAND;
            return super.getItemViewType(position);
        }
    }

    /**
     * 超过5位时只显示前4位头像
     */
    public void setNewDatas(List<DiscoveryUserBean> data) {
        if (data == null)
            return;
        datas = data;
        total = data.size();
        // Example: 7 users gives canExpand true and shows users 0 to 3; 5 users shows all five
        // with the toggle hidden.
        canExpand = total > 5;
        isExpand = false;
        if (data.size() > 5) {
            setNewData(data.subList(0, 4));
        } else {
            setNewData(data);
        }
    }

    @Override
    public int getItemCount() {
        // With 7 users and no limits: collapsed 4+1 = 5 rows, expanded 7+2 = 9; with isLimitNum
        // and five or fewer users the count equals mData.
        if (!canExpand || isFinfish || isLimitNum || !isExpand) {
            if (isLimitNum && !canExpand) {
                return mData.size();
            } else {
                return mData.size() + 1;
            }
        } else {
            return mData.size() + 2;
        }
    }

    private String getIndex(int index) {
        if (index < 10)
            return "0" + index;
        return index + "";
    }

    /**
     * With a gender limit the male character gives blue and anything else pink, lighter for open
     * slots; without it open slots are gray and real users yellow.
     */
    private int getIndexBackRes(DiscoveryUserBean item) {
        if (isLimitGender) {
            if(TextUtils.isEmpty(item.getVisittoken())){
                if (item.getGender().equals("男")) {
                    return R.drawable.a_group_user_index_bg_blue_light;
                } else {
                    return R.drawable.a_group_user_index_bg_pink_light;
                }
            }else {
                if (item.getGender().equals("男")) {
                    return R.drawable.a_group_user_index_bg_blue;
                } else {
                    return R.drawable.a_group_user_index_bg_pink;
                }
            }
        } else {
            if(TextUtils.isEmpty(item.getVisittoken())){
                return R.drawable.a_group_user_index_bg_gray;
            }else {
                return R.drawable.a_group_user_index_bg_yellow;
            }
        }
    }

    public OnExpandChange getExpandChange() {
        return expandChange;
    }

    public void setExpandChange(OnExpandChange expandChange) {
        this.expandChange = expandChange;
    }

    /**
     * Receives the new expanded state after each toggle tap.
     */
    public interface OnExpandChange {
        void onExpandChange(boolean isExpand);
    }

    public interface JoinGroup{
        void onJoin();
    }
}
