/*
 * Read-only settings profile of fourteen strings. It covers contact details (areaCode, mobile,
 * email), linked account ids for several services, and profile text such as sex, city, university,
 * introduction, portrait and userName. With no setters or constructor arguments, each field stays
 * null unless populated.
 */
package dorratia.zaiuk.bean.setting;

public class SettingInfoBean {
    private String areaCode;
    private String facebookId;
    private String insId;
    /**
     * sex is a String here, not an int code, so comparisons must match its exact text.
     */
    private String sex;
    private String sinaId;
    private String wxId;
    private String city;
    private String introduction;
    private String mobile;
    private String qqId;
    private String email;
    private String portrait;
    private String university;
    private String userName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getInsId() {
        return insId;
    }

    public String getSex() {
        return sex;
    }

    public String getSinaId() {
        return sinaId;
    }

    public String getWxId() {
        return wxId;
    }

    public String getCity() {
        return city;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQqId() {
        return qqId;
    }

    public String getEmail() {
        return email;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUniversity() {
        return university;
    }

    public String getUserName() {
        return userName;
    }
}
