/*
 * One application to a group chat: the applicant as a ChatUserBean, the group chat id and an id.
 * status is the only mutable field.
 */
package dorratia.zaiuk.bean.message;

public class GroupApplicationBean {
    private ChatUserBean user;
    private int status;
    private String groupChatId;
    private String id;

    public ChatUserBean getUser() {
        return user;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public String getId() {
        return id;
    }
}
