/*
 * Holds a page of nearby businesses: a BaseCityBean list named businesss, plus the inherited
 * haveMore and JSON toString.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

import java.util.List;

/**
 * 获取周边商家列表
 */
public class BusinessResult extends HaveMoreResult {
    /**
     * Field-based mapping uses this triple-s name. The element type is the shared BaseCityBean.
     */
    private List<BaseCityBean> businesss;

    public List<BaseCityBean> getBusinesss() {
        return businesss;
    }

    public void setBusinesss(List<BaseCityBean> businesss) {
        this.businesss = businesss;
    }
}
