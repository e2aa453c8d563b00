/*
 * Wraps the list of ChatListBean conversation entries; the getter returns the stored list, which
 * is null until set.
 */
package dorratia.zaiuk.bean.message;

import java.util.List;

public class ChatBean {

    private List<ChatListBean> chatUsers;

    public List<ChatListBean> getChatUsers() {
        return chatUsers;
    }

    public void setChatUsers(List<ChatListBean> chatUsers) {
        this.chatUsers = chatUsers;
    }

}
