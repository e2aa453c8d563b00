/*
 * Request holder for a car listing. It carries title, content, labels, quote_users, pic_urls with
 * high and wide, address, city and string coordinates. It adds the vehicle details brand, model,
 * color, seat, type, km and get_time, plus two prices. Each field has only a setter. Ints and
 * doubles default to 0 and strings to null.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class CarPublishParam extends BaseParam {
    private int comment_flg;
    private int high;
    private int wide;
    private String address;
    private String brand;
    /**
     * buy_price and sale_price are doubles, unlike GoodPublishParam, where price and old_price are
     * strings. A binary double cannot hold every decimal exactly, so a price such as 0.1 is stored
     * as a close approximation.
     */
    private double buy_price;
    private String city;
    private String color;
    private String content;
    /**
     * get_time is a string here, while HomePublishListParam keeps its getTime as a long.
     */
    private String get_time;
    private String id;
    /**
     * km is a string, so the caller is responsible for formatting it.
     */
    private String km;
    private String labels;
    private String latitude;
    private String longitude;
    private String model;
    private String pic_urls;
    private String quote_users;
    private double sale_price;
    private String seat;
    private String title;
    private String type;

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

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBuy_price(double buy_price) {
        this.buy_price = buy_price;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKm(String km) {
        this.km = km;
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

    public void setModel(String model) {
        this.model = model;
    }

    public void setPic_urls(String pic_urls) {
        this.pic_urls = pic_urls;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
