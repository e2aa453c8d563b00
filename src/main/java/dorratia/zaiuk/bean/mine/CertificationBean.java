package dorratia.zaiuk.bean.mine;

/**
 * Read-only: there are no setters, so a filled instance cannot be changed through this class.
 */
public class CertificationBean {
    private String refuseReason;
    /**
     * An int code with no meaning defined here; it is 0 when never set.
     */
    private int state;
    private String companyAddress;
    private String companyName;
    private String contactEmail;
    private String contactMobile;
    private String contactName;
    private String contactWechat;
    /**
     * All picture URLs sit in one string; nothing here splits it.
     */
    private String picUrls;
    private String registCode;

    public String getRefuseReason() {
        return refuseReason;
    }

    public int getState() {
        return state;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactWechat() {
        return contactWechat;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getRegistCode() {
        return registCode;
    }
}
