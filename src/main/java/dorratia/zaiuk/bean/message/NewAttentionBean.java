/*
 * An entry for one user in a new-attention list: visittoken, portrait, name and introduction.
 * isAttention is an int code with a setter, so a caller can update follow state on the row itself;
 * no values for it are defined here.
 */
package dorratia.zaiuk.bean.message;

public class NewAttentionBean {
    private String visittoken;
    private String portrait;
    private String userName;
    private int isAttention;
    private String introduction;

    public String getVisittoken() {
        return visittoken;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getIntroduction() {
        return introduction;
    }
}
