/*
 * Holds a visittoken string and an int type; type reads 0 and visittoken reads null until their
 * setters are called.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class BlockUserParam extends BaseParam {
    private String visittoken;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }
}
