package dorratia.zaiuk.bean.discovery;

import java.util.List;

public class PraiseBean {
    private List users;
    private int haveMore;

    public List getUsers() {
        return users;
    }

    public int getHaveMore() {
        return haveMore;
    }
}
