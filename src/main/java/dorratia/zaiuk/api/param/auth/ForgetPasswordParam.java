/*
 * Groups account, country code, password and vcode strings for one request; each has its own
 * setter and stays null if skipped, and the class has no getters.
 */
package dorratia.zaiuk.api.param.auth;

import dorratia.zaiuk.base.BaseParam;

public class ForgetPasswordParam extends BaseParam {
    private String account;
    private String country_code;
    private String password;
    private String vcode;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
