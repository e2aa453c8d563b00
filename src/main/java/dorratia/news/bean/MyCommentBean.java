package dorratia.news.bean;

public class MyCommentBean {
    private String news;
    private String addTime;
    private String content;
    private long id;

    public String getNews() {
        return news;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }
}
