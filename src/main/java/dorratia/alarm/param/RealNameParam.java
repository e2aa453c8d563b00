/*
 * Adds real-name submission values to BaseParam: country code and phone, an int type, front and
 * back ID picture strings and a vcode. Only setters exist, and they store each value unchecked and
 * never read it back.
 */
package dorratia.alarm.param;

import dorratia.zaiuk.base.BaseParam;

public class RealNameParam extends BaseParam {
    private String countryCode;
    private String phone;
    private int type;
    private String idPicBack;
    private String idPicFront;
    private String vcode;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIdPicBack(String idPicBack) {
        this.idPicBack = idPicBack;
    }

    public void setIdPicFront(String idPicFront) {
        this.idPicFront = idPicFront;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
