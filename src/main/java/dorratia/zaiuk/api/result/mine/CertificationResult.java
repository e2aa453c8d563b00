/*
 * Wraps one CertificationBean under the field name auth; it is null until setAuth is called.
 */
package dorratia.zaiuk.api.result.mine;

import dorratia.zaiuk.bean.mine.CertificationBean;

public class CertificationResult {

    private CertificationBean auth;

    public CertificationBean getAuth() {
        return auth;
    }

    public void setAuth(CertificationBean auth) {
        this.auth = auth;
    }
}
