/*
 * Holds two search result lists, users and group chats, behind plain getters and setters with no
 * logic; either list stays null until its setter is called.
 */
package dorratia.zaiuk.api.result.local;

import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.message.ChatUserBean;

import java.util.List;

public class FindUserResult {

    private List<ChatUserBean> users;//查找到的人

    private List<ChatListGroup> groupChats;//查找到的群聊

    public List<ChatUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<ChatUserBean> users) {
        this.users = users;
    }

    public List<ChatListGroup> getGroupChats() {
        return groupChats;
    }

    public void setGroupChats(List<ChatListGroup> groupChats) {
        this.groupChats = groupChats;
    }
}
