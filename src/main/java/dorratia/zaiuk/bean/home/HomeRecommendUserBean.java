/*
 * A read-only summary of a recommended user: name, portrait, introduction, counts and int flags.
 * isAttention and auth are int codes with no values defined here. There is no setter for
 * isAttention, so a local change of follow state cannot be stored on this object.
 */
package dorratia.zaiuk.bean.home;

public class HomeRecommendUserBean {
    private int isAttention;
    /**
     * Returned exactly as stored; this class never checks or formats it.
     */
    private String visittoken;
    private int auth;
    private int fansNum;
    private String introduction;
    private String portrait;
    private int publishNum;
    private String userName;

    public int getIsAttention() {
        return isAttention;
    }

    public String getVisittoken() {
        return visittoken;
    }

    public int getAuth() {
        return auth;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public String getUserName() {
        return userName;
    }
}
