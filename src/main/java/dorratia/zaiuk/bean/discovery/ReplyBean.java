package dorratia.zaiuk.bean.discovery;

import java.util.List;

public class ReplyBean {
    private String user;
    private List commentUsers;
    private String content;
    private long id;
    private String picUrl;
    private String addTime;

    public String getUser() {
        return user;
    }

    public List getCommentUsers() {
        return commentUsers;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getAddTime() {
        return addTime;
    }
}
