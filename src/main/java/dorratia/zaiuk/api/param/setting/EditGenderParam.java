/*
 * Holds the sex value as a String, not a numeric code, for a request.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class EditGenderParam extends BaseParam {
    private String sex;

    public void setSex(String sex) {
        this.sex = sex;
    }
}
