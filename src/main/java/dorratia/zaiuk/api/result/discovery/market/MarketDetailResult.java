/*
 * Holds one MarketDetailBean under goods, on top of the HaveMoreResult base, through a plain
 * getter and setter pair; goods stays null until set.
 */
package dorratia.zaiuk.api.result.discovery.market;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.market.MarketDetailBean;

public class MarketDetailResult extends HaveMoreResult {
    private MarketDetailBean goods;

    public MarketDetailBean getGoods() {
        return goods;
    }

    public void setGoods(MarketDetailBean goods) {
        this.goods = goods;
    }

    @Override
    public String toString() {
        // The text form is whatever HaveMoreResult produces; the goods field adds nothing to it.
        return super.toString();
    }

}
