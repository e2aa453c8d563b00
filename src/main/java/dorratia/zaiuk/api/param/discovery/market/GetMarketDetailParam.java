/*
 * Carries only a long goods_id, 0 until setGoods_id runs.
 */
package dorratia.zaiuk.api.param.discovery.market;

import dorratia.zaiuk.base.BaseParam;

public class GetMarketDetailParam extends BaseParam {
    private long goods_id;

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }
}
