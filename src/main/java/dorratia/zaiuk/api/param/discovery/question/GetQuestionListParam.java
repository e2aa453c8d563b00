/*
 * Request holder combining coordinates, city, keyword, label_name and page, each written by its
 * own setter with no getter. The coordinates are doubles that default to 0.0, while the text
 * fields stay null until set.
 */
package dorratia.zaiuk.api.param.discovery.question;

import dorratia.zaiuk.base.BaseParam;

public class GetQuestionListParam extends BaseParam {
    private double latitude;
    private double longitude;
    private String city;
    private String keyword;
    private String label_name;
    /**
     * page is a String here, unlike the int page in the other question params, so callers pass it
     * as text.
     */
    private String page;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
