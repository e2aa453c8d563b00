/*
 * Gathers the search and filter criteria for listing queries: location, radius, city, labels,
 * keywords, price range, sort order and category fields for cars, rentals and rooms. Each field
 * has a plain getter and setter, except the maximum price. Its getter returns a no-upper-bound
 * value when nothing was set. Primitive fields such as page, sort_type, longitude and latitude
 * read 0 when unset, while the object-typed fields read null.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class PublicParam extends BaseParam {
    /**
     * Primitive int, so a page that was never set reads as 0.
     */
    private int page;
    private double longitude;   //经度
    private double latitude;    //纬度
    private String radius; //查询半径
    private String city;    //查询的城市
    private String label_name;  //标签，用英文分号（；）分割
    private String date_long;   //时间，用英文分号（；）分割
    private String keyword; //关键词
    private String state;//状态 1出售 2待售
    private String type_name;//车类型名称
    /**
     * An unset sort_type reads 0, which is outside the values 1 to 3 listed beside it.
     */
    private int sort_type; //排序类型,1普通排序 2按距当前位置远近由近到远排序，3按距当前位置远近由远到近排序
    private String classify_name;   //搜车分类名称：新车，二手车，新能源
    private String welfare_name;    //不超过12期免息,免费上牌，质保长 例：免费上牌
    /**
     * price_min and price_max are boxed Double, so an absent bound can be told apart from a bound
     * of 0.
     */
    private Double price_min; //最小价格，单位元
    private Double price_max; //最大价格，单位元
    private String type;    //E1、E2、E3…类型
    private String rent_location; // 租车接车地点
    private String short_time;    //租车时间：短租（1-30天），长租（30天以上）
    private String country_type;  //是否中国城市 true:住在中国, false:住在国外
    private String room;  //房间搜索条件

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getDate_long() {
        return date_long;
    }

    public void setDate_long(String date_long) {
        this.date_long = date_long;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getWelfare_name() {
        return welfare_name;
    }

    public void setWelfare_name(String welfare_name) {
        this.welfare_name = welfare_name;
    }

    /**
     * Returns null when no minimum was given, unlike getPrice_max, so unboxing the result without
     * a null check throws a NullPointerException.
     */
    public Double getPrice_min() {
        return price_min;
    }

    public void setPrice_min(Double price_min) {
        this.price_min = price_min;
    }

    /**
     * Accepts a boxed value, including null to clear the bound; a literal null resolves to this
     * overload because the double overload cannot take null.
     */
    public void setPrice_max(Double price_max) {
        this.price_max = price_max;
    }

    /**
     * Turns an absent maximum into positive infinity, so a test such as price <= getPrice_max()
     * passes for every finite price; for example, with price_max null a price of 900000 still
     * matches, while with price_max 50000 it does not.
     */
    public double getPrice_max() {
        return price_max != null ? price_max : Double.POSITIVE_INFINITY;
    }

    /**
     * Primitive overload, chosen when a double argument is passed; the value is autoboxed into the
     * same price_max field, so both setters share one store.
     */
    public void setPrice_max(double price_max) {
        this.price_max = price_max;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRent_location() {
        return rent_location;
    }

    public void setRent_location(String rent_location) {
        this.rent_location = rent_location;
    }

    public String getShort_time() {
        return short_time;
    }

    public void setShort_time(String short_time) {
        this.short_time = short_time;
    }

    public String getCountry_type() {
        return country_type;
    }

    public void setCountry_type(String country_type) {
        this.country_type = country_type;
    }
}
