/*
 * Same shape as FollowParam: a single visittoken string with a plain getter and setter, null when
 * unset.
 */
package dorratia.zaiuk.api.param.message;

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
