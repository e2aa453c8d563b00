/*
 * Holds a group's manager list, a paged member listing and a manager count as three independent
 * fields, with no logic tying them together.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.message.GroupChatUserBean;

import java.util.List;

public class GroupChatMemberResult {

    private List<GroupChatUserBean> managers;//群管理员列表

    /**
     * A page wrapper typed to GroupChatUserBean, the same element type as the managers list.
     */
    private BasePageBean<GroupChatUserBean> page;//群组分页

    /**
     * Stored apart from managers, so nothing here keeps it equal to managers.size(); it reads 0
     * when never set.
     */
    private int managerNum;//群管理员数量

    public List<GroupChatUserBean> getManagers() {
        return managers;
    }

    public void setManagers(List<GroupChatUserBean> managers) {
        this.managers = managers;
    }

    public int getManagerNum() {
        return managerNum;
    }

    public void setManagerNum(int managerNum) {
        this.managerNum = managerNum;
    }

    public BasePageBean<GroupChatUserBean> getPage() {
        return page;
    }

    public void setPage(BasePageBean<GroupChatUserBean> page) {
        this.page = page;
    }
}
