/*
 * Holds a page of nearby job entries as a jobs BaseCityBean list, plus the inherited haveMore and
 * JSON toString.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

import java.util.List;

/**
 * 获取周边招聘、简历的列表
 */
public class JobResult extends HaveMoreResult {
    /**
     * Nothing in this class ties this list to the haveMore value.
     */
    private List<BaseCityBean> jobs;

    public List<BaseCityBean> getJobs() {
        return jobs;
    }

    public void setJobs(List<BaseCityBean> jobs) {
        this.jobs = jobs;
    }
}
