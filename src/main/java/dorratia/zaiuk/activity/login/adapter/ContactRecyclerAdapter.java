/*
 * Binds phone-contact friends into item_near_friend rows and lets the user toggle a follow flag on
 * each row without any network call. convert fills the avatar, name, introduction, an alumni or
 * distance line, and the follow button. A tap on the button flips the bean's followed flag and
 * redraws that row. getSelectedItems later walks every bean and joins the visit tokens of followed
 * ones, so the flag set by the click handler is the state the two methods share.
 */
package dorratia.zaiuk.activity.login.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.bean.auth.MobileFriendBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 手机联系人
 */
public class ContactRecyclerAdapter extends BaseQuickAdapter<MobileFriendBean, BaseViewHolder> {
    /**
     * Read once, when the adapter is built, from the application's registration parameters; every
     * row bound afterwards compares against this stored string.
     */
    private String university = ZaiUKApplication.getInstance().getRegisterParam().getUniversity();//大学
    public ContactRecyclerAdapter(@Nullable List<MobileFriendBean> data) {
        super(R.layout.item_near_friend, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MobileFriendBean item) {
        if (item != null) {
            helper.setVisible(R.id.certification, false);
            GlideUtil.loadImage(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.head));
            helper.setText(R.id.name, item.getUserName())
                    .setText(R.id.des, item.getIntroduction());
            // A matching university wins over distance: if both values are "X", the row shows
            // "X校友". An empty or null registered university always falls back to the distance
            // text.
            if (!TextUtils.isEmpty(university) && university.equals(item.getUniversity())) {
                helper.setText(R.id.distance, item.getUniversity() + "校友");
            } else {
                helper.setText(R.id.distance, "距离" + item.getDistance() + "mlie");
            }
            TextView tvConcern = helper.getView(R.id.concern);
            tvConcern.setSelected(item.isFollowed());
            // Both branches set the left drawable explicitly because rows are recycled; without
            // clearing it, a followed row reusing an unfollowed row's view would keep the plus
            // icon.
            if (item.isFollowed()) {
                //已关注了
                tvConcern.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                helper.setText(R.id.concern, "已关注");
            } else {
                //未关注
                Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.ic_add_concern);
                drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                tvConcern.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                helper.setText(R.id.concern, "关注");
            }
            // The listener is set again on every bind so it captures the current item. The
            // position is read from the holder at click time, not fixed at bind time.
            helper.getView(R.id.concern).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setFollowed(!item.isFollowed());
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Returns the tokens of followed beans joined with a trailing comma: followed beans with
     * tokens a and b give "a,b,", and no followed bean gives an empty string.
     */
    public String getSelectedItems() {
        StringBuilder sb = new StringBuilder();
        for (MobileFriendBean bean : getData()) {
            if (bean.isFollowed()) {
                //关注了该项
                sb.append(bean.getVisittoken());
                sb.append(",");
            }
        }
        String ids = sb.toString();
        sb.setLength(0);
        return ids;
    }
}
