/*
 * Same shape as CityCollageResult: a citys list of CityCollageSelectionBean behind accessors named
 * with Cities.
 */
package dorratia.zaiuk.api.result.common;

import dorratia.zaiuk.bean.common.CityCollageSelectionBean;

import java.util.List;

public class CityListResult {
    /**
     * Field-based mapping uses the name citys. The element type is the same one used by the
     * college and country-code results.
     */
    private List<CityCollageSelectionBean> citys;

    public List<CityCollageSelectionBean> getCities() {
        return citys;
    }

    public void setCities(List<CityCollageSelectionBean> citys) {
        this.citys = citys;
    }
}
