/*
 * Request holder with one month string, null until setMonth runs.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class AttendListParam extends BaseParam {
    private String month;

    public void setMonth(String month) {
        this.month = month;
    }
}
