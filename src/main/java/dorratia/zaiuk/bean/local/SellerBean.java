/*
 * Describes one seller entry as a mutable holder of counts, ratings, company details, int flags
 * and nested user and remark data, with no logic beyond get and set. TopListBean wraps one of
 * these with recommendation text. Numeric fields default to zero and object fields to null until
 * their setters run, so readers must allow for unset values.
 */
package dorratia.zaiuk.bean.local;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class SellerBean {

    /**
     * topNum is a plain int with no range check; any value passed to setTopNum is kept as is.
     */
    private int topNum;
    private String address;
    private String type;
    /**
     * point is held as a double while pointNum is a long, so they are set separately and neither
     * is derived from the other here.
     */
    private double point;
    private long pointNum;
    private int lookNum;
    private int publishGoodsNum;
    private String companyName;
    private String companyAddress;
    private long id;
    /**
     * The is... fields are ints rather than booleans, so this class does not limit them to any set
     * of values; the code that reads them decides what each number means.
     */
    private int isHasStore;
    private int isAttention;
    private int isTiny;
    private long sellerAuthId;
    private String showUrl;
    private String localRecommendType;
    /**
     * users and remarks hold references to other beans; nothing in this class creates them, so
     * both are null until set.
     */
    private DiscoveryUserBean users;
    private List<RemarkBean> remarks;
    private String portrait;
    private int isClaim;
    private String visittoken;

    public int getIsTiny() {
        return isTiny;
    }

    public void setIsTiny(int isTiny) {
        this.isTiny = isTiny;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalRecommendType() {
        return localRecommendType;
    }

    public void setLocalRecommendType(String localRecommendType) {
        this.localRecommendType = localRecommendType;
    }

    public int getTopNum() {
        return topNum;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result also change
     * this seller's remarks.
     */
    public List<RemarkBean> getRemarks() {
        return remarks;
    }

    /**
     * Stores the given list by reference; later changes the caller makes to that list show up
     * here.
     */
    public void setRemarks(List<RemarkBean> remarks) {
        this.remarks = remarks;
    }

    public int getIsHasStore() {
        return isHasStore;
    }

    public void setIsHasStore(int isHasStore) {
        this.isHasStore = isHasStore;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public long getPointNum() {
        return pointNum;
    }

    public void setPointNum(long pointNum) {
        this.pointNum = pointNum;
    }

    public int getPublishGoodsNum() {
        return publishGoodsNum;
    }

    public void setPublishGoodsNum(int publishGoodsNum) {
        this.publishGoodsNum = publishGoodsNum;
    }

    public DiscoveryUserBean getUsers() {
        return users;
    }

    public void setUsers(DiscoveryUserBean users) {
        this.users = users;
    }
    public long getSellerAuthId() {
        return sellerAuthId;
    }

    public void setSellerAuthId(long sellerAuthId) {
        this.sellerAuthId = sellerAuthId;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }


    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsClaim() {
        return isClaim;
    }

    public void setIsClaim(int isClaim) {
        this.isClaim = isClaim;
    }

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }
}
