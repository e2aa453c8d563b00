/*
 * Binds recommended users to rows with avatar, certification badge, name, a description line and a
 * follow button, and lets each row be dismissed. Two flags set by the caller before binding choose
 * the description text and whether the distance view shows. A tap on the follow button passes that
 * row's bean and its present follow state to CommonService.doAttention; the success callback
 * leaves the bean and the button unchanged.
 */
package dorratia.zaiuk.activity.circle.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.HomeRecommendUserBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class CircleConcernAdapter extends BaseQuickAdapter<HomeRecommendUserBean, BaseViewHolder> {
    private boolean showIntro;//是否使用介绍替换粉丝帖子
    private boolean showDistance;//是否显示距离

    public boolean isShowIntro() {
        return showIntro;
    }

    public void setShowIntro(boolean showIntro) {
        this.showIntro = showIntro;
    }

    public boolean isShowDistance() {
        return showDistance;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public CircleConcernAdapter(@Nullable List<HomeRecommendUserBean> data) {
        super(R.layout.item_circle_concern, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendUserBean item) {
        if (item == null) return;
        // Made visible first so a recycled row hidden for an earlier user shows the badge again;
        // auth 1 picks the yellow icon, 2 the black one, any other value hides it.
        helper.setVisible(R.id.certification, true);
        switch (item.getAuth()) {
            case 1:
                helper.setImageResource(R.id.certification, R.mipmap.ic_auth_yellow);
                break;
            case 2:
                helper.setImageResource(R.id.certification, R.mipmap.ic_auth_black);
                break;
            default:
                helper.setVisible(R.id.certification, false);
                break;
        }
        GlideUtil.loadImage(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.head));
        helper.getView(R.id.head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.goToPersonalHomePage(mContext, item.getVisittoken());
            }
        });
        // With showIntro false the line reads fan count then post count, e.g. 12 and 3 give "12粉丝
        // 3帖子"; setGone keeps the distance view only when showDistance is true.
        helper.setText(R.id.name, item.getUserName())
                .setText(R.id.des, showIntro ? item.getIntroduction() : item.getFansNum() + "粉丝 " + item.getPublishNum() + "帖子")
                .setGone(R.id.distance, showDistance);
        //关注按钮状态
        TextView tv = helper.getView(R.id.concern);
        // Selected state, icon and label are all set in each branch on every bind, so a recycled
        // button never keeps the previous user's look; followed rows drop the plus icon.
        tv.setSelected(item.getIsAttention() == 1);
        if (item.getIsAttention() == 1) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            helper.setText(R.id.concern, "已关注");
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_add_concern);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            helper.setText(R.id.concern, "关注");
        }
        helper.getView(R.id.concern).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it still points at this
                // bean after earlier rows were removed.
                doAttention(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove notifies the removal itself.
                remove(helper.getAdapterPosition());
            }
        });
    }

    /***
     * 关注人
     * @param position
     */
    private void doAttention(int position) {
        // The callback is empty, so isAttention and the button stay as they were; the row shows a
        // new state only if it is rebound with updated data.
        HomeRecommendUserBean item = getItem(position);
        CommonService.doAttention(mContext, item.getVisittoken(), item.getIsAttention(), new ServiceSuccessCallback() {
            @Override
            public void onSuccess() {

            }
        });
    }
}
