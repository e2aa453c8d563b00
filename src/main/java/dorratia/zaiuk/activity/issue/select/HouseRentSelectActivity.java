/*
 * Rental-type picker offering two fixed choices. Position 0 opens the house rental page and any
 * other position the parking space page; the chosen name is always sent along.
 */
package dorratia.zaiuk.activity.issue.select;

import android.content.Intent;

import dorratia.zaiuk.activity.issue.PublishRentCarActivity;
import dorratia.zaiuk.activity.issue.PublishRentHouseActivity;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

/**
 * desc: 发布出租前选择房屋出租或车位出租
 */
public class HouseRentSelectActivity extends BaseSelectActivity {

    @Override
    protected String getTitleText() {
        return "选择出租类型";
    }

    @Override
    protected void loadClassify() {
        showItems("房屋出租", "车位出租");
    }

    @Override
    protected Class getPublishClass(ClassifyBean item, int position) {
        return position == 0 ? PublishRentHouseActivity.class : PublishRentCarActivity.class;
    }

    /**
     * 房屋出租页的服务类型（"categroy"）即所选的出租类型
     */
    @Override
    protected Intent getPublishIntent(ClassifyBean item, int position) {
        // showItems makes the base skip the "categroy" extra, so it is added here. For example,
        // tapping 车位出租 sends "categroy" = "车位出租" to PublishRentCarActivity.
        return super.getPublishIntent(item, position).putExtra("categroy", item.getName());
    }
}
