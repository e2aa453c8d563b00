/*
 * Pairs a long id with an int type code as a request parameter, and both default to 0 if unset.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class MarketOffParam extends BaseParam {
    private long id;
    private int type;

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
