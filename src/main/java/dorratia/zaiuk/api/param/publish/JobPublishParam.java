/*
 * Carries a job listing for a request: company and position text, a pay range in min and max with
 * a pay_unit, plus educational, welfare, picture, city and coordinate fields. Values go in through
 * the setters only and can be read back only by reflection, since no getters exist.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class JobPublishParam extends BaseParam {
    private int comment_flg;
    private int high;
    private int wide;
    private String address;
    private String city;
    /**
     * cityAddress is camelCase while the neighbouring fields are snake_case, and a reader that
     * goes by field name sees the names exactly as spelled.
     */
    private String cityAddress;
    private String company_area;
    private String content;
    private String educational;
    private String id;
    private String labels;
    private String latitude;
    private String longitude;
    /**
     * max and min are doubles with no check between them, so a range with min above max is stored
     * unchanged, and both are 0.0 when unset.
     */
    private double max;
    private double min;
    private String name;
    /**
     * pay_unit is free text kept beside the range, and nothing here ties it to the numbers.
     */
    private String pay_unit;
    private String pic_urls;
    private String position;
    private String quote_users;
    private String type;
    private String welfare_name;

    public void setComment_flg(int comment_flg) {
        this.comment_flg = comment_flg;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityAddress(String cityAddress) {
        this.cityAddress = cityAddress;
    }

    public void setCompany_area(String company_area) {
        this.company_area = company_area;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEducational(String educational) {
        this.educational = educational;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_unit(String pay_unit) {
        this.pay_unit = pay_unit;
    }

    public void setPic_urls(String pic_urls) {
        this.pic_urls = pic_urls;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWelfare_name(String welfare_name) {
        this.welfare_name = welfare_name;
    }
}
