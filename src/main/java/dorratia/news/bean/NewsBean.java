package dorratia.news.bean;

public class NewsBean {
    private long id;
    private String user;
    private String coverImage;
    private String itemType;
    private String pv;
    private String title;

    public long getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getItemType() {
        return itemType;
    }

    public String getPv() {
        return pv;
    }

    public String getTitle() {
        return title;
    }
}
