/*
 * Turns a Google geocoding response into a GoogleGeoAddressBean or a LocationBean. getAddress
 * reads only the first result. One pass over its address components collects street number, route,
 * locality, country and its code, district, postal town, sub-locality and post code by type. An
 * empty locality is then filled from fallback types, and which types are tried depends on whether
 * the country code is CN; a Norwich check can replace the locality last of all. getLocationBean
 * runs getAddress and copies its fields into a LocationBean, returning null whenever getAddress
 * does.
 */
package dorratia.zaiuk.utils;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import dorratia.zaiuk.api.result.GoogleAddressGeoResult;
import dorratia.zaiuk.bean.GoogleGeoAddressBean;
import dorratia.zaiuk.bean.LocationBean;

import java.util.List;

/**
 * description：Google 地址解析
 */
public class GoogleGeoUtil {
    /**
     * description：获取Google 地址解析结果
     * @param addressGoogle  Google 地址解析返回结果
     */
    public static GoogleGeoAddressBean getAddress(GoogleAddressGeoResult addressGoogle) {
        if (addressGoogle == null) return null;
        // Returns null for any status other than "OK" or for an empty result list; getStatus must
        // not be null.
        if (addressGoogle.getStatus().equals("OK") && addressGoogle.getResults().size() > 0) {
            String streetNumber = "";
            String locality = "";
            String country = "";
            String code = "";
            String sub_locality = "";
            String subLocality2 = "";
            String route = "";
            String district = "";
            String postCode = "";
            LatLng latLng = null;
            GoogleAddressGeoResult.ResultsBean result = addressGoogle.getResults().get(0);
            String formatted_address = result.getFormatted_address();
            List<GoogleAddressGeoResult.ResultsBean.AddressComponentsBean> address_components = addressGoogle.getResults().get(0).getAddress_components();

            // Later components overwrite earlier ones that carry the same type, except for
            // district. For example, streetNumber is set by both street_address (long name) and
            // street_number (short name), so whichever of those components comes later in the list
            // wins.
            for (GoogleAddressGeoResult.ResultsBean.AddressComponentsBean component : address_components) {
                List<String> types = component.getTypes();
                for (String type : types) {
                    if (type.equals("street_address"))
                        streetNumber = component.getLong_name();
                    if (type.equals("locality")) locality = component.getShort_name();
                    if (type.equals("country")) {
                        country = component.getLong_name();
                        code = component.getShort_name();
                    }
                    if (type.equals("postal_town")) {
                        subLocality2 = component.getLong_name();
                    }
                    if (type.equals("street_number")) {
                        streetNumber = component.getShort_name();
                    }
                    if (type.equals("route")) {
                        route = component.getShort_name();
                    }
                    // "political" tags many components, so district keeps the short name of
                    // the first political component.
                    if (type.equals("political") && TextUtils.isEmpty(district)) {
                        district = component.getShort_name();
                    }
                    if (type.equals("sublocality_level_1")) {
                        sub_locality = component.getLong_name();
                    }
                    if (type.equals("postal_code")) {
                        postCode = component.getLong_name();
                    }
                }

            }
            // In a CN address, a formatted address that begins with the country's long name loses
            // that prefix; any separator that follows the prefix is kept.
            if (code.equals("CN")) {
                //去除地址中的国家名称
                if (formatted_address.startsWith(country))
                    formatted_address = formatted_address.substring(country.length());
                // When no locality component exists, administrative_area_level_1 is tried first
                // and then administrative_area_level_2; inside each loop the last matching
                // component wins.
                if (TextUtils.isEmpty(locality)) {
                    for (GoogleAddressGeoResult.ResultsBean.AddressComponentsBean component : address_components) {
                        List<String> types = component.getTypes();
                        for (String type : types) {
                            if (type.equals("administrative_area_level_1"))
                                locality = component.getShort_name();
                        }
                    }
                }
                if (TextUtils.isEmpty(locality)) {
                    for (GoogleAddressGeoResult.ResultsBean.AddressComponentsBean component : address_components) {
                        List<String> types = component.getTypes();
                        for (String type : types) {
                            if (type.equals("administrative_area_level_2"))
                                locality = component.getShort_name();
                        }
                    }
                }
            } else {
                // Outside CN the fallback order is postal_town, sublocality,
                // administrative_area_level_1 and then administrative_area_level_2, and each step
                // runs only while locality is still empty.
                if (TextUtils.isEmpty(locality)) {
                    for (GoogleAddressGeoResult.ResultsBean.AddressComponentsBean component : address_components) {
                        List<String> types = component.getTypes();
                        for (String type : types) {
                            if (type.equals("postal_town")) locality = component.getShort_name();
                        }
                    }
                }
                if (TextUtils.isEmpty(locality)) {
                    for (GoogleAddressGeoResult.ResultsBean.AddressComponentsBean component : address_components) {
                        List<String> types = component.getTypes();
                        for (String type : types) {
                            if (type.equals("sublocality")) locality = component.getShort_name();
                        }
                    }
                }
                if (TextUtils.isEmpty(locality)) {
                    for (GoogleAddressGeoResult.ResultsBean.AddressComponentsBean component : address_components) {
                        List<String> types = component.getTypes();
                        for (String type : types) {
                            if (type.equals("administrative_area_level_1"))
                                locality = component.getShort_name();
                        }
                    }
                }
                if (TextUtils.isEmpty(locality)) {
                    for (GoogleAddressGeoResult.ResultsBean.AddressComponentsBean component : address_components) {
                        List<String> types = component.getTypes();
                        for (String type : types) {
                            if (type.equals("administrative_area_level_2"))
                                locality = component.getShort_name();
                        }
                    }
                }
            }
            // 诺里奇：优先用区域名或邮政城镇名作为城市
            if (district.toLowerCase().equals("norwich") || district.toLowerCase().equals("诺里奇")) {
                // The district match is checked first, so it wins when district and postal town
                // both equal Norwich; the comparison ignores case.
                locality = district;
            } else if (subLocality2.toLowerCase().equals("norwich") || subLocality2.toLowerCase().equals("诺里奇")) {
                locality = subLocality2;
            }
            if (result.getGeometry() != null && result.getGeometry().getLocation() != null)
                latLng = new LatLng(result.getGeometry().getLocation().getLat(), result.getGeometry().getLocation().getLng());
            // Route falls back to the postal town's long name when no route component exists, and
            // latLng stays null when the result has no geometry location.
            return new GoogleGeoAddressBean(country, district, locality, TextUtils.isEmpty(route) ? subLocality2 : route, streetNumber, formatted_address, postCode, latLng, sub_locality);
        } else {
            return null;
        }
    }
    /**
     * description：Google地址解析BEAN转地点BEAN
     * @param googleGeoAddress  Google 地址解析返回结果
     */
    public static LocationBean getLocationBean(GoogleAddressGeoResult googleGeoAddress) {
        // Passes on getAddress's null for a missing response, a status other than OK or an empty
        // result list.
        GoogleGeoAddressBean gg = getAddress(googleGeoAddress);//gg==googleGeo
        if (gg == null){
            return null;
        }else {
            // Arguments follow the constructor's order, so address detail becomes description,
            // street number becomes routeNo, route becomes street, area becomes district and
            // locality becomes city.
            return new LocationBean(gg.getAddressDetail(),
                    gg.getStreet_number(),
                    gg.getRoute(),
                    gg.getArea(),
                    gg.getLocality(),
                    gg.getCountry(),
                    gg.getPostCode(),
                    gg.getLatLng());
        }
     }


}
