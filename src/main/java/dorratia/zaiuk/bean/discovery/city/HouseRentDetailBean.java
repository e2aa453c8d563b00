/*
 * Models one house-rent entry as a mutable data object. It has the same kind of user, label, icon,
 * coordinate and counter fields as HouseNeedDetailBean, but carries a single price with priceType
 * instead of a range. It also adds acreage, rentAddress, rentLocation, shortTime and a preview
 * picture URL. Every method only returns or replaces one field. Fields without setters keep the
 * value they were populated with, or the Java default. These include user, id, isSelf, the
 * comment, share, look and collection totals, high, wide, addTime, isCollection, phone, shareUrl,
 * rentLocation and previewPicUrl.
 */
package dorratia.zaiuk.bean.discovery.city;

import dorratia.zaiuk.bean.BaseIconBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class HouseRentDetailBean {
    private DiscoveryUserBean user;
    private long id;
    /**
     * likeNum is a long here, and a setter exists for it, unlike commentNum, shareNum, lookNum and
     * collectionNum.
     */
    private long likeNum;
    private int isSelf;
    /**
     * priceType is stored apart from price and nothing ties the two, so setPrice(1200.0) keeps
     * whatever priceType was already present.
     */
    private int priceType;
    private String title;
    private String content;
    private List<BaseIconBean> furniture;
    private int isLike;
    private List<DiscoveryLabelBean> labels;
    private List<BaseIconBean> matings;
    /**
     * price is a primitive double that defaults to 0.0. A missing price therefore reads the same
     * as a price of zero, unlike the nullable Double bounds in HouseNeedDetailBean.
     */
    private double price;
    /**
     * rentAddress, address and rentLocation are three independent strings; setRentAddress changes
     * only rentAddress, and rentLocation cannot be changed through this class at all.
     */
    private String rentAddress;
    private List<DiscoveryUserBean> users;
    /**
     * acreage accepts any double, including zero or negative values, and defaults to 0.0.
     */
    private double acreage;
    private String city;
    private int commentFlg;
    private int personCount;
    /**
     * shortTime is free text with no format check applied by the setter.
     */
    private String shortTime;
    /**
     * type and typeName are kept separately; updating one does not update the other.
     */
    private String type;
    private String typeName;
    private String address;
    private long commentNum;
    private int hall;
    /**
     * high and wide are read-only ints defaulting to 0, so callers dividing by wide must guard
     * against zero.
     */
    private int high;
    private int kitchen;
    /**
     * picUrls is a single String, not a list, and previewPicUrl is a separate read-only field;
     * nothing keeps the two consistent.
     */
    private String picUrls;
    private int room;
    private long shareNum;
    private int state;
    private int toilet;
    private int wide;
    private String addTime;
    private long collectionNum;
    private int isCollection;
    /**
     * latitude and longitude are strings; parsing them with Double.parseDouble fails on null or
     * non-numeric text.
     */
    private String latitude;
    private String phone;
    private String shareUrl;
    private String rentLocation;
    private int lookNum;
    private String longitude;
    private String previewPicUrl;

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

    public int getIsSelf() {
        return isSelf;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, so edits by the caller alter this bean; the result is null
     * if no list was set.
     */
    public List<BaseIconBean> getFurniture() {
        return furniture;
    }

    public void setFurniture(List<BaseIconBean> furniture) {
        this.furniture = furniture;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public List<DiscoveryLabelBean> getLabels() {
        return labels;
    }

    public void setLabels(List<DiscoveryLabelBean> labels) {
        this.labels = labels;
    }

    public List<BaseIconBean> getMatings() {
        return matings;
    }

    public void setMatings(List<BaseIconBean> matings) {
        this.matings = matings;
    }

    /**
     * Returns a primitive, so it never yields null; an unpopulated price reads as 0.0.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRentAddress() {
        return rentAddress;
    }

    /**
     * Replaces only rentAddress; address and rentLocation are left as they were.
     */
    public void setRentAddress(String rentAddress) {
        this.rentAddress = rentAddress;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<DiscoveryUserBean> users) {
        this.users = users;
    }

    public double getAcreage() {
        return acreage;
    }

    public void setAcreage(double acreage) {
        this.acreage = acreage;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCommentFlg() {
        return commentFlg;
    }

    public void setCommentFlg(int commentFlg) {
        this.commentFlg = commentFlg;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public String getShortTime() {
        return shortTime;
    }

    public void setShortTime(String shortTime) {
        this.shortTime = shortTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public int getHall() {
        return hall;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public int getHigh() {
        return high;
    }

    public int getKitchen() {
        return kitchen;
    }

    public void setKitchen(int kitchen) {
        this.kitchen = kitchen;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public long getShareNum() {
        return shareNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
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

    public String getPhone() {
        return phone;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getRentLocation() {
        return rentLocation;
    }

    public int getLookNum() {
        return lookNum;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }
}
