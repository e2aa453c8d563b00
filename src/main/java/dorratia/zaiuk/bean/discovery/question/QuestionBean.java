/*
 * Holds one question record: its text, author, pictures, counters and timestamps, with the author
 * as a nested DiscoveryUserBean. Only likeNum and isLike have setters, so they are the only fields
 * a caller can change on a filled object. Every other field keeps its Java default (0 or null)
 * unless it is written from outside this class.
 */
package dorratia.zaiuk.bean.discovery.question;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

public class QuestionBean {
    private int likeNum;
    private DiscoveryUserBean user;
    /**
     * isLike is an int, not a boolean. Nothing here ties it to likeNum, so a caller that changes
     * one must update the other itself.
     */
    private int isLike;
    private String content;
    private long id;
    private String previewPicUrl;
    private String title;
    private int high;
    private int wide;
    private String previewPicUrls;
    private String tag;
    private int answerNum;
    private String city;
    private String classifyName;
    /**
     * commentNum is a String while answerNum and likeNum are ints, so callers must convert it
     * before any arithmetic.
     */
    private String commentNum;
    /**
     * addTime and publishTime are kept as Strings; this class does no parsing or format checking.
     */
    private String addTime;
    private String publishTime;

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getHigh() {
        return high;
    }

    public int getWide() {
        return wide;
    }

    public String getPreviewPicUrls() {
        return previewPicUrls;
    }

    public String getTag() {
        return tag;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public String getCity() {
        return city;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
