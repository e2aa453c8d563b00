/*
 * Holds a user's profile fields, two token strings (accesstoken and visittoken), status ints and
 * contact details. Setters exist only for sex, the two tokens, country code and portrait, so those
 * five can be rewritten on a held instance while id, mobile, email, name and the rest keep their
 * first values.
 */
package dorratia.zaiuk.bean.auth;

public class UserBean {
    private String sex;
    private String accesstoken;
    private String introduction;
    private String visittoken;
    private int appAdmin;
    private String countryCode;
    /**
     * id is a boxed Long, so getId may return null; unboxing it into a long would then throw
     * NullPointerException.
     */
    private Long id;
    private String mobile;
    private String portrait;
    private String userName;
    private String email;
    private int sellerState;
    private int auth;
    private String city;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    /**
     * Replaces the token on this instance only; nothing else is updated.
     */
    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getVisittoken() {
        return visittoken;
    }

    public void setVisittoken(String visittoken) {
        this.visittoken = visittoken;
    }

    public int getAppAdmin() {
        return appAdmin;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public int getSellerState() {
        return sellerState;
    }

    public int getAuth() {
        return auth;
    }

    public String getCity() {
        return city;
    }
}
