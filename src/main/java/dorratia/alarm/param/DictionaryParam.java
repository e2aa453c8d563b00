/*
 * Holds a single code string with a getter and setter, and extends BaseParam.
 */
package dorratia.alarm.param;

import dorratia.zaiuk.base.BaseParam;

public class DictionaryParam extends BaseParam {
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
