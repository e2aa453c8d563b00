package dorratia.zaiuk.bean.home;

public class HomePageCityChoicesBean {
    private String content;
    private String user;
    private String data;
    private String name;
    private String type;
    private String address;
    private String picUrl;
    private String typeName;
    private String distance;

    public String getContent() {
        return content;
    }

    public String getUser() {
        return user;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDistance() {
        return distance;
    }
}
