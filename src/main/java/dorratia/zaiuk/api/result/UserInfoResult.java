/*
 * Adds a UserBean to the shared BaseResult fields.
 */
package dorratia.zaiuk.api.result;

import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.auth.UserBean;

public class UserInfoResult extends BaseResult{
    /**
     * This field is package-private, not private, so classes in this package can read or write it
     * without the accessors.
     */
    UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
