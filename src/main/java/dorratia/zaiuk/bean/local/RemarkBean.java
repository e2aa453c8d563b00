/*
 * Pairs a remark's author with its text for use in SellerBean's remark list; both fields stay null
 * until set, and neither setter validates its input.
 */
package dorratia.zaiuk.bean.local;

public class RemarkBean {
    private String remarkUser;
    private String remarkContent;

    public String getRemarkUser() {
        return remarkUser;
    }

    public void setRemarkUser(String remarkUser) {
        this.remarkUser = remarkUser;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }
}
