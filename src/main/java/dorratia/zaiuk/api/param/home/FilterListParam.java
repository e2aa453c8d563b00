/*
 * Request holder for a location-aware, paged list query. It carries city and area, a classifyId, a
 * distance band given by start and end strings, a free-form filterJson, coordinates as text, and
 * page with size. Every field has a setter, and only city can be read back through a getter.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class FilterListParam extends BaseParam {
    private String city;
    private String area;
    private long classifyId;
    /**
     * Both distance bounds are Strings, so nothing here orders or compares start against end.
     */
    private String endLocationDistance;
    private String filterJson;
    /**
     * The latitude field is named latitudes while longitude is singular, and each setter follows
     * its field's name.
     */
    private String latitudes;
    private String longitude;
    private int page;
    private int size;
    private String startLocationDistance;
    private String type;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public void setEndLocationDistance(String endLocationDistance) {
        this.endLocationDistance = endLocationDistance;
    }

    public void setFilterJson(String filterJson) {
        this.filterJson = filterJson;
    }

    public void setLatitudes(String latitudes) {
        this.latitudes = latitudes;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartLocationDistance(String startLocationDistance) {
        this.startLocationDistance = startLocationDistance;
    }

    public void setType(String type) {
        this.type = type;
    }
}
