/*
 * Keeps the current user's visit token and portrait for the chat detail page; both stay null until
 * set.
 */
package dorratia.zaiuk.bean.message;

public class ChatDetailMyUserBean {

    private String visittoken;
    private String portrait;


    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }


}
