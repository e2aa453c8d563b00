/*
 * Holds login fields where account and country code can be read back, while password and email are
 * set-only; the public no-arg constructor leaves every field null.
 */
package dorratia.zaiuk.api.param.auth;

import android.os.Parcel;

import dorratia.zaiuk.base.BaseParam;

public class LoginParam extends BaseParam {
    private String account;
    private String country_code;
    private String password;
    private String email;

    public LoginParam() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    /**
     * Password has no getter, so nothing in this class hands it back once set.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 子类自己写入和读取 Parcel，这里没有要读的字段
     */
    protected LoginParam(Parcel in) {
    }
}
