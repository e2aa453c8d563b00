package dorratia.zaiuk.bean;

public class NewsDetailBean {
    private String previewPicUrl;
    private String label;
    private String title;
    private String addTime;
    private String commentNum;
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

    public String getCommentNum() {
        return commentNum;
    }

    public long getId() {
        return id;
    }
}
