/*
 * Adds a double latitude and longitude to BaseParam, with setters only and no check that the
 * values are in range.
 */
package dorratia.alarm.param;

import dorratia.zaiuk.base.BaseParam;

public class UploadLatLngParam extends BaseParam {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
