/*
 * Holds a page of parking places as a parks BaseCityBean list, plus the inherited haveMore and
 * JSON toString.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

import java.util.List;

/**
 * 停车场列表页
 */
public class ParkResult extends HaveMoreResult {
    /**
     * Null until it is set. The inherited toString prints it under the key parks.
     */
    private List<BaseCityBean> parks;

    public List<BaseCityBean> getParks() {
        return parks;
    }

    public void setParks(List<BaseCityBean> parks) {
        this.parks = parks;
    }

}
