/*
 * User list row with profile strings (visittoken, userName, introduction, portrait, distance) and
 * an int auth. It also holds two mutable states: isAttention, which setIsAttention overwrites, and
 * the boolean select, toggled through setSelect.
 */
package dorratia.zaiuk.bean.mine;

public class MyUserListBean {
    private String visittoken;
    private int isAttention;
    private String userName;
    private String introduction;
    private boolean select;
    private int auth;
    private String portrait;
    private String distance;

    public String getVisittoken() {
        return visittoken;
    }

    public int getIsAttention() {
        return isAttention;
    }

    /**
     * Overwrites the locally held value only; nothing in this class sends the change anywhere.
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getUserName() {
        return userName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getAuth() {
        return auth;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getDistance() {
        return distance;
    }
}
