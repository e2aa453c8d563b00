/*
 * Models one house-need entry as a mutable data object with no logic of its own. It holds scalar
 * text and numbers, lists of icon, label and user beans, and a single user bean. Each method
 * either returns one field or replaces it, and no method reads or changes any other field. The
 * fields from phone down to collectionNum, and id, have getters only. They keep whatever value the
 * instance was populated with, or the Java default of 0 or null if it never was.
 */
package dorratia.zaiuk.bean.discovery.city;

import dorratia.zaiuk.bean.BaseIconBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class HouseNeedDetailBean {
    /**
     * id has no setter, so it stays at the value it was populated with, or 0 when it was never
     * filled.
     */
    private long id;
    private String city;
    /**
     * furniture and matings use the same BaseIconBean element type but are separate lists; nothing
     * here keeps them in step or stops the same icon from appearing in both.
     */
    private List<BaseIconBean> furniture;
    private List<BaseIconBean> matings;
    /**
     * priceMax and priceMin are boxed Double, so either can be null; writing double p =
     * getPriceMin() on an instance with no minimum throws NullPointerException on unboxing. No
     * check keeps priceMin at or below priceMax, so setPriceMin(900.0) after setPriceMax(500.0) is
     * stored as given.
     */
    private Double priceMax;
    private Double priceMin;
    private String address;
    private String content;
    /**
     * personCount accepts any int, including zero or negative values, and defaults to 0 when never
     * populated.
     */
    private int personCount;
    private String title;
    /**
     * type and typeName are stored independently; setType leaves typeName unchanged, so a caller
     * changing one must set the other if both are shown.
     */
    private String type;
    private String typeName;
    /**
     * commentFlg and state are plain ints with no range check; any value passed to their setters
     * is stored as is.
     */
    private int commentFlg;
    private int state;
    /**
     * hall, kitchen, room and toilet are separate int counts, each defaulting to 0 and each
     * settable on its own.
     */
    private int hall;
    private int kitchen;
    private List<DiscoveryLabelBean> labels;
    /**
     * latitude and longitude are text, so numeric use needs parsing; Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on non-numeric text.
     */
    private String latitude;
    private String longitude;
    private int room;
    private int toilet;
    private List<DiscoveryUserBean> users;
    /**
     * picUrls is one String rather than a list; this class neither splits nor validates it.
     */
    private String picUrls;
    /**
     * phone, user, isSelf, shareUrl, the share, look, comment and collection totals, high, wide,
     * addTime and isCollection have no setters.
     */
    private String phone;
    private DiscoveryUserBean user;
    private int isSelf;
    private String shareUrl;
    private long shareNum;
    /**
     * high and wide default to 0 when absent, so any division by either must guard against zero.
     */
    private int high;
    private int wide;
    private int lookNum;
    private String addTime;
    private int isCollection;
    private long commentNum;
    private long collectionNum;
    /**
     * likeNum is the only one of the like, comment, share, look and collection totals with a
     * setter; setLikeNum(getLikeNum() + 1) turns 5 into 6 while commentNum and the others stay as
     * populated.
     */
    private long likeNum;
    /**
     * isLike is an int rather than a boolean, so any int can be stored and callers must compare it
     * numerically.
     */
    private int isLike;

    public long getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the stored list reference itself, or null if none was set; a caller adding to it
     * changes this bean's list.
     */
    public List<BaseIconBean> getFurniture() {
        return furniture;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getFurniture.
     */
    public void setFurniture(List<BaseIconBean> furniture) {
        this.furniture = furniture;
    }

    public List<BaseIconBean> getMatings() {
        return matings;
    }

    public void setMatings(List<BaseIconBean> matings) {
        this.matings = matings;
    }

    public Double getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(Double priceMax) {
        this.priceMax = priceMax;
    }

    public Double getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(Double priceMin) {
        this.priceMin = priceMin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getCommentFlg() {
        return commentFlg;
    }

    public void setCommentFlg(int commentFlg) {
        this.commentFlg = commentFlg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHall() {
        return hall;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public int getKitchen() {
        return kitchen;
    }

    public void setKitchen(int kitchen) {
        this.kitchen = kitchen;
    }

    public List<DiscoveryLabelBean> getLabels() {
        return labels;
    }

    public void setLabels(List<DiscoveryLabelBean> labels) {
        this.labels = labels;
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

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<DiscoveryUserBean> users) {
        this.users = users;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getPhone() {
        return phone;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getShareNum() {
        return shareNum;
    }

    public int getHigh() {
        return high;
    }

    public int getWide() {
        return wide;
    }

    public int getLookNum() {
        return lookNum;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public long getCollectionNum() {
        return collectionNum;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
