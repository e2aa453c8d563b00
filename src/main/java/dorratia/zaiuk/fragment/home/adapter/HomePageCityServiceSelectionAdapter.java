/*
 * Binds HomePageCityChoicesBean entries for a city service section of the home page, using a row
 * layout chosen by the caller. Each row shows the poster's round avatar, an authentication badge,
 * and the entry's title and content from its nested data object. A tap routes on the entry's type
 * string. Types 4 and 6 to 12 each open their own detail screen with the content parsed as a
 * numeric id, type 13 opens WebActivity with the content as a url, and any other type does
 * nothing. A null entry only shows a toast when tapped.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.common.WebActivity;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.bean.home.HomePageCityChoicesBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomePageCityServiceSelectionAdapter extends BaseQuickAdapter<HomePageCityChoicesBean, BaseViewHolder> {
    /**
     * The given layout must contain the layout, img, certification, tv_title and tv_desprition ids
     * that convert looks up.
     */
    public HomePageCityServiceSelectionAdapter(@LayoutRes int layoutResId, @Nullable List<HomePageCityChoicesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomePageCityChoicesBean item) {
        ConstraintLayout layout = (ConstraintLayout) helper.getView(R.id.layout);
        ImageView img = (ImageView) helper.getView(R.id.img);
        ImageView certification = (ImageView) helper.getView(R.id.certification);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_desprition = (TextView) helper.getView(R.id.tv_desprition);
        // Text and badge are filled only when both the entry and its nested data exist. Otherwise
        // both texts are cleared and the badge is hidden, so a recycled row does not keep another
        // entry's text.
        if (item != null && item.getData() != null) {
            if (item.getData().getUser() != null) {
                GlideUtil.loadCircleImageWithPlaceholder(mContext, item.getData().getUser().getPortrait(), R.mipmap.avater_default_yellow, img);
                // Auth 2 shows the black badge, auth 1 the yellow one, and any other value hides
                // it. The badge is also hidden when the data has no user.
                if (item.getData().getUser().getAuth() == 2) {
                    certification.setVisibility(View.VISIBLE);
                    certification.setImageResource(R.mipmap.ic_auth_black);
                } else if (item.getData().getUser().getAuth() == 1) {
                    certification.setVisibility(View.VISIBLE);
                    certification.setImageResource(R.mipmap.ic_auth_yellow);
                } else {
                    certification.setVisibility(View.GONE);
                }
            } else {
                certification.setVisibility(View.GONE);
            }


            // An empty or null title is shown as an empty string.
            if (TextUtils.isEmpty(item.getData().getTitle())) {
                tv_title.setText("");
            } else {
                tv_title.setText(item.getData().getTitle());
            }
            tv_desprition.setText(item.getData().getContent());

        } else {
            tv_title.setText("");
            tv_desprition.setText("");
            certification.setVisibility(View.GONE);
        }

        // The listener captures this bind's item, so every rebind replaces it with one tied to the
        // new entry.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    // Types are matched as exact strings. "5", and any value not listed, falls
                    // through with no action.
                    switch (item.getType()) {

                        case "4":
                            //生活服务
                            Intent intent = new Intent(mContext, LocalServiceDetailsActivity.class);
                            // For types 4 and 6 to 12 the content must be a decimal id such as
                            // "1024", because Long.parseLong throws NumberFormatException for any
                            // other text. Each id goes to its screen under the "id" extra.
                            intent.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent);
                            break;

                        case "6":
                            //活动
                            Intent intent6 = new Intent(mContext, ActivitiesDetailActivity.class);
                            intent6.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent6);
                            break;

                        case "7":
                            //商智跳到详情
                            Intent intent7 = new Intent(mContext, BusinessDetailActivity.class);
                            intent7.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent7);
                            break;
                        case "8":
                            //停车位跳到详情
                            Intent intent8 = new Intent(mContext, ParkingDetailActivity.class);
                            intent8.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent8);
                            break;
                        case "9":
                            //招聘跳到详情
                            Intent intent9 = new Intent(mContext, JobDetailActivity.class);
                            intent9.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent9);
                            break;
                        case "10":
                            //房屋出租跳到详情
                            Intent intent10 = new Intent(mContext, HouseRentDetailActivity.class);
                            intent10.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent10);
                            break;
                        case "11":
                            //房屋需求跳到详情
                            Intent intent11 = new Intent(mContext, HouseNeedDetailActivity.class);
                            intent11.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent11);
                            break;

                        case "12":
                            //其他服务跳到详情
                            Intent intent12 = new Intent(mContext, OtherServiceDetailsActivity.class);
                            intent12.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent12);
                            break;
                        case "13":
                            //跳web
                            Intent intent13=new Intent();
                            intent13.setClass(mContext, WebActivity.class);
                            intent13.putExtra("url",item.getContent());
                            mContext.startActivity(intent13);
                            break;
                    }
                } else {
                    // A null entry has no type to route on, so the tap only reports that no data
                    // was found.
                    CommonUtils.showShortToast(mContext, "未查询到该数据");
                }
            }
        });
    }
}
