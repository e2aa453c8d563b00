/*
 * Holds the details of a certification, such as the company, contact, address and state fields.
 * The class has only getters, with no setters and no constructor taking values. Its fields
 * therefore change only by means outside its own code.
 */
package dorratia.zaiuk.bean.mine;

public class CertificationBean {
    private String refuseReason;
    /**
     * A primitive int, so getState returns 0 when no value was ever filled in, while every String
     * field returns null in that case.
     */
    private int state;
    /**
     * companyAddress, companyAddress1 and companyAddress2 are separate fields; no getter joins
     * them or falls back from one to another.
     */
    private String companyAddress;
    private String companyName;
    private String contactEmail;
    private String contactMobile;
    private String contactName;
    private String contactWechat;
    private String picUrls;
    private String registCode;
    private String showUrl;
    private String type;
    private String postCode;
    private String companyAddress1;
    private String companyAddress2;
    private String city;
    private String country;
    private String website;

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

    public String getShowUrl() {
        return showUrl;
    }

    public String getType() {
        return type;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCompanyAddress1() {
        return companyAddress1;
    }

    public String getCompanyAddress2() {
        return companyAddress2;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getWebsite() {
        return website;
    }
}
