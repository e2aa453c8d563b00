/*
 * Note item with id, content and preview picture URL. likeNum and isLike are the only fields with
 * setters, so a like change can be applied to the held instance.
 */
package dorratia.zaiuk.bean.mine;

public class PersonalHomePageNoteDataBean {
    private int likeNum;
    private int isLike;
    private String content;
    private long id;
    private String previewPicUrl;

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

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }
}
