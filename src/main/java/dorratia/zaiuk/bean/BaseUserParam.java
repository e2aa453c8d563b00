/*
 * Adds a long userId to the shared request fields.
 */
package dorratia.zaiuk.bean;

import dorratia.zaiuk.base.BaseParam;

public class BaseUserParam extends BaseParam {
    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
