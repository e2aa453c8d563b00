/*
 * Request holder with a single long userId, defaulting to 0.
 */
package dorratia.zaiuk.api.param.message;

import dorratia.zaiuk.base.BaseParam;

public class ChatUserParam extends BaseParam {
    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
