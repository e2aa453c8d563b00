/*
 * Wraps one AuthInfoBean under the field userAuth, which stays null until the setter runs.
 */
package dorratia.alarm.result;

import dorratia.alarm.bean.AuthInfoBean;

public class AuthInfoResult {
    AuthInfoBean userAuth;

    public AuthInfoBean getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(AuthInfoBean userAuth) {
        this.userAuth = userAuth;
    }
}
