/*
 * Holds city, keyword, label_name, latitude, longitude and page, all strings with setters only; a
 * field left unset stays null.
 */
package dorratia.zaiuk.api.param.discovery.market;

import dorratia.zaiuk.base.BaseParam;

public class GetMarketListParam extends BaseParam {
    private String city;
    private String keyword;
    private String label_name;
    private String latitude;
    private String longitude;
    /**
     * Page is a String, so a caller passes the number as text, such as "2".
     */
    private String page;

    public void setCity(String city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
