/*
 * Holds the full detail of one activity posting: place (city, address, area detail, latitude and
 * longitude as text), time text, title, content, images, labels, a users list and the publisher,
 * plus share data, counters and like and collection flags. Text and location fields have setters,
 * so the object can be filled or edited piece by piece, while id, sizes, phone, share data and
 * most counters are read-only. Like count and like flag are the only counters that can be changed
 * in place.
 */
package dorratia.zaiuk.bean.discovery.city;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class ActivityDetailBean {
    /**
     * id has no setter, so an instance built empty keeps id 0.
     */
    private long id;
    private String city;
    private String address;
    private String areaDetail;
    private String content;
    private int count;
    private String time;
    private String title;
    private String type;
    private int commentFlg;
    /**
     * high and wide have getters only; they stay 0 unless filled from outside the class.
     */
    private int high;
    private List<DiscoveryLabelBean> labels;
    /**
     * Coordinates are Strings; convert them with Double.parseDouble before any numeric use, which
     * throws on a non-numeric value.
     */
    private String latitude;
    private String longitude;
    /**
     * picUrls is a single String, not a list, unlike labels and users.
     */
    private String picUrls;
    /**
     * users is a list separate from the single user field below; both may be null.
     */
    private List<DiscoveryUserBean> users;
    private int wide;
    private String phone;
    private DiscoveryUserBean user;
    private int isSelf;
    private String shareUrl;
    /**
     * Counters mix types: lookNum is an int while shareNum, commentNum, collectionNum and likeNum
     * are longs.
     */
    private long shareNum;
    private int lookNum;
    private String addTime;
    /**
     * isCollection and isLike are int flags, but only isLike has a setter.
     */
    private int isCollection;
    private long commentNum;
    private long collectionNum;
    private long likeNum;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaDetail() {
        return areaDetail;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public int getCommentFlg() {
        return commentFlg;
    }

    public void setCommentFlg(int commentFlg) {
        this.commentFlg = commentFlg;
    }

    public int getHigh() {
        return high;
    }

    public List<DiscoveryLabelBean> getLabels() {
        return labels;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through this
     * object.
     */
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

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<DiscoveryUserBean> users) {
        this.users = users;
    }

    public int getWide() {
        return wide;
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

    /**
     * Overwrites the count directly; the like flag is separate, so toggling a like means calling
     * both setLikeNum and setIsLike to keep them consistent.
     */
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
