/*
 * Holds one praising user's visittoken, auth int, introduction, name and portrait. Every field
 * except auth has a setter, so a held entry can be edited in place while auth keeps its first
 * value.
 */
package dorratia.zaiuk.bean.discovery;

public class PraiseDetailBean {
    private String visittoken;
    private int auth;
    private String introduction;
    private String userName;
    private String portrait;

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }

    public int getAuth() {
        return auth;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
