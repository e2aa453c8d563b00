/*
 * Request holder with a city and a userId, both text and null until set; city alone has a getter.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class HomeInfoParam extends BaseParam {
    private String city;
    private String userId;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
