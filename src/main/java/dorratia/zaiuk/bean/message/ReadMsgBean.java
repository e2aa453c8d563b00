/*
 * Collects ids through setters and then turns itself into JSON with Gson.
 */
package dorratia.zaiuk.bean.message;

import com.google.gson.Gson;

/**
 * 已读回执，作为 socket 消息体发送
 */
public class ReadMsgBean {
    private String messageId;
    private long userId;
    private String groupChatId;
    private String groupId;
    private long chatUserId;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setChatUserId(long chatUserId) {
        this.chatUserId = chatUserId;
    }

    /**
     * Builds a new Gson for each call. Gson writes all five fields under their Java names, so
     * renaming a field changes its JSON key. Unset longs are written as 0, and unset strings are
     * left out because Gson skips nulls by default.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
