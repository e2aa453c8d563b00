/*
 * Request holder for publishing a business entry. It carries title, content, labels, quote_users,
 * pic_urls with high and wide, address, bussiness_area, city, classify_name, string coordinates
 * and an id. Numeric fields default to 0 and strings to null, and nothing is read back or
 * validated here.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class BusinessPublishParam extends BaseParam {
    private int comment_flg;
    /**
     * high and wide are ints that default to 0, so a caller that never sets them leaves both at 0.
     */
    private int high;
    private int wide;
    private String address;
    /**
     * The field and its setter both use this spelling, so renaming one means renaming the other
     * and every call site.
     */
    private String bussiness_area;
    private String city;
    private String classify_name;
    private String content;
    private String id;
    private String labels;
    private String latitude;
    private String longitude;
    private String pic_urls;
    private String quote_users;
    private String title;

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

    public void setBussiness_area(String bussiness_area) {
        this.bussiness_area = bussiness_area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setPic_urls(String pic_urls) {
        this.pic_urls = pic_urls;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
