/*
 * Models one note entry as a data object in which only likeNum and isLike can be changed after
 * population; every other field is read through a getter alone.
 */
package dorratia.zaiuk.bean.discovery.note;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

public class NoteBean {
    /**
     * likeNum is an int, so incrementing it past 2147483647 wraps to a negative value.
     */
    private int likeNum;
    /**
     * isLike is an int flag that callers compare numerically.
     */
    private int isLike;
    private DiscoveryUserBean user;
    private long id;
    private String previewPicUrl;
    private String city;
    private String content;
    /**
     * high and wide default to 0 when absent; guard against zero before dividing by wide.
     */
    private int high;
    private int wide;
    /**
     * addTime and publishTime are separate strings; this class neither parses nor compares them.
     */
    private String addTime;
    /**
     * previewPicUrls and previewPicUrl are independent fields with no consistency check between
     * them.
     */
    private String previewPicUrls;
    private String tag;
    private String title;
    private long commentNum;
    private String publishTime;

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

    public DiscoveryUserBean getUser() {
        return user;
    }

    public long getId() {
        return id;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public int getHigh() {
        return high;
    }

    public int getWide() {
        return wide;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPreviewPicUrls() {
        return previewPicUrls;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
