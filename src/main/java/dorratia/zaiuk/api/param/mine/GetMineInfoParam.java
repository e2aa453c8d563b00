/*
 * Carries one visittoken string with a plain getter and setter; it is null until setVisittoken
 * runs.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class GetMineInfoParam extends BaseParam {
    private String visittoken;

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }
}
