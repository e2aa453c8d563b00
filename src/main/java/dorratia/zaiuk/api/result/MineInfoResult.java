/*
 * Wraps one UserInfoBean, and getUser is null if nothing filled it.
 */
package dorratia.zaiuk.api.result;

import dorratia.zaiuk.bean.mine.UserInfoBean;

public class MineInfoResult {
    private UserInfoBean user;

    public UserInfoBean getUser() {
        return user;
    }
}
