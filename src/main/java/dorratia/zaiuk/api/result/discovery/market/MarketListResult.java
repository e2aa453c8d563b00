/*
 * Holds two separate MarketBean lists, goods and motors, on a HaveMoreResult base. Each list is
 * read and written on its own, and each stays null until its setter runs.
 */
package dorratia.zaiuk.api.result.discovery.market;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.market.MarketBean;

import java.util.List;

public class MarketListResult extends HaveMoreResult {

    private List<MarketBean> goods;
    private List<MarketBean> motors;

    public List<MarketBean> getMotors() {
        return motors;
    }

    public void setMotors(List<MarketBean> motors) {
        this.motors = motors;
    }

    public List<MarketBean> getGoods() {
        return goods;
    }

    public void setGoods(List<MarketBean> goods) {
        this.goods = goods;
    }

    @Override
    public String toString() {
        // The text form is whatever HaveMoreResult produces; neither list appears in it.
        return super.toString();
    }
}
