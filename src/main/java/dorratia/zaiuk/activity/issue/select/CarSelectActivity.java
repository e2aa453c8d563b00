/*
 * Offers two fixed choices instead of a server list. Because showItems marks them as fixed, the
 * base class sends no "categroy" extra, and the position alone picks the publish page.
 */
package dorratia.zaiuk.activity.issue.select;

import dorratia.zaiuk.activity.issue.PublishIDLECarActivity;
import dorratia.zaiuk.activity.issue.PublishIDLEMobikeActivity;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

/**
 * desc: 发布车辆前选择二手车或摩托车
 */
public class CarSelectActivity extends BaseSelectActivity {

    @Override
    protected String getTitleText() {
        return "选择车辆类型";
    }

    @Override
    protected void loadClassify() {
        showItems("二手车", "摩托车");
    }

    @Override
    protected Class getPublishClass(ClassifyBean item, int position) {
        // Position 0 is 二手车. Any other position, here only 1, opens the motorcycle page.
        return position == 0 ? PublishIDLECarActivity.class : PublishIDLEMobikeActivity.class;
    }
}
