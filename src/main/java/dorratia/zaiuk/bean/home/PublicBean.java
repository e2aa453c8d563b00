package dorratia.zaiuk.bean.home;

import java.util.List;

/**
 * Groups seven lists of PublicDetailBean, one per category: services, activitys, jobs, businesss,
 * houserents, houseneeds and parks, plus an int haveMore flag. Because all lists share one element
 * type, the same item handling can serve every category. The class only stores these values, and
 * any list it is never given stays null.
 */
public class PublicBean {
    private List<PublicDetailBean> services;
    private List<PublicDetailBean> activitys;
    private List<PublicDetailBean> jobs;
    private List<PublicDetailBean> businesss;
    private List<PublicDetailBean> houserents;
    private List<PublicDetailBean> houseneeds;
    private List<PublicDetailBean> parks;
    /**
     * Stored as an int flag; this class never reads it.
     */
    private int haveMore;

    public List<PublicDetailBean> getServices() {
        return services;
    }

    public void setServices(List<PublicDetailBean> services) {
        this.services = services;
    }

    public List<PublicDetailBean> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<PublicDetailBean> activitys) {
        this.activitys = activitys;
    }

    public List<PublicDetailBean> getJobs() {
        return jobs;
    }

    public void setJobs(List<PublicDetailBean> jobs) {
        this.jobs = jobs;
    }

    public List<PublicDetailBean> getBusinesss() {
        return businesss;
    }

    public void setBusinesss(List<PublicDetailBean> businesss) {
        this.businesss = businesss;
    }

    public List<PublicDetailBean> getHouserents() {
        return houserents;
    }

    public void setHouserents(List<PublicDetailBean> houserents) {
        this.houserents = houserents;
    }

    public List<PublicDetailBean> getHouseneeds() {
        return houseneeds;
    }

    public void setHouseneeds(List<PublicDetailBean> houseneeds) {
        this.houseneeds = houseneeds;
    }

    public List<PublicDetailBean> getParks() {
        return parks;
    }

    public void setParks(List<PublicDetailBean> parks) {
        this.parks = parks;
    }

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
