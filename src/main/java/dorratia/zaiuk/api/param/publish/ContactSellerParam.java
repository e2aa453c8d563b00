/*
 * Request holder for a paged query with city, type and keyword filters and a sellerAuthId. Here
 * sellerAuthId is a String, while SellerPointParam stores it as a long. page and size default to
 * 0.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class ContactSellerParam extends BaseParam {
    private int page;
    private String city;
    private int size;
    private String type;
    private String keyword;
    private String sellerAuthId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSellerAuthId(String sellerAuthId) {
        this.sellerAuthId = sellerAuthId;
    }
}
