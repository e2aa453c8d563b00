/*
 * Pairs a list of GreetBean entries with one GreetUserBean; the two fields are set independently,
 * so either may be null while the other is filled.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.bean.message.GreetBean;
import dorratia.zaiuk.bean.message.GreetUserBean;

import java.util.List;

public class GetGreetResult {
    private List<GreetBean> greet;
    private GreetUserBean user;

    public GreetUserBean getUser() {
        return user;
    }

    public void setUser(GreetUserBean user) {
        this.user = user;
    }

    public List<GreetBean> getGreet() {
        return greet;
    }

    public void setGreet(List<GreetBean> greet) {
        this.greet = greet;
    }
}
