/*
 * Holds a page of nearby housing-wanted entries as a houseneeds BaseCityBean list, plus the
 * inherited haveMore and JSON toString.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

import java.util.List;

/**
 * 获取周边租房、求租的列表
 */
public class HouseNeedResult extends HaveMoreResult {
    /**
     * Entries here are the generic BaseCityBean, while HouseNeedDetailResult carries a
     * HouseNeedDetailBean.
     */
    private List<BaseCityBean> houseneeds;

    public List<BaseCityBean> getHouseneeds() {
        return houseneeds;
    }

    public void setHouseneeds(List<BaseCityBean> houseneeds) {
        this.houseneeds = houseneeds;
    }
}
