/*
 * Read-only list item with preview picture URL, title, an isLike int, and a like count kept as a
 * String rather than a number.
 */
package dorratia.zaiuk.bean.mine;

public class AllNoteBean {
    private String previewPicUrl;
    private String title;
    private String likeNum;
    private int isLike;

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public int getIsLike() {
        return isLike;
    }
}
