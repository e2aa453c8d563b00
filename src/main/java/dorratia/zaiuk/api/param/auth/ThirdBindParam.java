/*
 * Combines a third_id with a country code, mobile and vcode, plus an int type; strings stay null
 * and the type 0 until set, and none can be read back here.
 */
package dorratia.zaiuk.api.param.auth;

import dorratia.zaiuk.base.BaseParam;

public class ThirdBindParam extends BaseParam {
    private String country_code;
    private String mobile;
    private String third_id;
    private int type;
    private String vcode;

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
