/*
 * Holds one friend entry with profile text, distance as a String and a visittoken. followed is the
 * only field with a setter, so it can be toggled on a held object while the rest stay as
 * delivered.
 */
package dorratia.zaiuk.bean.auth;

public class MobileFriendBean {
    private boolean followed;
    private String university;
    private String distance;
    private String introduction;
    private String portrait;
    private String userName;
    private String visittoken;

    public boolean isFollowed() {
        return followed;
    }

    /**
     * Changes only this object's flag; nothing here sends the change anywhere.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getUniversity() {
        return university;
    }

    public String getDistance() {
        return distance;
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

    public String getVisittoken() {
        return visittoken;
    }
}
