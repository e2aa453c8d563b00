/*
 * Request holder pairing a text type with a numeric classifyId; an unset classifyId stays 0 and an
 * unset type stays null.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class FilterDataParam extends BaseParam {
    private String type;
    private long classifyId;

    public void setType(String type) {
        this.type = type;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }
}
