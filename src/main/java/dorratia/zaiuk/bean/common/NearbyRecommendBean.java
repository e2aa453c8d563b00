/*
 * Holds one recommended user's profile fields, distance as text and an isAttention int flag.
 * isAttention alone has a setter, so it can change on a held entry while the other fields stay as
 * given.
 */
package dorratia.zaiuk.bean.common;

public class NearbyRecommendBean {
    private String visittoken;
    private int isAttention;
    private String distance;
    private int auth;
    private String introduction;
    private String portrait;
    /**
     * userName and name are separate strings; neither is derived from the other in this class.
     */
    private String userName;
    private String name;

    public String getVisittoken() {
        return visittoken;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getDistance() {
        return distance;
    }

    public int getAuth() {
        return auth;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }
}
