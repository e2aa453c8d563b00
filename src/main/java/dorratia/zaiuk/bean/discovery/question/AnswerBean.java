/*
 * Models one answer entry as a data object whose likeNum, isLike, collectionNum and isCollection
 * can be updated in place. The remaining fields are read-only: user, content, id, the picture
 * fields, title, addTime, answerNum and commentNum.
 */
package dorratia.zaiuk.bean.discovery.question;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

public class AnswerBean {
    private DiscoveryUserBean user;
    /**
     * likeNum is an int, so incrementing it from 2147483647 wraps to -2147483648.
     */
    private int likeNum;
    /**
     * collectionNum and isCollection have separate setters, and nothing keeps them in step.
     * setIsCollection changes the flag but leaves collectionNum at, say, 3.
     */
    private int collectionNum;
    private String content;
    private long id;
    private int isLike;
    private String previewPicUrl;
    private String title;
    private int isCollection;
    private String addTime;
    /**
     * answerNum is a read-only int that defaults to 0.
     */
    private int answerNum;
    private String picUrls;
    /**
     * commentNum is a String here, unlike the numeric counters. Integer.parseInt(getCommentNum())
     * throws on null or non-digit text.
     */
    private String commentNum;

    public DiscoveryUserBean getUser() {
        return user;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * previewPicUrl and picUrls are separate read-only strings; neither is derived from the other.
     */
    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getCommentNum() {
        return commentNum;
    }
}
