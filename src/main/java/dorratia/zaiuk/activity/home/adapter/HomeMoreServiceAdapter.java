/*
 * A RecyclerView adapter that renders HomePageCityChoicesBean entries from the inherited mItemList
 * as item_home_service cards. Each card shows the author's name and round avatar, a relative time,
 * a title and a rounded preview image. The image card is hidden when there is no preview URL.
 * Tapping the avatar opens the author's personal page through the user's visittoken. Tapping the
 * row switches on the entry's string type: most types open a detail activity with the content
 * parsed as a long id, type "13" opens WebActivity with the content as a URL, and any other type
 * does nothing.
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
import dorratia.zaiuk.utils.GlideUtil;

@Deprecated
public class HomeMoreServiceAdapter extends BaseRecyclerAdapter<HomeMoreServiceAdapter.ViewHolder, HomePageCityChoicesBean> {

    public HomeMoreServiceAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // to the row. The RecyclerView then attaches the view itself.
        View view = mLayoutInflater.inflate(R.layout.item_home_service,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // The name and avatar are only bound when both the data and its user exist. An entry
        // without a user leaves these views untouched.
        if (mItemList.get(i).getData() !=null && mItemList.get(i).getData().getUser() !=null){
            viewHolder.tvName.setText(mItemList.get(i).getData().getUser().getUserName());
            GlideUtil.loadCircleImageWithPlaceholder(mContext,mItemList.get(i).getData().getUser().getPortrait(),R.mipmap.img_def_loading,viewHolder.iv_head);
            // The click runs later than the bind and reads mItemList at position i as it is at
            // that moment. For this reason it checks the data and user again before reading the
            // visittoken.
            viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemList.get(i).getData() !=null && mItemList.get(i).getData().getUser() !=null){
                        CommonUtils.goToPersonalHomePage(mContext, mItemList.get(i).getData().getUser().getVisittoken());
                    }
                }
            });
        }


        if (mItemList.get(i).getData() !=null){
            //判断是否有图片
            if (TextUtils.isEmpty(mItemList.get(i).getData().getPreviewPicUrl())){
                viewHolder.card.setVisibility(View.GONE);
            }else {
                viewHolder.card.setVisibility(View.VISIBLE);
            }
            // getTimeDiff turns addTime into the relative time text shown on the card. The title
            // is copied as is.
            viewHolder.tvTime.setText(CommonUtils.getTimeDiff(mItemList.get(i).getData().getAddTime()));
            viewHolder.tvTitle.setText(mItemList.get(i).getData().getTitle());
            // Loads the preview with corner radius 8 and shows img_def_loading as the placeholder.
            GlideUtil.loadImageWithRounderWithPlaceHolder(mContext,mItemList.get(i).getData().getPreviewPicUrl(),viewHolder.img,8,R.mipmap.img_def_loading);
        }

        // The row listener is attached even when getData() is null. Navigation depends only on the
        // entry's type and content, not on its data.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null entry at the clicked position shows the "未查询到该数据" toast instead of
                    // navigating.
                    if (mItemList.get(i)!=null) {
                        // Types "4" and "6" to "12" each parse the content with Long.parseLong and
                        // pass it as the "id" extra; for example, content "1024" gives id 1024L.
                        // Content that is not a decimal long throws NumberFormatException when
                        // tapped.
                        switch (mItemList.get(i).getType()){
                            case "4":
                                //当地服务
                                Intent intent = new Intent(mContext, LocalServiceDetailsActivity.class);
                                intent.putExtra("id",Long.parseLong(mItemList.get(i).getContent()));
                                mContext.startActivity(intent);
                                break;
                            case "6":
                                //活动沙龙详情
                                Intent intent1 = new Intent(mContext, ActivitiesDetailActivity.class);
                                intent1.putExtra("id",Long.parseLong(mItemList.get(i).getContent()));
                                mContext.startActivity(intent1);
                                break;
                            case "7":
                                //商家分享
                                Intent intent2 = new Intent(mContext, BusinessDetailActivity.class);
                                intent2.putExtra("id",Long.parseLong(mItemList.get(i).getContent()));
                                mContext.startActivity(intent2);
                                break;
                            case "8":
                                //停车场
                                Intent intent3 = new Intent(mContext, ParkingDetailActivity.class);
                                intent3.putExtra("id",Long.parseLong(mItemList.get(i).getContent()));
                                mContext.startActivity(intent3);
                                break;
                            case "9":
                                //招聘详情
                                Intent intent4 = new Intent(mContext, JobDetailActivity.class);
                                intent4.putExtra("id",Long.parseLong(mItemList.get(i).getContent()));
                                mContext.startActivity(intent4);
                                break;
                            case "10":
                                //房屋出租详情
                                Intent intent5 = new Intent(mContext, HouseRentDetailActivity.class);
                                intent5.putExtra("id",Long.parseLong(mItemList.get(i).getContent()));
                                mContext.startActivity(intent5);
                                break;
                            case "11":
                                //房屋求租
                                Intent intent6 = new Intent(mContext, HouseNeedDetailActivity.class);
                                intent6.putExtra("id",Long.parseLong(mItemList.get(i).getContent()));
                                mContext.startActivity(intent6);
                                break;
                            case "12":
                                //其它服务
                                Intent intent7 = new Intent(mContext, OtherServiceDetailsActivity.class);
                                intent7.putExtra("id",Long.parseLong(mItemList.get(i).getContent()));
                                mContext.startActivity(intent7);
                                break;
                            // Type "13" is the only branch that does not parse the content. It
                            // forwards the raw string under the "url" extra to WebActivity.
                            case "13":
                                //跳转h5
                                Intent intent8 = new Intent();
                                intent8.setClass(mContext, WebActivity.class);
                                intent8.putExtra("url", mItemList.get(i).getContent());
                                mContext.startActivity(intent8);
                                break;
                            // Types with no case, such as "5", are ignored without any message to
                            // the user.
                            default:
                                break;
                        }
                    }else {
                        CommonUtils.showShortToast(mContext,"未查询到该数据");
                    }
                }
            });
        }

    /**
     * Looks up each child view once when the row is inflated, so that binding reuses the cached
     * references instead of calling findViewById on every scroll.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView tvTitle;
        ImageView img;
        ImageView iv_head;
        TextView tvName;
        TextView tvTime;
        View layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            img = itemView.findViewById(R.id.img);
            iv_head = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            card = itemView.findViewById(R.id.card);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
