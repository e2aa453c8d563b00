/*
 * Holds a warn id string and an int level, which defaults to 0 until set, and extends BaseParam.
 */
package dorratia.alarm.param;

import dorratia.zaiuk.base.BaseParam;

public class ChangeLevelParam extends BaseParam {
    String warnId;

    public String getWarnId() {
        return warnId;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }

    int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
