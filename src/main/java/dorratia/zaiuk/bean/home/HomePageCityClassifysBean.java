package dorratia.zaiuk.bean.home;

public class HomePageCityClassifysBean {
    private String name;
    private String picUrl;
    private String publishNum;
    private int type;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPublishNum() {
        return publishNum;
    }

    public int getType() {
        return type;
    }
}
