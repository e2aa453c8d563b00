/*
 * Carries one DiscoveryUserBean; another FindUserResult exists in the local package, so imports
 * must name the right package.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

public class FindUserResult {
    private DiscoveryUserBean user;

    public DiscoveryUserBean getUser() {
        return user;
    }

    public void setUser(DiscoveryUserBean user) {
        this.user = user;
    }
}
