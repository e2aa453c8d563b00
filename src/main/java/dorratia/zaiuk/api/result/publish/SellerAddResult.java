/*
 * Holds the seller record carried by a response, exposed through a getter and setter.
 */
package dorratia.zaiuk.api.result.publish;

import dorratia.zaiuk.bean.local.SellerBean;

/**
 * 描述：添加发布者催卖信息
 */
public class SellerAddResult {
    private SellerBean seller;

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }
}
