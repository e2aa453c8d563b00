/*
 * Holds account, country code and vcode strings, each set separately; unset ones stay null and no
 * getter reads them back.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

public class QuickLoginParam extends BaseParam {
    private String account;
    private String country_code;
    private String vcode;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
