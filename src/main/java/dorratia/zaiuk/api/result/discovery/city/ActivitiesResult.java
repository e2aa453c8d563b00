/*
 * Holds a page of nearby activity entries: a BaseCityBean list, plus haveMore and a JSON toString
 * inherited from HaveMoreResult.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

import java.util.List;

/**
 * 获取周边精选的活动列表
 */
public class ActivitiesResult extends HaveMoreResult {
    /**
     * The toString inherited from HaveMoreResult prints this list as activitys, alongside
     * haveMore.
     */
    private List<BaseCityBean> activitys;

    public List<BaseCityBean> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<BaseCityBean> activitys) {
        this.activitys = activitys;
    }
}
