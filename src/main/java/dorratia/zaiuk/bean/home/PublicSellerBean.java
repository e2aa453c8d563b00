/*
 * A read-only seller summary with address, company name, a show URL, an id and a comment count. It
 * implements Serializable, so any field type added here must also be serializable, or Java
 * serialization of this object fails.
 */
package dorratia.zaiuk.bean.home;

import java.io.Serializable;

public class PublicSellerBean implements Serializable {
    private String address;
    private String companyName;
    private String showUrl;
    private long id;
    private int commentNum;

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public long getId() {
        return id;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
