/*
 * Same shape as PersonalHomePageNoteDataBean plus a title, except that likeNum is a long here and
 * its getter and setter take long. Code shared with the note bean must not narrow it to int.
 */
package dorratia.zaiuk.bean.mine;

public class PersonalHomePageQuestionDataBean {
    private long likeNum;
    private int isLike;
    private String content;
    private long id;
    private String previewPicUrl;
    private String title;

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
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

    public String getTitle() {
        return title;
    }
}
