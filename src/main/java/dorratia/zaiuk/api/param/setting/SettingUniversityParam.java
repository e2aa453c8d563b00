/*
 * Wraps one university string as a request parameter, and it is null until setUniversity is
 * called.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class SettingUniversityParam extends BaseParam {
    private String university;

    public void setUniversity(String university) {
        this.university = university;
    }
}
