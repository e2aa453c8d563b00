package dorratia.news.bean;

public class NewDetailBean {
    private AuthDetailBean user;
    private int isLike;
    private String title;
    private String coverImage;
    private String shareUrl;
    private String addTime;
    private long collectNum;
    private int commentNum;
    private String content;
    private Integer id;
    private int isCollect;
    private int likeNum;
    private String pv;
    private int userId;

    public AuthDetailBean getUser() {
        return user;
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

    public String getCoverImage() {
        return coverImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAddTime() {
        return addTime;
    }

    public long getCollectNum() {
        return collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getPv() {
        return pv;
    }

    public int getUserId() {
        return userId;
    }
}
