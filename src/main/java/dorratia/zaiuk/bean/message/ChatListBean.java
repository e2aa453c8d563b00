/*
 * A read-only chat list row that combines a GroupChatBean, the last message text and time, an
 * unread count, and a userName, portrait and int auth code.
 */
package dorratia.zaiuk.bean.message;

import dorratia.zaiuk.bean.groupchat.GroupChatBean;

public class ChatListBean {
    private GroupChatBean groupChat;
    private int type;
    /**
     * unReadNumber and lastSendTime are boxed and may be null. Check them before any arithmetic or
     * comparison, for example when sorting rows by lastSendTime.
     */
    private Integer unReadNumber;
    private String lastContent;
    private int auth;
    private Long lastSendTime;
    private String portrait;
    private String userName;

    public GroupChatBean getGroupChat() {
        return groupChat;
    }

    public int getType() {
        return type;
    }

    public Integer getUnReadNumber() {
        return unReadNumber;
    }

    public String getLastContent() {
        return lastContent;
    }

    public int getAuth() {
        return auth;
    }

    public Long getLastSendTime() {
        return lastSendTime;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUserName() {
        return userName;
    }
}
