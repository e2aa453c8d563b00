/*
 * Bundles the address parts with their coordinates. All values are fixed by the single constructor
 * and read through getters, so an instance never changes after it is built.
 */
package dorratia.zaiuk.bean;

import com.google.android.gms.maps.model.LatLng;

/**
 * Google 逆地理编码解析出的地址
 */
public class GoogleGeoAddressBean {
    private String country;
    private String area;
    private String locality;
    private String route;
    private String street_number;
    private String addressDetail;
    private String postCode;
    /**
     * This is the Google Maps LatLng, not the Tencent type that BaseActivity stores in mLatlng.
     * Moving a point between them means copying its latitude and longitude.
     */
    private LatLng latLng;
    private String subLocality;

    /**
     * Most arguments are positional Strings, so swapping two of them, such as route and
     * street_number, still compiles. Callers must keep exactly this order.
     */
    public GoogleGeoAddressBean(String country, String area, String locality, String route, String street_number, String addressDetail, String postCode, LatLng latLng, String subLocality) {
        this.country = country;
        this.area = area;
        this.locality = locality;
        this.route = route;
        this.street_number = street_number;
        this.addressDetail = addressDetail;
        this.postCode = postCode;
        this.latLng = latLng;
        this.subLocality = subLocality;
    }

    public String getCountry() {
        return country;
    }

    public String getArea() {
        return area;
    }

    public String getLocality() {
        return locality;
    }

    public String getRoute() {
        return route;
    }

    public String getStreet_number() {
        return street_number;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getPostCode() {
        return postCode;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
