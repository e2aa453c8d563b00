/*
 * Wraps one email string for a request, and no format check happens here.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class EditEmailParam extends BaseParam {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
