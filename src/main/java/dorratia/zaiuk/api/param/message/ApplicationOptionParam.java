/*
 * Request holder naming a group chat, a user and a groupChatApplicationId, all as strings. It has
 * no getters, and each field stays null until its setter runs.
 */
package dorratia.zaiuk.api.param.message;

import dorratia.zaiuk.base.BaseParam;

public class ApplicationOptionParam extends BaseParam {
    private String groupChatId;
    private String userId;
    private String groupChatApplicationId;

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupChatApplicationId(String groupChatApplicationId) {
        this.groupChatApplicationId = groupChatApplicationId;
    }
}
