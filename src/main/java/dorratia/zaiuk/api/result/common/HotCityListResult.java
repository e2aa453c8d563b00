/*
 * Holds a citys list of CityEntity from the city-picker package, unlike the other city results,
 * which use selection beans.
 */
package dorratia.zaiuk.api.result.common;

import dorratia.zaiuk.activity.cityview.Bean.CityEntity;

import java.util.List;

public class HotCityListResult {
    private List<CityEntity> citys;

    public List<CityEntity> getCities() {
        return citys;
    }

    public void setCities(List<CityEntity> citys) {
        this.citys = citys;
    }
}
