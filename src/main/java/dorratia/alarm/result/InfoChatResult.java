/*
 * Pairs a list of AvatarBean users with a list of ChatBean messages. The getters and setters pass
 * the list references through, so a caller's changes to a list show up here.
 */
package dorratia.alarm.result;

import dorratia.alarm.bean.AvatarBean;
import dorratia.alarm.bean.ChatBean;

import java.util.List;

public class InfoChatResult {
    private List<AvatarBean> userList;
    private List<ChatBean> chatList;

    public List<AvatarBean> getUserList() {
        return userList;
    }

    public void setUserList(List<AvatarBean> userList) {
        this.userList = userList;
    }

    public List<ChatBean> getChatList() {
        return chatList;
    }

    public void setChatList(List<ChatBean> chatList) {
        this.chatList = chatList;
    }
}
