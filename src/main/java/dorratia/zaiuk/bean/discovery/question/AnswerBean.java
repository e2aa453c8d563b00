package dorratia.zaiuk.bean.discovery.question;

public class AnswerBean {
    private String user;
    private int likeNum;
    private int collectionNum;
    private String content;
    private long id;
    private int isLike;
    private String previewPicUrl;
    private String title;
    private int isCollection;
    private String addTime;
    private String answerNum;
    private String picUrls;
    private String commentNum;

    public String getUser() {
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

    public String getAnswerNum() {
        return answerNum;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getCommentNum() {
        return commentNum;
    }
}
