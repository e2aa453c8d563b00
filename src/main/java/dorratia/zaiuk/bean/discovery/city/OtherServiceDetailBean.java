/*
 * Holds the details of one service entry, including its author, labels, related users, counters
 * and text fields. Almost every field is read-only from outside. Only likeNum and isLike have
 * setters, so those two are the values a caller can change after the object is filled.
 */
package dorratia.zaiuk.bean.discovery.city;

import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

import java.util.List;

public class OtherServiceDetailBean {
    /**
     * Reference fields such as user, labels and users are null until filled, and the getters
     * return them without a null check.
     */
    private DiscoveryUserBean user;
    private long likeNum;
    private int isSelf;
    private int isLike;
    private long id;
    /**
     * getLabels and getUsers return the stored list itself, so changes made through the returned
     * list change this bean.
     */
    private List<DiscoveryLabelBean> labels;
    private List<DiscoveryUserBean> users;
    private int commentFlg;
    private long commentNum;
    private String content;
    private long shareNum;
    private String title;
    private String addTime;
    private long collectionNum;
    private int high;
    private int isCollection;
    /**
     * lookNum is an int while the other counters (likeNum, commentNum, shareNum, collectionNum)
     * are longs.
     */
    private int lookNum;
    private String phone;
    private String price;
    private String picUrls;
    private String serviceArea;
    private String shareUrl;
    private int wide;

    public DiscoveryUserBean getUser() {
        return user;
    }

    public long getLikeNum() {
        return likeNum;
    }

    /**
     * Takes any long with no range check; any keeping-in-step with isLike is up to the caller.
     */
    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * Stores the flag as given; no value is checked or restricted to a set of values here.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getId() {
        return id;
    }

    public List<DiscoveryLabelBean> getLabels() {
        return labels;
    }

    public List<DiscoveryUserBean> getUsers() {
        return users;
    }

    public int getCommentFlg() {
        return commentFlg;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public long getShareNum() {
        return shareNum;
    }

    public String getTitle() {
        return title;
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

    public int getLookNum() {
        return lookNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getWide() {
        return wide;
    }
}
