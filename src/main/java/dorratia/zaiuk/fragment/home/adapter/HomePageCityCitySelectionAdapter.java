/*
 * Renders each city-choice item as a card with a rounded thumbnail, a name, an address and a type
 * label, and opens a detail screen when the card is tapped. BaseQuickAdapter calls convert once
 * per bound item. convert first sizes the image from the screen width, then fills the texts, then
 * sets a click listener. The listener turns the item's type code into the screen to open and
 * passes the item's content along as an id or a web address.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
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
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.List;

/**
 * 首页同城精选
 *
 */
public class HomePageCityCitySelectionAdapter extends BaseQuickAdapter<HomePageCityChoicesBean, BaseViewHolder> {

    /**
     * The layout id and list go straight to BaseQuickAdapter, which inflates rows and calls
     * convert for each item; a null list is allowed by the annotation.
     */
    public HomePageCityCitySelectionAdapter(int layoutResId, @Nullable List<HomePageCityChoicesBean> data) {
        super(layoutResId, data);
    }

    /**
     * Fills one card and sets its click listener; the item is captured final so the listener can
     * read it when the tap happens.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HomePageCityChoicesBean item) {
        final LinearLayout layout = helper.getView(R.id.layout);
        CardView card = helper.getView(R.id.card);
        ImageView imageView = helper.getView(R.id.image);
        TextView name = helper.getView(R.id.name);
        TextView address = helper.getView(R.id.tv_location);
        TextView classifyName = helper.getView(R.id.type);
        //修改宽度和高度
        ViewGroup.LayoutParams parameter = imageView.getLayoutParams();
        // The image fills half the screen minus 10dp; on a 1080px-wide screen at 3x density that
        // is 540 - 30 = 510px.
        parameter.width = (ScreenUtil.getScreenWidth(mContext) / 2) - DensityUtils.dp2px(mContext, (float) 10);
        // Integer division runs before the multiply, so 510 gives 510 / 17 = 30, times 11 = 330px,
        // which is about a 17:11 ratio.
        parameter.height = (parameter.width / 17) * 11;
        imageView.setLayoutParams(parameter);

        if (item != null) {
            // The requested 340x220 thumbnail has the same 17:11 ratio as the view, so the corner
            // radius of 5 and the crop stay consistent.
            GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, PicUrlUtils.getThumbImageUrl(item.getPicUrl(), 340, 220), imageView, 5, R.mipmap.icon_load_picture_failure);
            // An empty or null name is shown as a blank string.
            if (TextUtils.isEmpty(item.getName())) {
                name.setText("");
            } else {
                name.setText(item.getName());
            }
            // Prefixing an empty string turns whatever getAddress returns into text before it is
            // set.
            address.setText("" + item.getAddress());
            classifyName.setText(item.getTypeName());
        } else {
            // A null item still gets an image load with an empty address, so the failure
            // placeholder shows and the row does not keep a recycled picture.
            GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, "", imageView, 5, R.mipmap.icon_load_picture_failure);
            name.setText("");
            address.setText("London");
            classifyName.setText("");
        }
        //item布局点击接口
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    // The type code picks the detail screen; a code not listed here makes the tap
                    // do nothing.
                    switch (item.getType()) {
                        case "6":   //活动、发起活动
                            Intent intent = new Intent(mContext, ActivitiesDetailActivity.class);
                            // For types 6 to 12 the content field must hold a decimal id that
                            // Long.parseLong can read, and it is sent as the long extra "id".
                            intent.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent);
                            break;
                        case "4":   //本地服务、提供服务
                            Intent intent9 = new Intent(mContext, LocalServiceDetailsActivity.class);
                            intent9.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent9);
                            break;
                        case "7":   //商家、找商家
                            Intent intent0 = new Intent(mContext, BusinessDetailActivity.class);
                            intent0.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent0);
                            break;
                        case "8":   //车位、找车位
                            Intent intent1 = new Intent(mContext, ParkingDetailActivity.class);
                            intent1.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent1);
                            break;
                        case "9":   //招聘、找工作
                            Intent intent2 = new Intent(mContext, JobDetailActivity.class);
                            intent2.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent2);
                            break;
                        case "10":  //房屋信息、短期长期
                            Intent intent3 = new Intent(mContext, HouseRentDetailActivity.class);
                            intent3.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent3);
                            break;
                        case "11":  //房屋信息、找房屋
                            Intent intent4 = new Intent(mContext, HouseNeedDetailActivity.class);
                            intent4.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent4);
                            break;
                        case "12":  // 其他服务，个人服务
                            Intent intent5 = new Intent(mContext, OtherServiceDetailsActivity.class);
                            intent5.putExtra("id", Long.parseLong(item.getContent()));
                            mContext.startActivity(intent5);
                            break;
                        case "13":  //广告,内容字段为链接
                            // For type 13 the content is passed unparsed as the "url" extra of
                            // WebActivity.
                            Intent i = new Intent();
                            i.setClass(mContext, WebActivity.class);
                            i.putExtra("url", item.getContent());
                            mContext.startActivity(i);
                            break;
                    }
                } else {
                    // Shown only when the bound item was null.
                    CommonUtils.showShortToast(mContext, "未查询到该数据");
                }
            }
        });
    }

}
