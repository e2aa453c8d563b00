/*
 * Carries a message list plus an extension string and an unread count for that extended content,
 * with each field declared next to its own accessors.
 */
package dorratia.zaiuk.api.result.message;

import dorratia.zaiuk.bean.message.ChatMessageBean;

import java.util.List;

public class MessageListResult {
    //继续扩展
    private String extend;

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    //扩展内容未读数量
    private int unReadNum;

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    /**
     * Declared after the other accessors, as the other fields are; it is null until setMessageList
     * runs, and the setter keeps the caller's list itself.
     */
    private List<ChatMessageBean> messageList;

    public List<ChatMessageBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ChatMessageBean> messageList) {
        this.messageList = messageList;
    }
}
