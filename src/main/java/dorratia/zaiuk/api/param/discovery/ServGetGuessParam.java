/*
 * Holds a single seller id as a long that defaults to 0 until set.
 */
package dorratia.zaiuk.api.param.discovery;

import dorratia.zaiuk.base.BaseParam;

public class ServGetGuessParam extends BaseParam {
    private long seller_id;

    public long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }
}
