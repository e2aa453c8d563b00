package dorratia.alarm.result;

import dorratia.alarm.bean.ChatBean;

import java.util.List;

public class InfoChatResult {
    private List userList;
    private List<ChatBean> chatList;

    public List getUserList() {
        return userList;
    }

    public void setUserList(List userList) {
        this.userList = userList;
    }

    public List<ChatBean> getChatList() {
        return chatList;
    }

    public void setChatList(List<ChatBean> chatList) {
        this.chatList = chatList;
    }
}
