/*
 * Holds filters for a city listing query: paging, place and search terms, then further filters
 * such as type, price range, room, state and tag. Almost all are strings, so numbers like page,
 * prices and radius are held as text. Only city, radius and city_include_type can be read back.
 */
package dorratia.zaiuk.api.param.discovery.city;

import dorratia.zaiuk.base.BaseParam;

public class GetAllCityListParam extends BaseParam {
    /**
     * Page is a String here, so the caller formats the number itself, for example "1".
     */
    private String page;
    private String city;
    private String latitude;
    private String longitude;
    private String keyword;
    private String label_name;
    private String date_long;
    private String radius;
    /**
     * sort_type is a primitive int, so it is 0 when never set, unlike the string filters, which
     * stay null.
     */
    private int sort_type;
    /**
     * Integer rather than int, so it can stay null when never set, distinct from any number a
     * caller sets.
     */
    private Integer city_include_type;
    private String type;
    private String classify_name;
    private String price_max;
    private String price_min;
    private String type_name;
    private String rent_location;
    private String room;
    private String short_time;
    private String state;
    private String tag;
    private String welfare_name;

    public void setPage(String page) {
        this.page = page;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setDate_long(String date_long) {
        this.date_long = date_long;
    }

    /**
     * Returns the radius as text exactly as set, null when unset.
     */
    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    /**
     * Returns null when setCity_include_type was never called or was given null.
     */
    public Integer getCity_include_type() {
        return city_include_type;
    }

    public void setCity_include_type(Integer city_include_type) {
        this.city_include_type = city_include_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }

    public void setPrice_min(String price_min) {
        this.price_min = price_min;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setRent_location(String rent_location) {
        this.rent_location = rent_location;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setShort_time(String short_time) {
        this.short_time = short_time;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWelfare_name(String welfare_name) {
        this.welfare_name = welfare_name;
    }
}
