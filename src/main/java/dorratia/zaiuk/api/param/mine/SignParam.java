/*
 * Request holder with one int type, which defaults to 0 if setType is never called.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class SignParam extends BaseParam {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
