/*
 * Holds every certification field in one object. It matches AuthDetailBean's top-level avatar,
 * nickName and type, and the fields of its individual, corporate and mass nested beans. A caller
 * fills only the group that fits the chosen type, and the other strings stay null. There are
 * setters only.
 */
package dorratia.news.param;

import dorratia.zaiuk.base.BaseParam;

public class MediaCertificationParam extends BaseParam {
    private String avatar;
    private String nickName;
    private String address;
    private String businessLicense;
    private String businessLicensePic;
    private String contact;
    private String idBack;
    private String idCard;
    private String idFront;
    private String legalPerson;
    private String phone;
    private String pic;
    /**
     * type is an int, as in AuthDetailBean, and is 0 until set.
     */
    private int type;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setBusinessLicensePic(String businessLicensePic) {
        this.businessLicensePic = businessLicensePic;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setIdBack(String idBack) {
        this.idBack = idBack;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdFront(String idFront) {
        this.idFront = idFront;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setType(int type) {
        this.type = type;
    }
}
