/*
 * Request holder for a certification form. It carries the company name and addresses, contact
 * name, email, mobile and wechat, country, city and post_code, intro text with intro_height and
 * intro_weithd, pic_urls and portrait, regist_code, seller_auth_id, store_id, show_url, website
 * and a type. Every field is a String, including the id and size fields. Each field can only be
 * written through its setter, and nothing is parsed, trimmed or validated here.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class CertificationParam extends BaseParam {
    private String city;
    private String company_address;
    private String company_name;
    private String contact_email;
    private String contact_mobile;
    private String contact_name;
    private String intro;
    private String post_code;
    private String show_url;
    private String type;
    /**
     * company_address1 and company_address2 are separate from company_address, each with its own
     * setter; setting one leaves the others unchanged.
     */
    private String company_address1;
    private String company_address2;
    private String contact_wechat;
    private String country;
    /**
     * intro_height and intro_weithd are strings rather than numbers, so the caller must format any
     * numeric value.
     */
    private String intro_height;
    private String intro_weithd;
    private String pic_urls;
    private String portrait;
    private String regist_code;
    /**
     * seller_auth_id and store_id are strings here, whereas SellerClaimParam and SellerPointParam
     * hold the seller auth id as a long.
     */
    private String seller_auth_id;
    private String store_id;
    private String website;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCompany_address1(String company_address1) {
        this.company_address1 = company_address1;
    }

    public void setCompany_address2(String company_address2) {
        this.company_address2 = company_address2;
    }

    public void setContact_wechat(String contact_wechat) {
        this.contact_wechat = contact_wechat;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIntro_height(String intro_height) {
        this.intro_height = intro_height;
    }

    public void setIntro_weithd(String intro_weithd) {
        this.intro_weithd = intro_weithd;
    }

    public void setPic_urls(String pic_urls) {
        this.pic_urls = pic_urls;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRegist_code(String regist_code) {
        this.regist_code = regist_code;
    }

    public void setSeller_auth_id(String seller_auth_id) {
        this.seller_auth_id = seller_auth_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
