/*
 * Extends HaveMoreResult with a users list of MyUserListBean; the setter keeps the caller's list,
 * and the getter hands back that same instance.
 */
package dorratia.zaiuk.api.result.mine;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.mine.MyUserListBean;

import java.util.List;

public class MyUserListResult extends HaveMoreResult {
    private List<MyUserListBean> users;

    public List<MyUserListBean> getUsers() {
        return users;
    }

    public void setUsers(List<MyUserListBean> users) {
        this.users = users;
    }
}
