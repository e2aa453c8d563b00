/*
 * Binds HomePageCityChoicesBean entries as shop cards in a home city section, using a layout
 * chosen by the caller. Each card shows the user's rounded portrait, name and introduction. A tap
 * opens that user's personal home page through CommonUtils using the user's visit token.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.HomePageCityChoicesBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomePageCityShopSelectionAdapter extends BaseQuickAdapter<HomePageCityChoicesBean, BaseViewHolder> {
    public HomePageCityShopSelectionAdapter(@LayoutRes int layoutResId, @Nullable List<HomePageCityChoicesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomePageCityChoicesBean item) {
        CardView cardView = (CardView) helper.getView(R.id.layout);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_logo);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_desprition = (TextView) helper.getView(R.id.tv_des);
        // Binding needs both the entry and its user. With them, an empty or null name or
        // introduction is shown as blank text.
        if (item != null && item.getUser() != null) {
            // The portrait is loaded with corner radius 6 and the load-failure image as
            // placeholder.
            GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, item.getUser().getPortrait(), imageView, 6, R.mipmap.icon_load_picture_failure);
            if (TextUtils.isEmpty(item.getUser().getUserName())) {
                tv_name.setText("");
            } else {
                tv_name.setText(item.getUser().getUserName());
            }
            if (TextUtils.isEmpty(item.getUser().getIntroduction())) {
                tv_desprition.setText("");
            } else {
                tv_desprition.setText(item.getUser().getIntroduction());
            }

        } else {
            // With no user, an empty path is passed to the same loader with the same placeholder,
            // and the name is cleared.
            GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, "", imageView, 6, R.mipmap.icon_load_picture_failure);
            tv_name.setText("");
        }


        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap applies the same checks as binding, because it needs the user's visit
                // token. Otherwise it shows a toast saying no data was found.
                if (item != null && item.getUser() != null) {
                    CommonUtils.goToPersonalHomePage(mContext, item.getUser().getVisittoken());
                } else {
                    CommonUtils.showShortToast(mContext, "未查询到该数据");
                }
            }
        });
    }
}
