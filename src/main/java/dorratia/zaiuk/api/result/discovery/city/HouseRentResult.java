/*
 * Holds a page of nearby rentals as a houserents BaseCityBean list, plus the inherited haveMore
 * and JSON toString.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

import java.util.List;

/**
 * 获取周边房租、中介的列表
 */
public class HouseRentResult extends HaveMoreResult{

    /**
     * Field-based mapping keys this list as houserents. The entries share the generic BaseCityBean
     * type.
     */
    private List<BaseCityBean> houserents;

    public List<BaseCityBean> getHouserents() {
        return houserents;
    }

    public void setHouserents(List<BaseCityBean> houserents) {
        this.houserents = houserents;
    }
}
