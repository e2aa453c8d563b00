/*
 * Adds a citys list of discovery CityBean to the fields inherited from HaveMoreResult. It is
 * distinct from the common CityResult.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.city.CityBean;

import java.util.List;

public class CityResult extends HaveMoreResult {
    private List<CityBean> citys;

    public List<CityBean> getCitys() {
        return citys;
    }
}
