/*
 * Carries code, country_code and mobile as three separate strings for a request. The country code
 * is kept apart from the number and is never joined to it here.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class BindNewPhoneParam extends BaseParam {
    private String code;
    private String country_code;
    private String mobile;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
