/*
 * Pairs an int type with an int value for a push-setting request, and both default to 0 when
 * unset.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class EditPushSettingParam extends BaseParam {
    private int type;
    private int value;

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
