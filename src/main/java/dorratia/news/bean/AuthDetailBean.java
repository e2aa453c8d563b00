package dorratia.news.bean;

public class AuthDetailBean {
    private String corporate;
    private String individual;
    private int type;
    private String avatar;
    private String mass;
    private String nickName;
    private int state;
    private String visittoken;
    private String refuseReason;

    public String getCorporate() {
        return corporate;
    }

    public String getIndividual() {
        return individual;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMass() {
        return mass;
    }

    public String getNickName() {
        return nickName;
    }

    public int getState() {
        return state;
    }

    public String getVisittoken() {
        return visittoken;
    }

    public String getRefuseReason() {
        return refuseReason;
    }
}
