/*
 * Has the same shape as the market relative result: one MarketBean list under goods on a
 * HaveMoreResult base. The list is null until set, and there is no toString override.
 */
package dorratia.zaiuk.api.result.discovery.market;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.market.MarketBean;

import java.util.List;

public class MotoCarRelativeResult extends HaveMoreResult {
    private List<MarketBean> goods;

    public List<MarketBean> getGoods() {
        return goods;
    }

    public void setGoods(List<MarketBean> goods) {
        this.goods = goods;
    }
}
