/*
 * Wraps a single code string, null until setCode runs.
 */
package dorratia.zaiuk.api.param.common;

import dorratia.zaiuk.base.BaseParam;

public class CodeParam extends BaseParam {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
