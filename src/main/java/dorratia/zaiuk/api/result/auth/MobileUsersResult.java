/*
 * Wraps the list of MobileFriendBean users from a response, and it is null when the list was
 * absent.
 */
package dorratia.zaiuk.api.result.auth;

import dorratia.zaiuk.bean.auth.MobileFriendBean;

import java.util.List;

public class MobileUsersResult {
    private List<MobileFriendBean> users;

    public List<MobileFriendBean> getUsers() {
        return users;
    }
}
