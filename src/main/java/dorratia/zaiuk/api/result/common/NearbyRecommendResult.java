package dorratia.zaiuk.api.result.common;

import java.util.List;

public class NearbyRecommendResult {
    private List users;

    public List getUsers() {
        return users;
    }
}
