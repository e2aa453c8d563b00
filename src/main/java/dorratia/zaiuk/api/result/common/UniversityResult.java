/*
 * Holds a universitys list typed as the shared CityCollageSelectionBean, not UniversityBean.
 */
package dorratia.zaiuk.api.result.common;

import dorratia.zaiuk.bean.common.CityCollageSelectionBean;

import java.util.List;

public class UniversityResult {
    /**
     * The field name matches UniversityListResult's, so the two classes map the same key to
     * different element types.
     */
    private List<CityCollageSelectionBean> universitys;

    public List<CityCollageSelectionBean> getUniversitys() {
        return universitys;
    }

    public void setUniversitys(List<CityCollageSelectionBean> universitys) {
        this.universitys = universitys;
    }
}
