/*
 * Holds an email, an int type and a vcode as private fields with setters only; type stays 0 unless
 * set.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

public class GetVCodeParam extends BaseParam {
    private String email;
    private int type;
    private String vcode;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
