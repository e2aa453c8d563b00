/*
 * Request holder with one int type, defaulting to 0 until setType runs.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class ClassifyParam extends BaseParam {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
