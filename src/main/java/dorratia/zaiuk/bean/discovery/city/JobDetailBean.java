/*
 * Models one job entry as a mutable data object with no behaviour beyond field access. It carries
 * the poster and related users, labels, welfare entries as ClassifyBean items, a pay range in min
 * and max with a payUnit, and education, position and name text. It also holds three location
 * strings, coordinates and engagement counters. Every method only returns or replaces one field.
 * user, id, phone, isSelf, the comment, share, look and collection totals, addTime, high, wide,
 * isCollection, shareUrl, title and countryType have getters only.
 */
package dorratia.zaiuk.bean.discovery.city;

import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class JobDetailBean {
    private DiscoveryUserBean user;
    private long id;
    private long likeNum;
    private String city;
    private String content;
    private String phone;
    private int isSelf;
    /**
     * payUnit is text kept apart from max and min; nothing here converts amounts or checks that a
     * unit is present when a range is set.
     */
    private String payUnit;
    private int isLike;
    private List<DiscoveryLabelBean> labels;
    private List<DiscoveryUserBean> users;
    /**
     * welfares holds ClassifyBean items; the setter stores the given list reference and the getter
     * returns that same reference, or null if none was set.
     */
    private List<ClassifyBean> welfares;
    private String address;
    private int commentFlg;
    private String educational;
    private String name;
    /**
     * position, cityAddress and address are independent strings; setting one never fills in the
     * others.
     */
    private String position;
    private String cityAddress;
    private long commentNum;
    /**
     * max and min are primitive doubles defaulting to 0.0, and no ordering is enforced. For
     * example, setMax(3000) followed by setMin(5000) leaves min above max exactly as stored.
     */
    private double max;
    private double min;
    private String picUrls;
    private long shareNum;
    /**
     * type is a String, matching the house beans rather than the int type used in
     * ParkingDetailBean.
     */
    private String type;
    private String addTime;
    private long collectionNum;
    /**
     * high and wide are read-only ints that default to 0; any division by wide must guard against
     * zero.
     */
    private int high;
    private int isCollection;
    /**
     * latitude and longitude are text; Double.parseDouble throws on null or non-numeric values.
     */
    private String latitude;
    private String longitude;
    private int lookNum;
    private String shareUrl;
    /**
     * title has a getter but no setter here, so it keeps the populated value, unlike content and
     * city which can be replaced.
     */
    private String title;
    private int wide;
    /**
     * countryType is a read-only int, defaulting to 0 when never populated.
     */
    private int countryType;

    public DiscoveryUserBean getUser() {
        return user;
    }

    public long getId() {
        return id;
    }

    public long getLikeNum() {
        return likeNum;
    }

    /**
     * Only likeNum among the counters can be updated in place; setLikeNum(getLikeNum() + 1) moves
     * 7 to 8 while commentNum stays as populated.
     */
    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public String getPayUnit() {
        return payUnit;
    }

    public void setPayUnit(String payUnit) {
        this.payUnit = payUnit;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * isLike is an int flag, so callers compare it numerically; the setter accepts any int.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public List<DiscoveryLabelBean> getLabels() {
        return labels;
    }

    public void setLabels(List<DiscoveryLabelBean> labels) {
        this.labels = labels;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<DiscoveryUserBean> users) {
        this.users = users;
    }

    public List<ClassifyBean> getWelfares() {
        return welfares;
    }

    public void setWelfares(List<ClassifyBean> welfares) {
        this.welfares = welfares;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCommentFlg() {
        return commentFlg;
    }

    public void setCommentFlg(int commentFlg) {
        this.commentFlg = commentFlg;
    }

    public String getEducational() {
        return educational;
    }

    public void setEducational(String educational) {
        this.educational = educational;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCityAddress() {
        return cityAddress;
    }

    public void setCityAddress(String cityAddress) {
        this.cityAddress = cityAddress;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddTime() {
        return addTime;
    }

    public long getCollectionNum() {
        return collectionNum;
    }

    public int getHigh() {
        return high;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getWide() {
        return wide;
    }

    public int getCountryType() {
        return countryType;
    }
}
