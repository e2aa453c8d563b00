/*
 * Pairs a visitToken string with an int attention value. Both are set by the constructor, and each
 * can be replaced on its own through its setter. No value is checked, so a null token or any int
 * passes through unchanged.
 */
package dorratia.zaiuk.event;

public class UserAttentionEvent {

    private String visitToken;
    private int attention;

    public UserAttentionEvent(String visitToken, int attention) {
        this.visitToken = visitToken;
        this.attention = attention;
    }

    public String getVisitToken() {
        return visitToken;
    }

    public void setVisitToken(String visitToken) {
        this.visitToken = visitToken;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
}
