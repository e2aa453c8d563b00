/*
 * Wraps one portrait string for a request, and it is null if setPortrait is never called.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class EditPortraitParam extends BaseParam {
    private String portrait;

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
