/*
 * Holds a page of other nearby services as an otherservices list, plus the inherited haveMore and
 * JSON toString.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

import java.util.List;

/**
 * 获取周边其它服务列表
 */
public class OtherResult extends HaveMoreResult{
    /**
     * The accessors are named Others, but field-based mapping and the inherited toString use the
     * name otherservices.
     */
    private List<BaseCityBean> otherservices;

    public List<BaseCityBean> getOthers() {
        return otherservices;
    }

    public void setOthers(List<BaseCityBean> otherservices) {
        this.otherservices = otherservices;
    }
}
