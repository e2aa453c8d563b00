/*
 * Holds the detail of one published item, with fields for many listing kinds at once: prices,
 * rooms and halls, areas, a seller, welfare tags and the author. Only likeNum and isLike have
 * setters. The boxed fields (max, min, parkSize, price, priceMax, priceMin) can be null. The
 * primitive fields read 0 when absent, so a room count of 0 cannot be told apart from a missing
 * one.
 */
package dorratia.zaiuk.bean.home;

import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class PublicDetailBean {
    /**
     * likeNum is a long while isLike is an int. Their setters let callers update the like state on
     * this object, and nothing couples the two.
     */
    private long likeNum;
    private int isLike;
    private DiscoveryUserBean user;
    private long id;
    private PublicSellerBean seller;
    /**
     * max and min are Integer while priceMax and priceMin are Double. Unboxing any of them when it
     * is null throws NullPointerException.
     */
    private Integer max;
    private Integer min;
    private String title;
    private String type;
    /**
     * welfares uses the discovery ClassifyBean, not the nested ClassifyBean of
     * PublishClassifyBean. getWelfares returns the stored list itself, or null.
     */
    private List<ClassifyBean> welfares;
    /**
     * priceType is a primitive int, so it reads 0 when not filled; its codes are not defined here.
     */
    private int priceType;
    private String typeName;
    private Integer parkSize;
    private Double price;
    private Double priceMax;
    private Double priceMin;
    private String classifyName;
    private String educational;
    private int hall;
    private String payUnit;
    private String rentLocation;
    private int room;
    private String position;
    private String previewPicUrl;
    private String activityArea;
    /**
     * addTime is an int here; this class defines no unit or conversion for it.
     */
    private int addTime;
    private String businessArea;
    private String city;
    private String content;
    private String name;
    private int personCount;
    /**
     * picUrls is one String, not a list, so any splitting into separate URLs is left to callers.
     */
    private String picUrls;
    private String serviceArea;
    private String shortTime;
    private int count;
    private int state;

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

    public DiscoveryUserBean getUser() {
        return user;
    }

    public long getId() {
        return id;
    }

    public PublicSellerBean getSeller() {
        return seller;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<ClassifyBean> getWelfares() {
        return welfares;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getTypeName() {
        return typeName;
    }

    public Integer getParkSize() {
        return parkSize;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPriceMax() {
        return priceMax;
    }

    public Double getPriceMin() {
        return priceMin;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getEducational() {
        return educational;
    }

    public int getHall() {
        return hall;
    }

    public String getPayUnit() {
        return payUnit;
    }

    public String getRentLocation() {
        return rentLocation;
    }

    public int getRoom() {
        return room;
    }

    public String getPosition() {
        return position;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getActivityArea() {
        return activityArea;
    }

    public int getAddTime() {
        return addTime;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getPersonCount() {
        return personCount;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public String getShortTime() {
        return shortTime;
    }

    public int getCount() {
        return count;
    }

    public int getState() {
        return state;
    }
}
