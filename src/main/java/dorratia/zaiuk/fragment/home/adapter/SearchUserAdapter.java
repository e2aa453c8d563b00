/*
 * Binds one search result row per user, showing the avatar, the name, an auth badge, the follow
 * state and an introduction line.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<MyUserListBean, BaseViewHolder> {

    public SearchUserAdapter(@Nullable List<MyUserListBean> data) {
        super(R.layout.item_home_search_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUserListBean item) {
        if (item == null) return;
        GlideUtil.loadImage(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.item_iv_avatar));
        // The badge is shown only for auth 1 or 2. Because isAttention decides both follow views,
        // exactly one of them is visible. Taps on tv_concern go to the adapter's child click
        // listener.
        helper.setGone(R.id.iv_vip, item.getAuth() == 2 || item.getAuth() == 1)
                .setText(R.id.item_tv_name, item.getUserName())
                .setGone(R.id.tv_concern, item.getIsAttention() != 1)
                .setGone(R.id.tv_concerned, item.getIsAttention() == 1)
                .addOnClickListener(R.id.tv_concern);
        // Other auth values need no icon here, because the badge was hidden above.
        if (item.getAuth() == 2){
            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_auth_black);
        } else if (item.getAuth() == 1){
            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_auth_yellow);
        }
        if (!TextUtils.isEmpty(item.getIntroduction())) {
            helper.setText(R.id.item_tv_info, item.getIntroduction());
        } else {
            // A null or empty introduction falls back to the fixed placeholder "无".
            helper.setText(R.id.item_tv_info, "无");
        }

    }

}
