/*
 * Holds a single warn id string with a getter and setter, and extends BaseParam.
 */
package dorratia.alarm.param;

import dorratia.zaiuk.base.BaseParam;

public class PageAroundParam extends BaseParam {

    String warnId;

    public String getWarnId() {
        return warnId;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }
}
