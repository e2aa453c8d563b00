package dorratia.zaiuk.bean.home;

public class NewsBean {
    private String title;
    private String label;
    private String addTime;
    private String commentNum;

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCommentNum() {
        return commentNum;
    }
}
