/*
 * Holds a page of praising users plus haveMore as a raw int flag.
 */
package dorratia.zaiuk.bean.discovery;

import java.util.List;

public class PraiseBean {
    private List<PraiseDetailBean> users;
    private int haveMore;

    public List<PraiseDetailBean> getUsers() {
        return users;
    }

    public int getHaveMore() {
        return haveMore;
    }
}
