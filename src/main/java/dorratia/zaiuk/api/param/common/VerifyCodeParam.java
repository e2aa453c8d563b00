/*
 * Holds a vcode plus email and mobile with country code; the four strings are set independently,
 * so one contact form can be filled and the other left null.
 */
package dorratia.zaiuk.api.param.common;

import dorratia.zaiuk.base.BaseParam;

public class VerifyCodeParam extends BaseParam {
    private String vcode;
    private String country_code;
    private String email;
    private String mobile;

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
