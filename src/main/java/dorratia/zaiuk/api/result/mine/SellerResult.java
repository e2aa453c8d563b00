/*
 * Wraps a single SellerBean in the field seller; the getter returns null until it is set.
 */
package dorratia.zaiuk.api.result.mine;

import dorratia.zaiuk.bean.mine.SellerBean;

public class SellerResult {

    private SellerBean seller;

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }
}
