package dorratia.zaiuk.bean.discovery;

import java.util.List;

public class CommentBean {
    private List secondComments;
    private String user;
    private long id;
    private String picUrl;
    private String content;
    private String addTime;
    private List commentUsers;

    public List getSecondComments() {
        return secondComments;
    }

    public String getUser() {
        return user;
    }

    public long getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }

    public List getCommentUsers() {
        return commentUsers;
    }
}
