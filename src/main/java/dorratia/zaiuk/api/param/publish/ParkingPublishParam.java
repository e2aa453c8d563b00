/*
 * Holds a parking listing for a request: park_size, one price with a price_type code, short_time,
 * pictures, labels, address and coordinates. The setters are the only way values go in, and
 * reflection on the private fields is the only way they come out.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class ParkingPublishParam extends BaseParam {
    private int comment_flg;
    private int high;
    /**
     * type is an int here, while the housing forms keep type as a String, so code shared between
     * them must convert it.
     */
    private int type;
    private int wide;
    private String address;
    private String city;
    private String content;
    private String id;
    private String labels;
    private String latitude;
    private String longitude;
    /**
     * park_size and price are doubles that default to 0.0, and nothing here rejects negative
     * values.
     */
    private double park_size;
    private String pic_urls;
    private double price;
    /**
     * price_type is an int code with no mapping in this class.
     */
    private int price_type;
    private String quote_users;
    private String rent_location;
    /**
     * short_time is stored as text exactly as passed, with no parsing.
     */
    private String short_time;
    private String title;

    public void setComment_flg(int comment_flg) {
        this.comment_flg = comment_flg;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setPark_size(double park_size) {
        this.park_size = park_size;
    }

    public void setPic_urls(String pic_urls) {
        this.pic_urls = pic_urls;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }

    public void setRent_location(String rent_location) {
        this.rent_location = rent_location;
    }

    public void setShort_time(String short_time) {
        this.short_time = short_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
