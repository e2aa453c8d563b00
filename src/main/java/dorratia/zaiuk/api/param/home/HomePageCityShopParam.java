/*
 * Request holder combining city, page, device_token and coordinates for a paged query. The
 * coordinates are kept as strings, so their format is whatever the caller supplies. page defaults
 * to 0 and the strings to null.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class HomePageCityShopParam extends BaseParam {
    private String city;
    private int page;
    private String device_token;
    private String latitude;
    private String longitude;

    public void setCity(String city) {
        this.city = city;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
