/*
 * Request holder for publishing an activity. It carries title, content, labels, quote_users, and
 * pic_urls with picture dimensions high and wide. It also holds place fields (address,
 * activity_area, area_detail, city, string coordinates), a classify_name, a count, a time and an
 * id. The three int fields default to 0 and every string stays null until set. There are no
 * getters and no checks linking fields together.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class ActivitiesPublishParam extends BaseParam {
    /**
     * comment_flg is an int rather than a boolean, so any int value can be stored, and nothing
     * here restricts it.
     */
    private int comment_flg;
    private int high;
    private int wide;
    private String activity_area;
    private String address;
    private String area_detail;
    private String city;
    private String classify_name;
    private String content;
    /**
     * count and time are strings, so their format is whatever the caller passes.
     */
    private String count;
    private String id;
    private String labels;
    private String latitude;
    private String longitude;
    private String pic_urls;
    private String quote_users;
    private String time;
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

    public void setActivity_area(String activity_area) {
        this.activity_area = activity_area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea_detail(String area_detail) {
        this.area_detail = area_detail;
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

    public void setCount(String count) {
        this.count = count;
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

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
