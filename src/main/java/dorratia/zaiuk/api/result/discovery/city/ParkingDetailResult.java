/*
 * Wraps one ParkingDetailBean under park and prints itself as JSON through Gson.
 */
package dorratia.zaiuk.api.result.discovery.city;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.city.ParkingDetailBean;

public class ParkingDetailResult {
    private ParkingDetailBean park;

    public ParkingDetailBean getPark() {
        return park;
    }

    public void setPark(ParkingDetailBean park) {
        this.park = park;
    }

    @Override
    public String toString() {
        // The key is park, not parking, because Gson names its output by field. A null park prints
        // {}.
        return new Gson().toJson(this);
    }
}
