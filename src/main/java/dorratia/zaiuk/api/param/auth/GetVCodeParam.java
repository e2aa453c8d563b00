/*
 * Mobile counterpart of the email-based GetVCodeParam: a country code, a mobile number and an int
 * type, all set-only; the type is 0 until set.
 */
package dorratia.zaiuk.api.param.auth;

import dorratia.zaiuk.base.BaseParam;

public class GetVCodeParam extends BaseParam {
    private String country_code;
    private String mobile;
    private int type;

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(int type) {
        this.type = type;
    }
}
