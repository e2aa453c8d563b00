/*
 * Holds the id of a created group chat and a share URL for that chat, both as plain strings.
 */
package dorratia.zaiuk.api.result;

/**
 * 创建群聊
 */
public class CreateGroupResult {
    private String groupChatId;
    /**
     * Kept apart from groupChatId; nothing in this class links the two values or checks them
     * against each other.
     */
    private String groupChatIdShareUrl;

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public String getGroupChatIdShareUrl() {
        return groupChatIdShareUrl;
    }

    public void setGroupChatIdShareUrl(String groupChatIdShareUrl) {
        this.groupChatIdShareUrl = groupChatIdShareUrl;
    }
}
