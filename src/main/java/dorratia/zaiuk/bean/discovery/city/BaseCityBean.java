/*
 * Holds one listing item whose fields span several shapes of data: prices and ranges, room counts,
 * a welfare list, brand and km, area strings, counters and the publisher. Only likeNum, isLike and
 * state have setters, so those are the only values that change on a held instance. The remaining
 * fields keep Java defaults (0, 0.0, false or null) unless filled from outside, and nothing here
 * checks which fields belong together.
 */
package dorratia.zaiuk.bean.discovery.city;

import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class BaseCityBean {
    private DiscoveryUserBean user;
    /**
     * likeNum and isLike can be changed together when a like is toggled; updating only one lets
     * the count and flag disagree.
     */
    private long likeNum;
    private int isLike;
    private String title;
    private String previewPicUrl;
    private String type;
    /**
     * priceMax and priceMin are primitive doubles defaulting to 0.0, while min, max and price
     * below are boxed Doubles that may be null; unboxing a null one throws NullPointerException.
     */
    private double priceMax;
    private String serviceArea;
    private String typeName;
    /**
     * welfares reuses ClassifyBean entries and may be null when none were given.
     */
    private List<ClassifyBean> welfares;
    private double priceMin;
    private String position;
    private String educational;
    private Double min;
    private String city;
    private int hall;
    private long id;
    private Double max;
    private Double price;
    private String rentLocation;
    private int room;
    /**
     * state, saleFlg and shelfFlg are boxed Integers, so null is distinct from 0; comparing one
     * with an int literal unboxes it and throws NullPointerException on null.
     */
    private Integer state;
    private String activityArea;
    private String businessArea;
    private String classifyName;
    private int kitchen;
    private int personCount;
    /**
     * priceType is a plain int code whose values are not interpreted in this class.
     */
    private int priceType;
    private int toilet;
    private String content;
    private String name;
    private String addTime;
    private String brand;
    private int count;
    private int km;
    private String parkSize;
    private double salePrice;
    private String shortTime;
    /**
     * publishTime is a boxed Long that may be null, while addTime and shortTime are text.
     */
    private Long publishTime;
    /**
     * previewPicUrls is one String alongside the single previewPicUrl; neither is a list.
     */
    private String previewPicUrls;
    private int wide;
    private int high;
    private String tag;
    /**
     * commentNum is a String here whereas likeNum is a long, so the comment count needs parsing
     * before arithmetic.
     */
    private String commentNum;
    private String payUnit;
    private String label;
    private Integer saleFlg;
    private Integer shelfFlg;
    private String address;

    public DiscoveryUserBean getUser() {
        return user;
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

    public String getTitle() {
        return title;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getType() {
        return type;
    }

    public double getPriceMax() {
        return priceMax;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<ClassifyBean> getWelfares() {
        return welfares;
    }

    public double getPriceMin() {
        return priceMin;
    }

    public String getPosition() {
        return position;
    }

    public String getEducational() {
        return educational;
    }

    public Double getMin() {
        return min;
    }

    public String getCity() {
        return city;
    }

    public int getHall() {
        return hall;
    }

    public long getId() {
        return id;
    }

    public Double getMax() {
        return max;
    }

    public Double getPrice() {
        return price;
    }

    public String getRentLocation() {
        return rentLocation;
    }

    public int getRoom() {
        return room;
    }

    public Integer getState() {
        return state;
    }

    /**
     * Accepts null as well as any int value.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public String getActivityArea() {
        return activityArea;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getKitchen() {
        return kitchen;
    }

    public int getPersonCount() {
        return personCount;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getToilet() {
        return toilet;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getBrand() {
        return brand;
    }

    public int getCount() {
        return count;
    }

    public int getKm() {
        return km;
    }

    public String getParkSize() {
        return parkSize;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getShortTime() {
        return shortTime;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public String getPreviewPicUrls() {
        return previewPicUrls;
    }

    public int getWide() {
        return wide;
    }

    public int getHigh() {
        return high;
    }

    public String getTag() {
        return tag;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getPayUnit() {
        return payUnit;
    }

    public String getLabel() {
        return label;
    }

    public Integer getSaleFlg() {
        return saleFlg;
    }

    public Integer getShelfFlg() {
        return shelfFlg;
    }

    public String getAddress() {
        return address;
    }
}
