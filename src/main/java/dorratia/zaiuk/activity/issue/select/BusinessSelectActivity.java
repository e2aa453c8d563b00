/*
 * Category picker for publishing a business cooperation. It loads the city classifies of type 6
 * through the base class, and every category opens PublishBusinessActivity with that category's
 * name.
 */
package dorratia.zaiuk.activity.issue.select;

import dorratia.zaiuk.activity.issue.PublishBusinessActivity;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

/**
 * desc: 发布生意合作前选择合作分类
 */
public class BusinessSelectActivity extends BaseSelectActivity {

    @Override
    protected String getTitleText() {
        return "生意合作分类";
    }

    @Override
    protected void loadClassify() {
        loadCityClassify(6);
    }

    @Override
    protected Class getPublishClass(ClassifyBean item, int position) {
        return PublishBusinessActivity.class;
    }
}
