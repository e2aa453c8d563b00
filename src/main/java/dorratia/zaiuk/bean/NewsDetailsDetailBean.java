/*
 * Holds one news item's detail: like, comment and collection counters, title, content, add time,
 * share count and like and collection flags. Only the like count and the like flag have setters,
 * so those two can change on a held instance while the rest keep the values they were first given.
 */
package dorratia.zaiuk.bean;

public class NewsDetailsDetailBean {
    private int likeNum;
    /**
     * isLike is an int, while isCollection and shareNum below are Strings, so code reading them
     * needs different comparisons.
     */
    private int isLike;
    private int commentNum;
    private long id;
    private String title;
    private String addTime;
    private int collectionNum;
    private String content;
    private String isCollection;
    private String shareNum;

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

    public int getCommentNum() {
        return commentNum;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public String getContent() {
        return content;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public String getShareNum() {
        return shareNum;
    }
}
