/*
 * Groups city, latitude, longitude, a mobiles string and university for one request; coordinates
 * are kept as strings, not numbers, and every field stays null until its setter runs.
 */
package dorratia.zaiuk.api.param.auth;

import dorratia.zaiuk.base.BaseParam;

public class MobileFriendParam extends BaseParam {
    private String city;
    private String latitude;
    private String longitude;
    private String mobiles;
    private String university;

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public void setUniversity(String university) {
        this.university = university;
    }
}
