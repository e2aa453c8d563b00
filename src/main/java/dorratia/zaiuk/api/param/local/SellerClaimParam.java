/*
 * Request holder for a claim against a seller_auth_id, carrying an auth_code and a contact name,
 * email and mobile. The contact fields are plain strings with no format checks here.
 * seller_auth_id is a long that defaults to 0 when unset.
 */
package dorratia.zaiuk.api.param.local;

import dorratia.zaiuk.base.BaseParam;

public class SellerClaimParam extends BaseParam {
    private String auth_code;
    private String contact_email;
    private String contact_mobile;
    private String contact_name;
    private long seller_auth_id;

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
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

    public void setSeller_auth_id(long seller_auth_id) {
        this.seller_auth_id = seller_auth_id;
    }
}
