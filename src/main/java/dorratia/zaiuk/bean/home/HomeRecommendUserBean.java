package dorratia.zaiuk.bean.home;

public class HomeRecommendUserBean {
    private int isAttention;
    private String visittoken;
    private String auth;
    private String fansNum;
    private String introduction;
    private String portrait;
    private String publishNum;
    private String userName;

    public int getIsAttention() {
        return isAttention;
    }

    public String getVisittoken() {
        return visittoken;
    }

    public String getAuth() {
        return auth;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPublishNum() {
        return publishNum;
    }

    public String getUserName() {
        return userName;
    }
}
