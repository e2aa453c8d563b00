/*
 * Holds a page of nearby second-hand cars: a secondcars BaseCityBean list, plus the inherited
 * haveMore and JSON toString.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

import java.util.List;

/**
 * 获取周边二手车列表
 */
public class CarResult extends HaveMoreResult{
    /**
     * The element type is the same as in the other nearby lists; only the field name secondcars
     * sets this page apart.
     */
    private List<BaseCityBean> secondcars;

    public List<BaseCityBean> getSecondcars() {
        return secondcars;
    }

    public void setSecondcars(List<BaseCityBean> secondcars) {
        this.secondcars = secondcars;
    }
}
