/*
 * Holds a visit id and a warn id as plain mutable strings with getters and setters, and extends
 * BaseParam.
 */
package dorratia.alarm.param;

import dorratia.zaiuk.base.BaseParam;

public class GetEventListParam extends BaseParam {
    String visitId;

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    String warnId;

    public String getWarnId() {
        return warnId;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }
}
