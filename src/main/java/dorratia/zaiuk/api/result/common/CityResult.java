/*
 * Wraps a list of common CityBean in citys, without the HaveMoreResult base that the discovery
 * CityResult has.
 */
package dorratia.zaiuk.api.result.common;

import dorratia.zaiuk.bean.common.CityBean;

import java.util.List;

public class CityResult {
    private List<CityBean> citys;

    public List<CityBean> getCitys() {
        return citys;
    }
}
