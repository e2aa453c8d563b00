/*
 * Wraps one settings info object from a response. Note that the field is named user, not setting.
 */
package dorratia.zaiuk.api.result.setting;

import dorratia.zaiuk.bean.setting.SettingInfoBean;

public class SettingInfoResult {
    private SettingInfoBean user;

    public SettingInfoBean getUser() {
        return user;
    }

    public void setUser(SettingInfoBean user) {
        this.user = user;
    }
}
