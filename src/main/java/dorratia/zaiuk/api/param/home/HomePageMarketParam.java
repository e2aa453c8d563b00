/*
 * Request holder for a paged market query. It mixes location (latitude, longitude, radius, city,
 * city_include_type), keyword search and sort_type with item filters such as the price range,
 * brand, car_type, color, model and seat. Each field can only be written through its setter,
 * except city and city_include_type, which also have getters. No field is validated or
 * cross-checked here.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class HomePageMarketParam extends BaseParam {
    private String latitude;
    private String longitude;
    /**
     * This is a boxed Integer rather than an int, so an unset value reads back as null from
     * getCity_include_type instead of 0. Unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer city_include_type;
    private String sort_type;
    private String city;
    private String keyword;
    private int page;
    private String date_long;
    private String radius;
    private int type;
    private String classify_name;
    /**
     * price_begin and price_end are doubles that default to 0.0, so an unset range reads as 0 to
     * 0. Nothing here requires begin to be at most end.
     */
    private double price_begin;
    private double price_end;
    private String brand;
    private String car_type;
    private String color;
    private String model;
    private String seat;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getCity_include_type() {
        return city_include_type;
    }

    public void setCity_include_type(Integer city_include_type) {
        this.city_include_type = city_include_type;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setDate_long(String date_long) {
        this.date_long = date_long;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public void setPrice_begin(double price_begin) {
        this.price_begin = price_begin;
    }

    public void setPrice_end(double price_end) {
        this.price_end = price_end;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
