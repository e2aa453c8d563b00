/*
 * Holds a single AuthDetailBean, exposed read-only through its getter; nothing in this class sets
 * it.
 */
package dorratia.news.result;

import dorratia.news.bean.AuthDetailBean;

public class AuthDetailResult {
    private AuthDetailBean mtoAuth;

    public AuthDetailBean getMtoAuth() {
        return mtoAuth;
    }
}
