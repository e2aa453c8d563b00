/*
 * Request holder with int page and type, both defaulting to 0 until set.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class GetCouponListParam extends BaseParam {
    private int page;
    private int type;

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }
}
