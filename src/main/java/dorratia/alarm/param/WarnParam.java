/*
 * Adds city, latitude, longitude and userId to BaseParam. Unlike NewAlarmParam the coordinates are
 * strings, stored as given, so their text format is up to the caller.
 */
package dorratia.alarm.param;

import dorratia.zaiuk.base.BaseParam;

public class WarnParam extends BaseParam {
    private String city;
    private String latitude;
    private String longitude;
    private String userId;

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
