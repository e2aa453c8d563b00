/*
 * Pairs a long goods_id with an int page, both set-only and 0 until set.
 */
package dorratia.zaiuk.api.param.discovery.market;

import dorratia.zaiuk.base.BaseParam;

public class GetMarketCommentParam extends BaseParam {
    private long goods_id;
    private int page;

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
