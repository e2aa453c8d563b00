/*
 * Wraps a single MerchantDetailBean in its seller field, null until set, and holds nothing else.
 */
package dorratia.zaiuk.bean.discovery;

/**
 * 商户bean
 */
public class MerchantBean {

    private MerchantDetailBean seller;

    public MerchantDetailBean getSeller() {
        return seller;
    }

    public void setSeller(MerchantDetailBean seller) {
        this.seller = seller;
    }
}
