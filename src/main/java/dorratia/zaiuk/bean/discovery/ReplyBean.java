/*
 * Holds one second-level reply: author, text, picture URL, add time as text, a long id and a list
 * of ReplyUserBean entries.
 */
package dorratia.zaiuk.bean.discovery;

import java.util.List;

public class ReplyBean {
    private DiscoveryUserBean user;
    /**
     * Matches CommentBean except that it has no nested reply list, so replies here go only one
     * level deep.
     */
    private List<ReplyUserBean> commentUsers;
    private String content;
    private long id;
    private String picUrl;
    private String addTime;

    public DiscoveryUserBean getUser() {
        return user;
    }

    public List<ReplyUserBean> getCommentUsers() {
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
