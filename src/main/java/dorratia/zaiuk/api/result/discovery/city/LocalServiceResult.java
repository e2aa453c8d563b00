/*
 * Holds a page of nearby local services as a services BaseCityBean list, plus the inherited
 * haveMore and JSON toString.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

import java.util.List;

/**
 * 获取周边精选的本地服务列表
 */
public class LocalServiceResult extends HaveMoreResult {
    /**
     * Entries here are the generic BaseCityBean, while LocalServiceDetailResult carries a
     * LocalServiceDetailBean.
     */
    private List<BaseCityBean> services;

    public List<BaseCityBean> getServices() {
        return services;
    }

    public void setServices(List<BaseCityBean> services) {
        this.services = services;
    }
}
