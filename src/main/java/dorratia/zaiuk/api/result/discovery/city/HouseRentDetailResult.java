/*
 * Wraps one HouseRentDetailBean under houserent and prints itself as JSON through Gson.
 */
package dorratia.zaiuk.api.result.discovery.city;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.city.HouseRentDetailBean;

public class HouseRentDetailResult {
    private HouseRentDetailBean houserent;

    public HouseRentDetailBean getHouserent() {
        return houserent;
    }

    public void setHouserent(HouseRentDetailBean houserent) {
        this.houserent = houserent;
    }

    @Override
    public String toString() {
        // Unlike HouseNeedDetailResult, this detail result overrides toString. Under Gson's
        // defaults an unset houserent prints {}.
        return new Gson().toJson(this);
    }
}
