/*
 * Models one market listing as a mostly read-only data object. Only likeNum and isLike have
 * setters; every other field, from id to gearType, is exposed through a getter alone.
 */
package dorratia.zaiuk.bean.discovery.market;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

public class MarketBean {
    /**
     * likeNum is an int here, not the long used in the detail beans. setLikeNum(getLikeNum() + 1)
     * at 2147483647 wraps to -2147483648.
     */
    private int likeNum;
    private int isLike;
    private long id;
    /**
     * price is a boxed Double, so it can be null; unboxing a null price into a double throws
     * NullPointerException.
     */
    private Double price;
    private DiscoveryUserBean user;
    private String title;
    private String city;
    /**
     * high and wide default to 0; guard against zero before dividing by wide.
     */
    private int high;
    private String previewPicUrl;
    private int wide;
    /**
     * type is a primitive int, defaulting to 0.
     */
    private int type;
    private String addTime;
    private String brand;
    /**
     * km is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String km;
    /**
     * previewPicUrl and previewPicUrls are separate strings; nothing keeps them consistent.
     */
    private String previewPicUrls;
    private String tag;
    private long commentNum;
    private String classifyName;
    private String gearType;

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getId() {
        return id;
    }

    public Double getPrice() {
        return price;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public String getCity() {
        return city;
    }

    public int getHigh() {
        return high;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public int getWide() {
        return wide;
    }

    public int getType() {
        return type;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getBrand() {
        return brand;
    }

    public String getKm() {
        return km;
    }

    public String getPreviewPicUrls() {
        return previewPicUrls;
    }

    public String getTag() {
        return tag;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getGearType() {
        return gearType;
    }
}
