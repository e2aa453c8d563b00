/*
 * Holds the fields of a housing-need listing as a request parameter. A caller fills it through the
 * setters and then passes it on as a BaseParam. The class has no getters and no logic, so its
 * private fields can be read back only by reflection. A reader that goes by field name sees the
 * snake_case names exactly as declared. Any setter left uncalled leaves its field at the Java
 * default: null for text, 0 for the int counts and 0.0 for the prices.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class HouseNeedPublishParam extends BaseParam {
    private int comment_flg;
    private int state;
    private String address;
    private String city;
    private String content;
    private String facilities_ids;
    private String furniture_ids;
    private int hall;
    /**
     * The id is text here, unlike the long id in MarketOffParam, so it stays null when setId is
     * never called.
     */
    private String id;
    private int kitchen;
    private String labels;
    /**
     * Coordinates are kept as strings, while the lat and lng in GoogleAddressGeoResult are
     * doubles, so moving a value from one to the other needs a conversion.
     */
    private String latitude;
    private String longitude;
    private int person_count;
    /**
     * price_max and price_min are stored as given and no setter compares them, so keeping min at
     * or below max is up to the caller.
     */
    private double price_max;
    private double price_min;
    private String quote_users;
    private String rent_location;
    private int room;
    private String title;
    private int toilet;
    private String type;
    private String type_name;
    private String type_pic;

    public void setComment_flg(int comment_flg) {
        this.comment_flg = comment_flg;
    }

    public void setState(int state) {
        this.state = state;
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

    public void setPrice_max(double price_max) {
        this.price_max = price_max;
    }

    public void setPrice_min(double price_min) {
        this.price_min = price_min;
    }

    public void setQuote_users(String quote_users) {
        this.quote_users = quote_users;
    }

    public void setRent_location(String rent_location) {
        this.rent_location = rent_location;
    }

    public void setRoom(int room) {
        this.room = room;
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
