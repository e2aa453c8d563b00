/*
 * Wraps one list of ChatUserListBean entries; the setter keeps the caller's list reference, so
 * later changes to that list show through the getter.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.bean.message.ChatUserListBean;

import java.util.List;

public class ChatUserListResult {
    private List<ChatUserListBean> chatList;

    public List<ChatUserListBean> getChatList() {
        return chatList;
    }

    public void setChatList(List<ChatUserListBean> chatList) {
        this.chatList = chatList;
    }
}
