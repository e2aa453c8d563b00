package dorratia.zaiuk.bean.chat;

/**
 * Plain holder for an auth value and an introduction text; auth defaults to 0 when never set.
 */
public class ExtendBean {
    private int auth;
    private String introduction;

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
