/*
 * Holds one BaseCityBean under data, exposed read-only through getData.
 */
package dorratia.zaiuk.fragment.home134.bean;

import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

public class LocalServiceBean {
    private BaseCityBean data;

    public BaseCityBean getData() {
        return data;
    }
}
