/*
 * Carries a warnId as a boxed Integer, which is null until set.
 */
package dorratia.alarm.result;

public class WarnFlgResult {

    Integer warnId;

    public Integer getWarnId() {
        return warnId;
    }

    public void setWarnId(Integer warnId) {
        this.warnId = warnId;
    }
}
