/*
 * Carries one warnId string, which is null until it is set.
 */
package dorratia.alarm.result;

public class InitializeRequsetResult {
    String warnId;

    public String getWarnId() {
        return warnId;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }
}
