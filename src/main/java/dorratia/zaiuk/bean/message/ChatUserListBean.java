/*
 * A conversation list entry that can carry a ChatListGroup, a ChatUserBean or both, along with the
 * last message, unread count and ids. lastContent and type have setters, so a caller can update
 * the row in place without replacing the object.
 */
package dorratia.zaiuk.bean.message;

import dorratia.zaiuk.bean.groupchat.ChatListGroup;

public class ChatUserListBean {
    private ChatListGroup group;
    private ChatUserBean chatUser;
    private String groupId;
    private String lastContent;
    private String type;
    private int unreadNum;
    /**
     * lastSendTime is a boxed Long and may be null, while chatUserId is a primitive long that
     * reads 0 when unset.
     */
    private Long lastSendTime;
    private long chatUserId;
    /**
     * id and groupId are Strings while chatUserId is a long, so compare each one only with values
     * of the same type.
     */
    private String id;
    private String alarmTitle;

    public ChatListGroup getGroup() {
        return group;
    }

    public ChatUserBean getChatUser() {
        return chatUser;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public Long getLastSendTime() {
        return lastSendTime;
    }

    public long getChatUserId() {
        return chatUserId;
    }

    public String getId() {
        return id;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }
}
