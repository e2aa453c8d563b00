/*
 * Carries a single groupChatId, kept as a String rather than a number, which is null until set.
 */
package dorratia.zaiuk.api.param.local;

import dorratia.zaiuk.base.BaseParam;

public class ApllicationGroupChatParam extends BaseParam {
    private String groupChatId;

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }
}
