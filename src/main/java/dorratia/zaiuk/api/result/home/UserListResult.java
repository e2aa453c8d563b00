/*
 * Returns a page of MyUserListBean entries in userList with its own int haveMore. It does not
 * extend HaveMoreResult as the discovery results do.
 */
package dorratia.zaiuk.api.result.home;

import dorratia.zaiuk.bean.mine.MyUserListBean;

import java.util.List;

public class UserListResult {
    private List<MyUserListBean> userList;
    /**
     * An int rather than a boolean, so callers test it against a value; the class sets no range on
     * it.
     */
    private int haveMore;// 是否有更多

    public List<MyUserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<MyUserListBean> userList) {
        this.userList = userList;
    }

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
