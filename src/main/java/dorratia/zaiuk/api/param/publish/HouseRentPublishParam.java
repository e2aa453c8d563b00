/*
 * Carries a rental listing as a request parameter, built by calling the setters and then handled
 * as a BaseParam. It has no getters and no checks, so values leave the object only through
 * reflection on its private fields, whose snake_case names are kept as declared. Beside the room
 * counts it adds picture URLs, a single price with a price_type code, acreage, high and wide, and
 * a short_time text that the housing-need form lacks.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class HouseRentPublishParam extends BaseParam {
    private int comment_flg;
    /**
     * high and wide are plain ints with no range check, and both stay 0 when their setters are not
     * called.
     */
    private int high;
    private int state;
    private int wide;
    /**
     * acreage is a double that defaults to 0.0, so once the object is built an unset value cannot
     * be told apart from an explicit zero.
     */
    private double acreage;
    private String address;
    private String city;
    private String content;
    private String facilities_ids;
    private String furniture_ids;
    private int hall;
    private String id;
    private int kitchen;
    private String labels;
    private String latitude;
    private String longitude;
    private int person_count;
    /**
     * pic_urls is a single String, so all of its content travels as one value, and it is null when
     * unset.
     */
    private String pic_urls;
    private double price;
    /**
     * price_type is an int code kept next to price, and nothing here maps its values, so the
     * meaning of each code lives with whoever reads it.
     */
    private int price_type;
    private String quote_users;
    private String rent_address;
    private String rent_location;
    private int room;
    private String short_time;
    private String title;
    private int toilet;
    private String type;
    private String type_name;
    private String type_pic;

    public void setComment_flg(int comment_flg) {
        this.comment_flg = comment_flg;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public void setAcreage(double acreage) {
        this.acreage = acreage;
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

    public void setFacilities_ids(String facilities_ids) {
        this.facilities_ids = facilities_ids;
    }

    public void setFurniture_ids(String furniture_ids) {
        this.furniture_ids = furniture_ids;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKitchen(int kitchen) {
        this.kitchen = kitchen;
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

    public void setPerson_count(int person_count) {
        this.person_count = person_count;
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

    public void setRent_address(String rent_address) {
        this.rent_address = rent_address;
    }

    public void setRent_location(String rent_location) {
        this.rent_location = rent_location;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public void setShort_time(String short_time) {
        this.short_time = short_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_pic(String type_pic) {
        this.type_pic = type_pic;
    }
}
