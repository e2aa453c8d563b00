/*
 * Category picker for publishing a city activity. It loads the city classifies of type 7 through
 * the base class, and tapping any category opens PublishActivityActivity with that category's
 * name.
 */
package dorratia.zaiuk.activity.issue.select;

import dorratia.zaiuk.activity.issue.PublishActivityActivity;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

/**
 * desc: 发布同城活动前选择活动分类
 */
public class ActivitySelectActivity extends BaseSelectActivity {

    @Override
    protected String getTitleText() {
        return "活动分类";
    }

    @Override
    protected void loadClassify() {
        loadCityClassify(7);
    }

    @Override
    protected Class getPublishClass(ClassifyBean item, int position) {
        return PublishActivityActivity.class;
    }
}
