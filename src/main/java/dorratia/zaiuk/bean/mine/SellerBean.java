/*
 * Read-only seller profile of eighteen fields: store identity, company and contact details, a logo
 * and showUrl, an intro with its height and width, and status values. No setters exist, so every
 * field keeps what population gave it; strings are null and ints are 0 when absent.
 */
package dorratia.zaiuk.bean.mine;

public class SellerBean {
    private int isTiny;
    private String logo;
    private String showUrl;
    private String intro;
    private String contactMobile;
    private String storeName;
    private String city;
    private String companyAddress;
    private String companyName;
    private String contactEmail;
    private String contactName;
    /**
     * introHeight and introWidth read 0 when absent, so a caller scaling by their ratio must
     * handle 0 first.
     */
    private int introHeight;
    private int introWidth;
    /**
     * postCode is a String, so leading zeros and letters are kept intact.
     */
    private String postCode;
    private String sellerAuthId;
    private int state;
    /**
     * storeId is an int while sellerAuthId is a String, so the two identifiers cannot be compared
     * directly.
     */
    private int storeId;
    private String type;

    public int getIsTiny() {
        return isTiny;
    }

    public String getLogo() {
        return logo;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCity() {
        return city;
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

    public String getContactName() {
        return contactName;
    }

    public int getIntroHeight() {
        return introHeight;
    }

    public int getIntroWidth() {
        return introWidth;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getSellerAuthId() {
        return sellerAuthId;
    }

    public int getState() {
        return state;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getType() {
        return type;
    }
}
