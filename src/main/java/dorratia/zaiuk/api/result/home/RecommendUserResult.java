/*
 * Wraps a list of NearbyRecommendBean entries under users; the list stays null until setUsers
 * assigns it, and there are no paging fields.
 */
package dorratia.zaiuk.api.result.home;

import dorratia.zaiuk.bean.common.NearbyRecommendBean;

import java.util.List;

/**
 * 推荐用户
 *
 */
public class RecommendUserResult {

    private List<NearbyRecommendBean> users;    //推荐用户

    public List<NearbyRecommendBean> getUsers() {
        return users;
    }

    public void setUsers(List<NearbyRecommendBean> users) {
        this.users = users;
    }
}
