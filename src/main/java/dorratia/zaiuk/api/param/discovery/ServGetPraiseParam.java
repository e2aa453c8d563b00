/*
 * Pairs an int page number with a long seller id; both are primitives, so an unset page or seller
 * reads as 0.
 */
package dorratia.zaiuk.api.param.discovery;

import dorratia.zaiuk.base.BaseParam;

public class ServGetPraiseParam  extends BaseParam{
    private int page;
    private long seller_id;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }
}
