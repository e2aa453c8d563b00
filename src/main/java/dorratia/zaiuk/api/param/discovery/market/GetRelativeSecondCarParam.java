/*
 * Same layout as GetRelativeMotorParam but keyed by car_id: a long car id plus an int page, both 0
 * until set.
 */
package dorratia.zaiuk.api.param.discovery.market;

import dorratia.zaiuk.base.BaseParam;

public class GetRelativeSecondCarParam extends BaseParam {
    private long car_id;
    private int page;

    public long getCar_id() {
        return car_id;
    }

    public void setCar_id(long car_id) {
        this.car_id = car_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
