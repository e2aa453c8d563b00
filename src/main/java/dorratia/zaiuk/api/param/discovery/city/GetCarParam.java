/*
 * Holds car listing filters: brand, model, color, seat and type, price range, place and radius,
 * keyword, date_long and page. All are strings except sort_type, so numeric values are held as
 * text, and the class offers setters only.
 */
package dorratia.zaiuk.api.param.discovery.city;

import dorratia.zaiuk.base.BaseParam;

public class GetCarParam extends BaseParam {
    private String brand;
    private String city;
    private String color;
    private String date_long;
    private String keyword;
    private String latitude;
    private String longitude;
    private String model;
    /**
     * Page is a String, as in GetMarketListParam and GetAllCityListParam, not an int.
     */
    private String page;
    /**
     * Both price bounds are kept as text exactly as given.
     */
    private String price_max;
    private String price_min;
    private String radius;
    private String seat;
    /**
     * sort_type is the only primitive, so it is 0 rather than null when left unset.
     */
    private int sort_type;
    private String type;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate_long(String date_long) {
        this.date_long = date_long;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }

    public void setPrice_min(String price_min) {
        this.price_min = price_min;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
