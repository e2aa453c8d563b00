/*
 * Holds a local-service listing as request parameters: provider_type and classify_name, cost and
 * website, a service_area, get and use time windows, pictures, labels and location. It is filled
 * through the setters and has no getters or checks, so reflection on its private fields is the
 * only way values leave it.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class LocalServicePublishParam extends BaseParam {
    private int comment_flg;
    /**
     * have_coupon and is_open are ints rather than booleans, so any int value is stored, not just
     * 0 or 1, and both default to 0.
     */
    private int have_coupon;
    private int high;
    private int is_open;
    /**
     * provider_type is a String even though the nearby flags are ints.
     */
    private String provider_type;
    private int wide;
    private String address;
    private String city;
    private String classify_name;
    private String content;
    /**
     * cost is text, not a number, so no numeric parsing or range check happens here.
     */
    private String cost;
    private String explain;
    /**
     * Each time window is two separate strings, get_time_start/get_time_end and
     * use_time_start/use_time_end. Nothing checks that a start comes before its end or that both
     * halves are set.
     */
    private String get_time_end;
    private String get_time_start;
    private String id;
    private String labels;
    private String latitude;
    private String longitude;
    private String name;
    private String pic_urls;
    private String quote_users;
    /**
     * seller_id is a long and defaults to 0 when its setter is not called, while id stays a
     * String.
     */
    private long seller_id;
    private String service_area;
    private String title;
    private String use_time_end;
    private String use_time_start;
    private String website;

    public void setComment_flg(int comment_flg) {
        this.comment_flg = comment_flg;
    }

    public void setHave_coupon(int have_coupon) {
        this.have_coupon = have_coupon;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setProvider_type(String provider_type) {
        this.provider_type = provider_type;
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

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setGet_time_end(String get_time_end) {
        this.get_time_end = get_time_end;
    }

    public void setGet_time_start(String get_time_start) {
        this.get_time_start = get_time_start;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPic_urls(String pic_urls) {
        this.pic_urls = pic_urls;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public void setService_area(String service_area) {
        this.service_area = service_area;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUse_time_end(String use_time_end) {
        this.use_time_end = use_time_end;
    }

    public void setUse_time_start(String use_time_start) {
        this.use_time_start = use_time_start;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
