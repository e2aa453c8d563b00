/*
 * A read-only city choice entry that combines a DiscoveryUserBean, a BaseCityBean payload and flat
 * display strings such as name, address and typeName. There are no setters, so every field stays
 * null unless filled from outside the class.
 */
package dorratia.zaiuk.bean.home;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;

public class HomePageCityChoicesBean {
    private String content;
    private DiscoveryUserBean user;
    private BaseCityBean data;
    private String name;
    private String type;
    private String address;
    private String picUrl;
    private String typeName;
    /**
     * distance is a String, so callers that sort or compare by it must parse it first.
     */
    private String distance;

    public String getContent() {
        return content;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public BaseCityBean getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDistance() {
        return distance;
    }
}
