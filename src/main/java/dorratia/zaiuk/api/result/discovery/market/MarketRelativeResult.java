/*
 * Wraps a list of MarketBean entries under goods on a HaveMoreResult base. The list stays null
 * until setGoods assigns it.
 */
package dorratia.zaiuk.api.result.discovery.market;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.market.MarketBean;

import java.util.List;

public class MarketRelativeResult extends HaveMoreResult {
    private List<MarketBean> goods;


    public List<MarketBean> getGoods() {
        return goods;
    }

    public void setGoods(List<MarketBean> goods) {
        this.goods = goods;
    }

    @Override
    public String toString() {
        // The text form is whatever HaveMoreResult produces for this object.
        return super.toString();
    }

}
