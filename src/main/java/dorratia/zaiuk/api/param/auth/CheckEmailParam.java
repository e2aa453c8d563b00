/*
 * Carries only an email string, null until setEmail is called.
 */
package dorratia.zaiuk.api.param.auth;

import dorratia.zaiuk.base.BaseParam;

public class CheckEmailParam extends BaseParam {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
