/*
 * Holds NearbyRecommendBean items under the field name users, so the getter is getUsers.
 */
package dorratia.zaiuk.api.result.common;

import dorratia.zaiuk.bean.common.NearbyRecommendBean;

import java.util.List;

public class NearbyRecommendResult {
    private List<NearbyRecommendBean> users;

    public List<NearbyRecommendBean> getUsers() {
        return users;
    }
}
