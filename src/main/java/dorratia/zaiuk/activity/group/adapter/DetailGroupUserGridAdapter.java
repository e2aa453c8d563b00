/*
 * Grid version of the application member list: binds each DiscoveryUserBean to an
 * item_detail_group_user_grid cell with avatar, name and an optional gender label. The flags are
 * set through the setters and read on each bind. Tapping anywhere on a cell opens that user's
 * personal home page by visit token.
 */
package dorratia.zaiuk.activity.group.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 组队 申请详情用户列表头像adapter
 */
public class DetailGroupUserGridAdapter extends BaseQuickAdapter<DiscoveryUserBean, BaseViewHolder> {

    private boolean limitGender = false;//是否限制了性别
    private boolean isOwner = false;//是否是团长
    private boolean isFinfish = false;//申请活动结束了

    public DetailGroupUserGridAdapter(@Nullable List<DiscoveryUserBean> data) {
        super(R.layout.item_detail_group_user_grid, data);
    }

    public boolean isFinfish() {
        return isFinfish;
    }

    public void setFinfish(boolean finfish) {
        isFinfish = finfish;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public boolean isLimitGender() {
        return limitGender;
    }

    public void setLimitGender(boolean limitGender) {
        this.limitGender = limitGender;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiscoveryUserBean item) {
        if (item == null)
            return;
        // Users without a visit token get the default avatar with no network load; a null portrait
        // is passed as an empty string.
        if (!TextUtils.isEmpty(item.getVisittoken())) {
            GlideUtil.loadImageWithPlaceholder(mContext, item.getPortrait() == null ? "" : item.getPortrait(), R.mipmap.img_def_avatar, helper.getView(R.id.iv_add));
        } else {
            helper.setImageResource(R.id.iv_add, R.mipmap.img_def_avatar);
        }
        // The gender visibility set here is replaced just below, where a null gender is also taken
        // into account.
        helper
                .setGone(R.id.iv_gender, limitGender)
                .setText(R.id.tv_name, item.getUserName());

        // A null gender hides the label instead of being compared; otherwise the male character
        // picks the male label and any other value the female one.
        if (item.getGender() != null && limitGender) {
            helper.setImageResource(R.id.iv_gender, item.getGender().equals("男") ? R.mipmap.ic_label_male : R.mipmap.ic_label_female);
            helper.setGone(R.id.iv_gender,true);
        } else {
            helper.setGone(R.id.iv_gender,false);
        }
        // A new listener is attached on every bind so the click uses the bean this recycled cell
        // currently shows; an empty visit token is passed on as it is.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.goToPersonalHomePage(mContext, item.getVisittoken());
            }
        });
    }
}
