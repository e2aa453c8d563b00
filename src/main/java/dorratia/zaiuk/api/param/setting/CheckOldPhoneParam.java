/*
 * Holds a code and a mobile number as text, and unlike BindNewPhoneParam it has no country_code
 * field.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class CheckOldPhoneParam extends BaseParam {
    private String code;
    private String mobile;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
