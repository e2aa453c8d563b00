/*
 * Extends HaveMoreResult with a goods list of MarketPublishBean; only that list and its two
 * accessors are declared here, and the list is null until set.
 */
package dorratia.zaiuk.api.result.mine;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.mine.MarketPublishBean;

import java.util.List;

public class MarketPublishResult extends HaveMoreResult {
    private List<MarketPublishBean> goods;

    public List<MarketPublishBean> getGoods() {
        return goods;
    }

    public void setGoods(List<MarketPublishBean> goods) {
        this.goods = goods;
    }
}
