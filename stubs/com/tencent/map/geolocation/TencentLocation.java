// Stand-in for the Tencent Location SDK's com.tencent.map.geolocation.TencentLocation (the real
// SDK needs libtencentloc.so and a device); a fix as set by TencentLocationManager.setMockLocation.
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;
    int ERROR_NETWORK = 1;
    int ERROR_BAD_JSON = 2;
    int ERROR_WGS84 = 4;
    int ERROR_UNKNOWN = 404;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    float getBearing();

    String getName();

    String getAddress();

    String getNation();

    String getCity();

    String getCityCode();

    String getDistrict();

    String getStreet();

    String getStreetNo();
}
