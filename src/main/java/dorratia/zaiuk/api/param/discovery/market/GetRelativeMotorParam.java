/*
 * Pairs a motor id (long) with an int page number; both are primitives, so unset values read as 0,
 * and nothing is validated.
 */
package dorratia.zaiuk.api.param.discovery.market;

import dorratia.zaiuk.base.BaseParam;

public class GetRelativeMotorParam extends BaseParam {
    private long motor_id;
    private int page;

    public long getMotor_id() {
        return motor_id;
    }

    public void setMotor_id(long motor_id) {
        this.motor_id = motor_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
