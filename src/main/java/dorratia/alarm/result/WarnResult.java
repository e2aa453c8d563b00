/*
 * Wraps one WarnBean under warnInfo, which stays null until set.
 */
package dorratia.alarm.result;

import dorratia.alarm.bean.WarnBean;

public class WarnResult {

    WarnBean warnInfo;

    public WarnBean getWarnInfo() {
        return warnInfo;
    }

    public void setWarnInfo(WarnBean warnInfo) {
        this.warnInfo = warnInfo;
    }
}
