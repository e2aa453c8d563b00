package dorratia.zaiuk.api.result.auth;

import java.util.List;

public class MobileUsersResult {
    private List users;

    public List getUsers() {
        return users;
    }
}
