/*
 * Holds note list filters: paging, place by city or coordinates and radius, keyword, label,
 * date_long, sort and an int type. Getters exist only for city, radius and city_include_type.
 */
package dorratia.zaiuk.api.param.discovery.note;

import dorratia.zaiuk.base.BaseParam;

public class GetNoteListParam extends BaseParam {
    /**
     * Integer so it can stay null when unset instead of defaulting to 0.
     */
    private Integer city_include_type;
    private String latitude;
    private String longitude;
    private int page;
    private String city;
    private String keyword;
    private String date_long;
    private String label_name;
    private String radius;
    /**
     * sort_type is a String here, while GetAllCityListParam and GetCarParam hold it as an int.
     */
    private String sort_type;
    private int type;

    public Integer getCity_include_type() {
        return city_include_type;
    }

    public void setCity_include_type(Integer city_include_type) {
        this.city_include_type = city_include_type;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPage(int page) {
        this.page = page;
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

    public void setDate_long(String date_long) {
        this.date_long = date_long;
    }

    /**
     * The setter is named setLabelName although the field is label_name.
     */
    public void setLabelName(String label_name) {
        this.label_name = label_name;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
