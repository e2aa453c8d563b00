/*
 * A read-only record that pairs a ZanJuBean bureau with its id, title, classify, content and
 * DiscoveryUserBean author. joinedFlag and isSelf are int codes, not booleans, and no values are
 * defined for them here, so callers must agree on their meaning.
 */
package dorratia.zaiuk.bean.home;

import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.mine.ZanJuBean;

public class HotBureauBean {
    private ZanJuBean bureau;
    private int joinedFlag;
    private long id;
    private String title;
    private String classify;
    private String content;
    private int isSelf;
    private DiscoveryUserBean user;

    public ZanJuBean getBureau() {
        return bureau;
    }

    public int getJoinedFlag() {
        return joinedFlag;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getClassify() {
        return classify;
    }

    public String getContent() {
        return content;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public DiscoveryUserBean getUser() {
        return user;
    }
}
