/*
 * Wraps one HouseNeedDetailBean under houseneed. It has no toString override, so it prints
 * Object's default form.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.bean.discovery.city.HouseNeedDetailBean;

public class HouseNeedDetailResult {
    private HouseNeedDetailBean houseneed;

    public HouseNeedDetailBean getHouseneed() {
        return houseneed;
    }

    public void setHouseneed(HouseNeedDetailBean houseneed) {
        this.houseneed = houseneed;
    }
}
