/*
 * Request holder pairing double coordinates with an int page. Unset coordinates stay 0.0, so an
 * unset coordinate cannot be told apart from a real zero.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class GetNearbyPeopleParam extends BaseParam {
    private double latitude;
    private double longitude;
    private int page;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
