/*
 * Wraps one push setting object from a response under the field name setting, with a getter and
 * setter.
 */
package dorratia.zaiuk.api.result.setting;

import dorratia.zaiuk.bean.setting.PushSettingBean;

public class PushSettingResult {
    private PushSettingBean setting;

    public PushSettingBean getSetting() {
        return setting;
    }

    public void setSetting(PushSettingBean setting) {
        this.setting = setting;
    }
}
