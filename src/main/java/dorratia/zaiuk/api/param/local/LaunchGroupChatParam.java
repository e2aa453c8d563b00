/*
 * Request holder with a title plus userId and userIds as two separate strings. title is the only
 * field with a getter, and all three stay null until set.
 */
package dorratia.zaiuk.api.param.local;

import dorratia.zaiuk.base.BaseParam;

public class LaunchGroupChatParam extends BaseParam {
    private String title;
    private String userId;
    private String userIds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }
}
