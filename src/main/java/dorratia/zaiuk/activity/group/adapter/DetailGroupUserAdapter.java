/*
 * Binds each DiscoveryUserBean to an item_detail_group_user row with avatar, name, gender icon and
 * delete button. The three flags come from the setters and are read on every bind, so a change
 * shows only once rows are rebound. Delete taps reach the caller through the adapter's child-click
 * listener.
 */
package dorratia.zaiuk.activity.group.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 组队 申请详情用户列表头像adapter
 */
public class DetailGroupUserAdapter extends BaseQuickAdapter<DiscoveryUserBean,BaseViewHolder> {

    private boolean limitGender=false;//是否限制了性别
    private boolean isOwner=false;//是否是团长
    private boolean isFinfish=false;//申请活动结束了

    public DetailGroupUserAdapter( @Nullable List<DiscoveryUserBean> data ) {
        super(R.layout.item_detail_group_user,data);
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
    protected void convert( BaseViewHolder helper, DiscoveryUserBean item ) {
        // A null entry returns early, so the recycled row keeps whatever it last showed.
        if(item==null)
            return;
        // A user without a visit token gets the default avatar instead of a network load; a null
        // portrait is passed as an empty string.
        if(!TextUtils.isEmpty(item.getVisittoken())){
            GlideUtil.loadImageWithPlaceholder(mContext,item.getPortrait()==null?"":item.getPortrait(),R.mipmap.img_def_avatar,helper.getView(R.id.iv_add));
        }else {
            helper.setImageResource(R.id.iv_add,R.mipmap.img_def_avatar);
        }
        // setGone(id, true) makes the view visible: the gender icon shows only when gender is
        // limited, and delete only for the owner, on a real user, before applications end.
        helper
                .setGone(R.id.iv_gender,limitGender)
                .setImageResource(R.id.iv_gender,item.getGender().equals("男")?R.mipmap.ic_male:R.mipmap.ic_female)
                .setGone(R.id.tv_del,isOwner&&!TextUtils.isEmpty(item.getVisittoken())&&!isFinfish)
                .setText(R.id.tv_name,item.getUserName());

        helper.addOnClickListener(R.id.tv_del);
    }
}
