/*
 * Binds ranking-list cards, one per TopNumBean. Each card shows the name and a count of listed
 * stores. The name then selects a fixed description and background image from four known values.
 * One of those values also relabels the count for restaurants. Names outside the four cases keep
 * the default count text and leave description and background as the view already had them.
 */
package dorratia.zaiuk.fragment.local.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.TopNumBean;

import java.util.List;

public class HomeLocalTopAdapter extends BaseQuickAdapter<TopNumBean,BaseViewHolder> {
    public HomeLocalTopAdapter(@Nullable List<TopNumBean> data) {
        super(R.layout.item_local_top,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopNumBean item) {
            helper.setText(R.id.title,item.getName())
                    .setText(R.id.tv_stores,item.getNum()+"家上榜商家");
        // Switching on a String dereferences it, so item names must be non-null here.
        switch (item.getName()){
            case "必逛榜":
                helper.setText(R.id.des,"买买买停不下来").setBackgroundRes(R.id.layout, R.mipmap.img_top_travel);
                break;
            case "必吃榜":
                helper.setText(R.id.des,"随便点都好吃")
                        .setBackgroundRes(R.id.layout, R.mipmap.img_top_eat)
                .setText(R.id.tv_stores,item.getNum()+"家上榜餐厅");
                break;
            case "必住榜":
                helper.setText(R.id.des,"吃好当然也要住好").setBackgroundRes(R.id.layout, R.mipmap.img_top_hotel);
                break;
            case "必玩榜":
                helper.setText(R.id.des,"著名景点玩不停").setBackgroundRes(R.id.layout, R.mipmap.img_top_play);
                break;
        }
    }


}
