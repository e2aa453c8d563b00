/*
 * Wraps two BaseCityBean payloads, object and data, with a type int; either payload may be null.
 */
package dorratia.zaiuk.bean.discovery.city;

public class CityBean {
    private BaseCityBean object;
    private BaseCityBean data;
    private int type;

    public BaseCityBean getObject() {
        return object;
    }

    public BaseCityBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
