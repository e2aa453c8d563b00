/*
 * Models one parking entry as a mutable data object. It has the same poster, label, user,
 * coordinate and counter fields as the other city detail beans. It adds parkSize, price with
 * priceType, shortTime, address and rentLocation. Every method only returns or replaces one field.
 * Unlike the house and job beans, type is an int here, so code handling several detail kinds
 * cannot treat this value as a String.
 */
package dorratia.zaiuk.bean.discovery.city;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class ParkingDetailBean {
    private DiscoveryUserBean user;
    private long id;
    /**
     * likeNum has a setter while commentNum, shareNum, lookNum and collectionNum do not, so only
     * the like total can be updated in place.
     */
    private long likeNum;
    private String city;
    private int isSelf;
    private String content;
    private int isLike;
    private List<DiscoveryLabelBean> labels;
    private String title;
    private List<DiscoveryUserBean> users;
    private int commentFlg;
    /**
     * parkSize is a double defaulting to 0.0, with no range check; a negative size is stored as
     * given.
     */
    private double parkSize;
    /**
     * price and priceType are stored independently; setPrice(80.0) leaves priceType as it was.
     */
    private double price;
    private int priceType;
    /**
     * shortTime is free text with no format check.
     */
    private String shortTime;
    /**
     * address can be replaced, but rentLocation has only a getter, so changing address never
     * updates rentLocation.
     */
    private String address;
    private long commentNum;
    /**
     * high and wide are read-only ints defaulting to 0; guard against zero before dividing by
     * wide.
     */
    private int high;
    private String picUrls;
    private long shareNum;
    /**
     * type is a primitive int, so it defaults to 0 and can never be null.
     */
    private int type;
    private int wide;
    private String addTime;
    private long collectionNum;
    private int isCollection;
    /**
     * latitude and longitude are text; parsing fails on null or non-numeric values.
     */
    private String latitude;
    private String longitude;
    private int lookNum;
    /**
     * phone and shareUrl are read-only strings that stay null if never populated.
     */
    private String phone;
    private String rentLocation;
    private String shareUrl;

    public DiscoveryUserBean getUser() {
        return user;
    }

    public long getId() {
        return id;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * Returns the stored list reference itself, so caller edits alter this bean; null if no labels
     * were set.
     */
    public List<DiscoveryLabelBean> getLabels() {
        return labels;
    }

    public void setLabels(List<DiscoveryLabelBean> labels) {
        this.labels = labels;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<DiscoveryUserBean> users) {
        this.users = users;
    }

    public int getCommentFlg() {
        return commentFlg;
    }

    public void setCommentFlg(int commentFlg) {
        this.commentFlg = commentFlg;
    }

    public double getParkSize() {
        return parkSize;
    }

    public void setParkSize(double parkSize) {
        this.parkSize = parkSize;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getShortTime() {
        return shortTime;
    }

    public void setShortTime(String shortTime) {
        this.shortTime = shortTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public int getHigh() {
        return high;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public long getShareNum() {
        return shareNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWide() {
        return wide;
    }

    public String getAddTime() {
        return addTime;
    }

    public long getCollectionNum() {
        return collectionNum;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getLookNum() {
        return lookNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getRentLocation() {
        return rentLocation;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
