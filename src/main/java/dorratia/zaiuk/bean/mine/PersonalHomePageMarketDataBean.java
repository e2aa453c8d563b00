/*
 * Read-only item record carrying an author DiscoveryUserBean, picture data, text, a price and
 * counters. Only likeNum and isLike have setters, so a like toggle can be reflected in place, and
 * every other field keeps what population gave it.
 */
package dorratia.zaiuk.bean.mine;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

public class PersonalHomePageMarketDataBean {
    private long id;
    private int likeNum;
    private int isLike;
    private int type;
    private DiscoveryUserBean user;
    private String tag;
    /**
     * wide and high are ints that read 0 when absent; dividing one by the other in int arithmetic
     * throws ArithmeticException when the divisor is 0.
     */
    private int wide;
    private int high;
    /**
     * previewPicUrls is a single String, not a list, kept beside previewPicUrl; any splitting into
     * several URLs happens outside this class.
     */
    private String previewPicUrls;
    private String previewPicUrl;
    private String classifyName;
    private String title;
    private String content;
    private String publishTime;
    /**
     * saleFlg and shelfFlg are boxed Integers that stay null when absent, so they need a null
     * check before unboxing.
     */
    private Integer saleFlg;
    private Integer shelfFlg;
    private String price;
    /**
     * commentNum is a long while likeNum is an int, so the two counters have different ranges.
     */
    private long commentNum;

    public long getId() {
        return id;
    }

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

    public int getType() {
        return type;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public String getTag() {
        return tag;
    }

    public int getWide() {
        return wide;
    }

    public int getHigh() {
        return high;
    }

    public String getPreviewPicUrls() {
        return previewPicUrls;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public Integer getSaleFlg() {
        return saleFlg;
    }

    public Integer getShelfFlg() {
        return shelfFlg;
    }

    public String getPrice() {
        return price;
    }

    public long getCommentNum() {
        return commentNum;
    }
}
