/*
 * Request holder for publishing a goods listing. It carries title, content, labels, quote_users,
 * pic_urls with high and wide, address, city, classify_name, string coordinates and an id, plus
 * pricing and delivery fields. All fields can only be written through setters. The ints and the
 * double freight default to 0, and the strings to null.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class GoodPublishParam extends BaseParam {
    private int comment_flg;
    private int high;
    private int wide;
    private String address;
    private String city;
    private String classify_name;
    private String content;
    /**
     * freight is a double, while freight_free and send_type are ints. Nothing here makes freight 0
     * when freight_free is set, so both values are stored as given.
     */
    private double freight;
    private int freight_free;
    private String id;
    private String labels;
    private String latitude;
    private String longitude;
    /**
     * old_price and price are strings, so they are neither parsed nor compared here.
     */
    private String old_price;
    private String pic_urls;
    private String price;
    private String quote_users;
    private int send_type;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setFreight_free(int freight_free) {
        this.freight_free = freight_free;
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

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public void setPic_urls(String pic_urls) {
        this.pic_urls = pic_urls;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
