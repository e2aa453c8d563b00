/*
 * Models one local-service entry as a mutable data object. It carries the poster and related
 * users, labels, classify name, provider type and several address parts. It also holds company,
 * website, isOpen and haveCoupon flags, a SellerBean and a ServiceCouponBean, coordinates and
 * engagement counters. Every method only returns or replaces one field. seller and serviceCoupon
 * are held as object references, so their getters return the stored objects themselves, or null
 * until set or populated.
 */
package dorratia.zaiuk.bean.discovery.city;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.local.SellerBean;
import dorratia.zaiuk.bean.mine.ServiceCouponBean;

import java.util.List;

public class LocalServiceDetailBean {
    private DiscoveryUserBean user;
    private long id;
    private int isSelf;
    private long likeNum;
    /**
     * classifyName is plain text with a setter; no classify id is stored alongside it.
     */
    private String classifyName;
    private String title;
    private String content;
    private int isLike;
    private List<DiscoveryLabelBean> labels;
    private List<DiscoveryUserBean> users;
    private String city;
    private int commentFlg;
    /**
     * providerType is a String and accepts any value, including null.
     */
    private String providerType;
    /**
     * address, address1, address2, area and serviceArea are separate strings. Only address has a
     * setter, so the other four keep their populated values.
     */
    private String address;
    private String address1;
    private String address2;
    private String area;
    private long commentNum;
    /**
     * company is read-only and stays null if never populated.
     */
    private String company;
    /**
     * high and wide are read-only ints defaulting to 0; callers dividing by wide must guard
     * against zero.
     */
    private int high;
    /**
     * isOpen is an int with a setter and no range check; any int is stored.
     */
    private int isOpen;
    private String name;
    private String picUrls;
    private long shareNum;
    /**
     * website is stored as given, without any URL validation.
     */
    private String website;
    private int wide;
    /**
     * haveCoupon and serviceCoupon are independent. For example, setServiceCoupon(null) leaves
     * haveCoupon unchanged, and setHaveCoupon does not create a coupon object.
     */
    private int haveCoupon;
    private String addTime;
    private long collectionNum;
    private int isCollection;
    /**
     * latitude and longitude are strings; Double.parseDouble throws on null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    private int lookNum;
    private String phone;
    private String shareUrl;
    private String serviceArea;
    /**
     * seller is a nested SellerBean; setSeller stores the given reference, so changes made to that
     * object later show through getSeller.
     */
    private SellerBean seller;
    private ServiceCouponBean serviceCoupon;

    public DiscoveryUserBean getUser() {
        return user;
    }

    public long getId() {
        return id;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public long getLikeNum() {
        return likeNum;
    }

    /**
     * likeNum is the only engagement total with a setter; commentNum, shareNum, lookNum and
     * collectionNum are read-only.
     */
    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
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

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<DiscoveryUserBean> users) {
        this.users = users;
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

    public String getProviderType() {
        return providerType;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getArea() {
        return area;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public String getCompany() {
        return company;
    }

    public int getHigh() {
        return high;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getWide() {
        return wide;
    }

    public int getHaveCoupon() {
        return haveCoupon;
    }

    public void setHaveCoupon(int haveCoupon) {
        this.haveCoupon = haveCoupon;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    /**
     * Returns the stored ServiceCouponBean itself, or null when none was populated or set.
     */
    public ServiceCouponBean getServiceCoupon() {
        return serviceCoupon;
    }

    public void setServiceCoupon(ServiceCouponBean serviceCoupon) {
        this.serviceCoupon = serviceCoupon;
    }
}
