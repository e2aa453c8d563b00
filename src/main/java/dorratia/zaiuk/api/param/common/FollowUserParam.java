/*
 * Carries a single visittoken string beside whatever BaseParam holds; it stays null until
 * setVisittoken is called.
 */
package dorratia.zaiuk.api.param.common;

import dorratia.zaiuk.base.BaseParam;

public class FollowUserParam extends BaseParam {

    private String visittoken;

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }
}
