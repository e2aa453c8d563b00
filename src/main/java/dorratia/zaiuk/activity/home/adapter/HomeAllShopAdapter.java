/*
 * Binds each HomePageCityChoicesBean into an item_home_shop row: the user's name and rounded
 * avatar, the address, a formatted distance, and an optional preview card and title line whose
 * visibility depends on which of preview URL and title the item's data carries. Tapping the avatar
 * opens the user's personal page through CommonUtils. Tapping the whole row does the same when
 * there is no title; otherwise it passes the position to itemClick, which picks a detail screen
 * from the item's type string. Both listeners read mItemList and mContext, the fields inherited
 * from BaseRecyclerAdapter.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;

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
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.home.HomePageCityChoicesBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

/**
 * 主页-全部-商家-Adapter
 */
@Deprecated
public class HomeAllShopAdapter extends BaseRecyclerAdapter<HomeAllShopAdapter.ViewHolder, HomePageCityChoicesBean> {

    public HomeAllShopAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HomeAllShopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the row take layout params from the RecyclerView
        // while leaving the attaching to RecyclerView itself.
        return new HomeAllShopAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_home_shop, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		// The card is resized on every bind: its width is the screen width minus 40dp, and its
		// height is two fifths of that width using integer division, so a 1001px width gives 1001
		// / 5 = 200, times 2 = 400px.
		ViewGroup.LayoutParams layoutParams = holder.card.getLayoutParams();
		layoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtils.dp2px(mContext,40);
		layoutParams.height = layoutParams.width / 5 * 2;
		holder.card.setLayoutParams(layoutParams);
        // handleDistance turns the raw kilometre string into either a metre or a kilometre label.
        holder.tvDistance.setText(handleDistance(mItemList.get(position).getDistance()));
        // When data or user is missing, the title is cleared and the avatar load is still issued
        // with a null url, so a recycled row does not keep the previous item's name.
        if (mItemList.get(position).getData() != null && mItemList.get(position).getData().getUser() != null) {
            holder.tvTitle.setText(mItemList.get(position).getData().getUser().getUserName());
            GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, mItemList.get(position).getData().getUser().getPortrait(), holder.img, 8, R.mipmap.img_def_loading);
        } else {
            holder.tvTitle.setText("");
            GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, null, holder.img, 8, R.mipmap.img_def_loading);
        }
        // An empty or null address leaves tvDescription untouched.
        if (!TextUtils.isEmpty(mItemList.get(position).getAddress())) {
            holder.tvDescription.setText(mItemList.get(position).getAddress());
        }
        // An item with null data is treated as having neither a preview picture nor a title.
        if (mItemList.get(position).getData() == null || TextUtils.isEmpty(mItemList.get(position).getData().getPreviewPicUrl())) {
            // Hiding the whole card removes the space of the preview image when there is no
            // preview URL.
            holder.card.setVisibility(View.GONE);
        } else {
            holder.card.setVisibility(View.VISIBLE);
            //预览大图
            GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, mItemList.get(position).getData().getPreviewPicUrl(), holder.big_pic, 8, R.mipmap.img_def_loading);
        }
        // A missing title hides both the title text and the flag icon that goes with it.
        if (mItemList.get(position).getData() == null || TextUtils.isEmpty(mItemList.get(position).getData().getTitle())) {
            //没有标题
            holder.tv_newest.setVisibility(View.GONE);
            holder.iv_flag.setVisibility(View.GONE);
        } else {
            holder.tv_newest.setVisibility(View.VISIBLE);
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.tv_newest.setText(mItemList.get(position).getData().getTitle());
        }
        // The divider shows when the data has at least one of a preview URL or a title; it is
        // hidden when data is null or both are empty.
        if (mItemList.get(position).getData() == null || (TextUtils.isEmpty(mItemList.get(position).getData().getPreviewPicUrl()) && TextUtils.isEmpty(mItemList.get(position).getData().getTitle()))) {
            holder.divider_line.setVisibility(View.GONE);
        } else {
            holder.divider_line.setVisibility(View.VISIBLE);
        }
        // The avatar opens the personal page only when both data and user exist; otherwise the tap
        // does nothing.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到个人主页
                if (mItemList.get(position).getData() != null && mItemList.get(position).getData().getUser() != null) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(position).getData().getUser().getVisittoken());
                }
            }
        });
        //父布局点击事件
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same title test as the tv_newest visibility, so a row showing no
                // title line always opens the personal page instead of a detail screen.
                if (mItemList.get(position).getData() == null || TextUtils.isEmpty(mItemList.get(position).getData().getTitle())) {
                    //没有标题跳个人主页
                    if (mItemList.get(position).getData() != null && mItemList.get(position).getData().getUser() != null) {
                        CommonUtils.goToPersonalHomePage(mContext, mItemList.get(position).getData().getUser().getVisittoken());
                    }
                } else {
                    itemClick(position);
                }
            }
        });
    }

    /**
     * Launches the detail screen that matches the item's type string, reading the target id or url
     * from getContent.
     */
    private void itemClick(int position) {
        if (mItemList.get(position) != null) {
            // For types 4 and 6 to 12, the content must be a decimal number that fits in a long,
            // because Long.parseLong throws NumberFormatException otherwise. The parsed value is
            // sent as the "id" extra. Type 13 sends the raw content as the "url" extra to
            // WebActivity. Any other type matches no case and does nothing.
            switch (mItemList.get(position).getType()) {
                case "4"://内容type=4跳到同城服务详情
                    Intent intent = new Intent(mContext, LocalServiceDetailsActivity.class);
                    intent.putExtra("id", Long.parseLong(mItemList.get(position).getContent()));
                    mContext.startActivity(intent);
                    break;
                case "6"://内容type=6跳到活动详情
                    Intent intent1 = new Intent(mContext, ActivitiesDetailActivity.class);
                    intent1.putExtra("id", Long.parseLong(mItemList.get(position).getContent()));
                    mContext.startActivity(intent1);
                    break;
                case "7"://内容type=7跳到商机详情
                    Intent intent2 = new Intent(mContext, BusinessDetailActivity.class);
                    intent2.putExtra("id", Long.parseLong(mItemList.get(position).getContent()));
                    mContext.startActivity(intent2);
                    break;
                case "8"://内容type=8跳到车位详情
                    Intent intent8 = new Intent(mContext, ParkingDetailActivity.class);
                    intent8.putExtra("id", Long.parseLong(mItemList.get(position).getContent()));
                    mContext.startActivity(intent8);
                    break;
                case "9"://内容type=9跳到工作详情
                    Intent intent9 = new Intent(mContext, JobDetailActivity.class);
                    intent9.putExtra("id", Long.parseLong(mItemList.get(position).getContent()));
                    mContext.startActivity(intent9);
                    break;
                case "10"://内容type=10跳到租房详情
                    Intent intent10 = new Intent(mContext, HouseRentDetailActivity.class);
                    intent10.putExtra("id", Long.parseLong(mItemList.get(position).getContent()));
                    mContext.startActivity(intent10);
                    break;
                case "11"://内容type=11跳到找房详情
                    Intent intent11 = new Intent(mContext, HouseNeedDetailActivity.class);
                    intent11.putExtra("id", Long.parseLong(mItemList.get(position).getContent()));
                    mContext.startActivity(intent11);
                    break;
                case "12"://内容type==12跳到其他同城服务
                    Intent intent12 = new Intent(mContext, OtherServiceDetailsActivity.class);
                    intent12.putExtra("id", Long.parseLong(mItemList.get(position).getContent()));
                    mContext.startActivity(intent12);
                    break;
                case "13"://内容type==13跳到链接
                    Intent intent13 = new Intent();
                    intent13.setClass(mContext, WebActivity.class);
                    intent13.putExtra("url", mItemList.get(position).getContent());
                    mContext.startActivity(intent13);
                    break;
            }
        } else {
            // Reached only when the list holds a null element at this position.
            CommonUtils.showShortToast(mContext, "未查询到该数据");
        }
    }

    /**
     * 处理距离 如果小于1km 则单位为m
     */
    private String handleDistance(String distance) {
        // Values under 1 are shown in metres by multiplying by 1000 and appending to a double, so
        // "0.5" becomes "500.0m". Other values keep the original string and gain a km suffix, so
        // "2.3" becomes "2.3km".
        if (CommonUtils.pasrDouble(distance) < 1) {
            return CommonUtils.pasrDouble(distance) * 1000 + "m";
        } else {
            return distance + "km";
        }
    }


    /**
     * Looks up each child view once when the row is created, so binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDescription, tvDistance;
        TextView tv_newest;
        ImageView img, iv_flag, big_pic;
        View divider_line,layout;
        CardView card;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            img = itemView.findViewById(R.id.img);
            big_pic = itemView.findViewById(R.id.big_pic);
            iv_flag = itemView.findViewById(R.id.iv_flag);
            divider_line = itemView.findViewById(R.id.divider_line);
            tvDescription = itemView.findViewById(R.id.tv_desprition);
            tvDistance = itemView.findViewById(R.id.tv_distance);
            tv_newest = itemView.findViewById(R.id.tv_newest);
            card = itemView.findViewById(R.id.card);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
