/*
 * Wraps a list of CityCollageSelectionBean. The field is named citys, while its accessors use the
 * word Cities.
 */
package dorratia.zaiuk.api.result.common;

import dorratia.zaiuk.bean.common.CityCollageSelectionBean;

import java.util.List;

public class CityCollageResult {

    /**
     * Anything that maps by field name sees citys, not cities.
     */
    private List<CityCollageSelectionBean> citys;

    public List<CityCollageSelectionBean> getCities() {
        return citys;
    }

    public void setCities(List<CityCollageSelectionBean> citys) {
        this.citys = citys;
    }
}
