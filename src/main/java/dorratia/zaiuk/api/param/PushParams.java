/*
 * Pairs a device token with an int type, set-only; until set they are null and 0.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

public class PushParams extends BaseParam {
    private String device_token;
    private int type;

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setType(int type) {
        this.type = type;
    }
}
