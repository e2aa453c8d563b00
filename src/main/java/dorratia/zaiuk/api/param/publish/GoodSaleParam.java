/*
 * Holds a single goods_id; as a primitive long it reads 0 until setGoods_id is called.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class GoodSaleParam extends BaseParam {
    private long goods_id;

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }
}
