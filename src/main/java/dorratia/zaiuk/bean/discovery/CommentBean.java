/*
 * Holds one top-level comment with its author, text, picture URL and add time, plus two nested
 * lists: second-level replies as ReplyBean and users as ReplyUserBean.
 */
package dorratia.zaiuk.bean.discovery;

import java.util.List;

public class CommentBean {
    /**
     * Both lists may be null if never filled, so iterate them only after a null check.
     */
    private List<ReplyBean> secondComments;
    private DiscoveryUserBean user;
    private long id;
    private String picUrl;
    private String content;
    private String addTime;
    private List<ReplyUserBean> commentUsers;

    public List<ReplyBean> getSecondComments() {
        return secondComments;
    }

    public DiscoveryUserBean getUser() {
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

    public List<ReplyUserBean> getCommentUsers() {
        return commentUsers;
    }
}
