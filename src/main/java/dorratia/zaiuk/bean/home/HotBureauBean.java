package dorratia.zaiuk.bean.home;

import java.util.List;

public class HotBureauBean {
    private String bureau;
    private int joinedFlag;
    private long id;
    private String title;
    private List classify;
    private String content;
    private int isSelf;
    private String user;

    public String getBureau() {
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

    public List getClassify() {
        return classify;
    }

    public String getContent() {
        return content;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public String getUser() {
        return user;
    }
}
