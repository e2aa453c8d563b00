/*
 * Read-only holder for one news list entry: preview picture URL, label, title, add time as text,
 * comment count and a long id.
 */
package dorratia.zaiuk.bean;

public class NewsDetailBean {
    private String previewPicUrl;
    private String label;
    private String title;
    /**
     * The add time is plain text, so no parsing or time-zone handling happens in this class.
     */
    private String addTime;
    private int commentNum;
    private long id;

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public long getId() {
        return id;
    }
}
