/*
 * Job category picker for recruiting. It loads the city classifies of type 5 through the base
 * class, and every category opens PublishRecruitActivity with that category's name.
 */
package dorratia.zaiuk.activity.issue.select;

import dorratia.zaiuk.activity.issue.PublishRecruitActivity;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

/**
 * desc: 发布招聘前选择职位分类
 */
public class RecruitSelectActivity extends BaseSelectActivity {

    @Override
    protected String getTitleText() {
        return "招聘分类";
    }

    @Override
    protected void loadClassify() {
        loadCityClassify(5);
    }

    @Override
    protected Class getPublishClass(ClassifyBean item, int position) {
        return PublishRecruitActivity.class;
    }
}
