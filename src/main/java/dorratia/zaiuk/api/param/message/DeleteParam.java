/*
 * Request holder with chatId, groupChatUserId and userId, all strings that stay null until set;
 * none has a getter.
 */
package dorratia.zaiuk.api.param.message;

import dorratia.zaiuk.base.BaseParam;

public class DeleteParam extends BaseParam {
    private String chatId;
    private String groupChatUserId;
    private String userId;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setGroupChatUserId(String groupChatUserId) {
        this.groupChatUserId = groupChatUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
