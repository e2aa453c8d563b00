/*
 * Carries a single int type with a setter only; it stays 0 until set.
 */
package dorratia.zaiuk.api.param.discovery.city;

import dorratia.zaiuk.base.BaseParam;

public class GetClassifiesParam extends BaseParam {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
