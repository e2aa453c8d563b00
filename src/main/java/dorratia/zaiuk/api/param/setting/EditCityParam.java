/*
 * Wraps a single city string as a request parameter, and it is null when unset.
 */
package dorratia.zaiuk.api.param.setting;

import dorratia.zaiuk.base.BaseParam;

public class EditCityParam extends BaseParam {
    private String city;

    public void setCity(String city) {
        this.city = city;
    }
}
