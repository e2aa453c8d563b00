/*
 * Holds one chat detail page: the other user, the current user, the messages, whether more exist
 * and a remaining read count. getChats hands out the messages in the reverse of their stored order
 * without changing the stored list.
 */
package dorratia.zaiuk.bean.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatDetailBean {

    private ChatDetailChatUserBean chatUser;
    private ChatDetailMyUserBean myUser;
    private List<ChatDetailInfoBean> chats;
    /**
     * haveMore is an Integer, so it is null when never set, and callers must check for null before
     * unboxing it.
     */
    private Integer haveMore;
    private int  surplusReadNum;//私聊是否有阅读上限

    public int getSurplusReadNum() {
        return surplusReadNum;
    }

    public void setSurplusReadNum(int surplusReadNum) {
        this.surplusReadNum = surplusReadNum;
    }

    public ChatDetailChatUserBean getChatUser() {
        return chatUser;
    }

    public void setChatUser(ChatDetailChatUserBean chatUser) {
        this.chatUser = chatUser;
    }

    public ChatDetailMyUserBean getMyUser() {
        return myUser;
    }

    public void setMyUser(ChatDetailMyUserBean myUser) {
        this.myUser = myUser;
    }

    /**
     * Returns a reversed copy of the stored list, so every call returns the same order.
     */
    public List<ChatDetailInfoBean> getChats() {
        // 反转列表顺序
        if (chats == null)
            return new ArrayList<ChatDetailInfoBean>();

        // Copying first keeps the stored list in its original order; for a stored [a, b, c] the
        // result is [c, b, a] while the field still holds [a, b, c].
        List<ChatDetailInfoBean> reversed = new ArrayList<ChatDetailInfoBean>(chats);
        Collections.reverse(reversed);
        return reversed;
    }

    public void setChats(List<ChatDetailInfoBean> chats) {
        this.chats = chats;
    }

    public Integer getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(Integer haveMore) {
        this.haveMore = haveMore;
    }
}
