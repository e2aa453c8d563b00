/*
 * Gets the device position through the Tencent location SDK and turns coordinates into addresses,
 * either with Android's Geocoder or with a Google Geocoding web request through Retrofit.
 * startLocation saves each valid fix in preferences under "latitude" and "lnt" and falls back to
 * those values when a fix is missing or zero. The Geocoder path runs on an RxJava IO thread and
 * delivers results on the main thread. The geoEncodeLatLng overloads narrow a result list to its
 * first Address, and geoEncodeLocation copies that Address into an AddressInfo. Most callback
 * interfaces share onFailed(Throwable) through GetEncodeFailedCallback.
 */
package dorratia.zaiuk.utils;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.facebook.FacebookSdk;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.result.GoogleAddressGeoResult;
import dorratia.zaiuk.bean.AddressList;
import dorratia.zaiuk.bean.LocationBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LocationUtils {

    private static Context appContext;
    /**
     * Last position produced by startLocation, either a fresh fix or the stored fallback; it is
     * overwritten on every callback and shared by all users of the singleton.
     */
    private LatLng latLng;

    /**
     * Holder idiom: the JVM creates the instance when this nested class is first loaded, on the
     * first getInstance call, so creation is lazy and happens once without explicit locking.
     */
    private static class LocationUtilsInstance {
        public static LocationUtils instance = new LocationUtils();
    }

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        return LocationUtilsInstance.instance;
    }

    /**
     * 获取用户最新位置，定位无效时使用上次保存的位置
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void startLocation(Context mContext, @Nullable LastKnownLocationCallback callback) {
            // Requests a single fix, with the listener called on the main looper. The manager
            // comes from FacebookSdk's application context, so that SDK must be initialised before
            // this runs.
            TencentLocationManager.getInstance(FacebookSdk.getApplicationContext()).
                    requestSingleFreshLocation(null, new TencentLocationListener() {
                        @Override
                        public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                            // A fix with latitude or longitude exactly 0 counts as invalid. The
                            // fallback parses the strings saved below; before any save both
                            // default to "0", so the callback then gets LatLng(0, 0).
                            if (tencentLocation == null || tencentLocation.getLatitude() == 0 || tencentLocation.getLongitude() == 0) {
                                latLng = new LatLng(Double.parseDouble(PreferenceUtil.getString("latitude", "0")), Double.parseDouble(PreferenceUtil.getString("lnt", "0")));
                                if (callback != null)
                                    callback.onLastKnownLocation(latLng);

                            } else {
                                latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                                // Saved as strings under the same keys the fallback reads, so the
                                // next invalid fix reuses this position.
                                PreferenceUtil.save("latitude", String.valueOf(latLng.latitude));
                                PreferenceUtil.save("lnt", String.valueOf(latLng.longitude));
                                if (callback != null)
                                    callback.onLastKnownLocation(latLng);
                            }
                        }

                        @Override
                        public void onStatusUpdate(String s, int i, String s1) {

                        }
                    }, Looper.getMainLooper());


    }

    /**
     * AddressInfo 地址信息
     */
    public void geoEncodeLocation(Context mContext, LatLng latLng, AddressList.AddressInfo info, GeoEncodeAddressInfoCallback callback) {
        // Geocodes with the default locale and one result. If no address comes back, or info is
        // null, neither callback method is called; geocoder failures go to onFailed.
        geoEncodeLatLng(mContext, latLng, new GeoEncodeAddressCallback() {
            @Override
            public void onGeoEncodedComplete(Address address) {
                if (address == null) {
                    return;
                }
                Log.e("地址", address.toString());
                if (info != null) {

                    info.setLongitude(address.getLongitude());
                    info.setLatitude(address.getLatitude());
                    // 国家名称
                    info.setCountry(address.getCountryName());
                    // City rule: with no sub-locality the sub-admin area is used, otherwise the
                    // locality. For example, an empty sub-locality with sub-admin area "Camden"
                    // and locality "London" gives "Camden".
                    if (TextUtils.isEmpty(address.getSubLocality())) {
                        info.setCity(address.getSubAdminArea());
                    } else {
                        info.setCity(address.getLocality());
                    }
                    // The feature name fills area, secondAddress and name; the postal code fills
                    // both zipCode and postcode.
                    info.setArea(address.getFeatureName());
                    info.setAddress(spliceAddress(address));
                    info.setSecondAddress(address.getFeatureName());
                    info.setZipCode(address.getPostalCode());
                    info.setPostcode(address.getPostalCode());
                    info.setName(address.getFeatureName());
                    if (callback != null)
                        callback.onGeoEncodedAddressInfo(info);

                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (callback != null)
                    callback.onFailed(throwable);
            }
        });
    }


    public void geoEncodeLatLng(Context mContext, LatLng latLng, @Nullable GeoEncodeAddressCallback callback) {
        // Asks for at most one result in the default locale and forwards only the first Address; a
        // null or empty list produces no callback at all.
        geoEncodeLatLng(mContext, latLng, Locale.getDefault(), 1, new GeoEncodeLatLngCallback() {
            @Override
            public void onGeoEncodedComplete(List<Address> addresses) {
                if (callback != null && addresses != null && addresses.size() > 0) {
                    callback.onGeoEncodedComplete(addresses.get(0));
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
        });
    }

    /**
     * Does nothing when latLng is null, so neither callback method runs. Otherwise the blocking
     * Geocoder.getFromLocation call runs on an RxJava IO thread, and the list or the error is
     * delivered on the main thread.
     */
    public void geoEncodeLatLng(Context context, final LatLng latLng, final Locale locale, final int maxResult, final GeoEncodeLatLngCallback callback) {
        if (latLng != null) {
            Observable.create((ObservableOnSubscribe<List<Address>>) e -> {
                Geocoder geoCoder = new Geocoder(context, locale);
                try {
                    List<Address> results = geoCoder.getFromLocation(latLng.latitude, latLng.longitude, maxResult);
                    e.onNext(results);
                    e.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any exception, such as an IOException when the geocoding service is
                    // unreachable, becomes onError, which reaches callback.onFailed on the main
                    // thread.
                    e.onError(ex);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new Observer<List<Address>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<Address> addresses) {
                            if (callback != null) {
                                callback.onGeoEncodedComplete(addresses);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailed(e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Resolves through the Google Geocoding web API in geoAddress instead of the on-device
     * Geocoder.
     */
    public void urlGeoEncodeLatLng(final LatLng latLng, final UrlGeoEncodeLatLngCallback callback) {
        this.geoAddress(latLng, callback);

    }

    /**
     * 拼接详细地址
     */
    public String spliceAddress(Address result) {
        // Returns an empty string for a null Address. Otherwise it joins the thoroughfare with
        // either sub-admin area and locality (no sub-locality) or sub-locality and locality,
        // separated by commas. For example, "High St", no sub-locality, "Camden" and "London" give
        // "High St,Camden,London".
        String displayAddrsss = "";
        if (result != null) {
            StringBuilder builder = new StringBuilder();

            if (!TextUtils.isEmpty(result.getThoroughfare())) {
                builder.append(result.getThoroughfare());
            }
            if (TextUtils.isEmpty(result.getSubLocality())) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(TextUtils.isEmpty(result.getSubAdminArea()) ? "" : result.getSubAdminArea());
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(TextUtils.isEmpty(result.getLocality()) ? "" : result.getLocality());
            } else {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(TextUtils.isEmpty(result.getSubLocality()) ? "" : result.getSubLocality());
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(TextUtils.isEmpty(result.getLocality()) ? "" : result.getLocality());
            }

            displayAddrsss = builder.toString();
            builder.setLength(0);
        }
        return displayAddrsss;
    }

    /**
     * Both arguments must be non-null, because their methods are called without checks. District,
     * street and coordinates are copied as they are. The coordinates become a Google Maps LatLng,
     * not the Tencent type used elsewhere in this class.
     */
    public void parseLocationBean(Address result, LocationBean locationBean) {

        // getCountryCode and getCountryName can be null; a null value is treated as not China. Chinese addresses
        // take the city from the sub-admin area when the sub-locality is empty; others prefer the
        // sub-admin area.
        if ("CN".equals(result.getCountryCode()) || (result.getCountryName() != null && (result.getCountryName().contains("中国") || result.getCountryName().contains("CHINA")))) {
            if (TextUtils.isEmpty(result.getSubLocality())) {
                locationBean.setCity(result.getSubAdminArea());
            } else {
                locationBean.setCity(result.getLocality());
            }

        } else {
            // For example, sub-admin area "Greater London" wins over sub-locality "Camden"; with
            // the sub-admin area empty, "Camden" is used.
            locationBean.setCity(TextUtils.isEmpty(result.getSubAdminArea()) ? result.getSubLocality() : result.getSubAdminArea());
        }
        locationBean.setDistrict(result.getSubLocality());
        locationBean.setStreet(result.getThoroughfare());
        locationBean.setLatLng(new com.google.android.gms.maps.model.LatLng(result.getLatitude(), result.getLongitude()));
    }


    public void geoAddress(LatLng latLng, UrlGeoEncodeLatLngCallback callback) {
        // Query parameters: the API key, latlng as "lat,lng" (51.5 and -0.12 give "51.5,-0.12"),
        // sensor false and an empty language. latLng and callback must be non-null, as both are
        // used unchecked.
        Map<String, Object> param = new HashMap<>();
        param.put("key", "YOUR_GOOGLE_MAPS_API_KEY");
        param.put("latlng", String.valueOf(latLng.latitude + "," + latLng.longitude));
        //是否用定位服务
        param.put("sensor", false);
        //获取语言格式
        param.put("language", "");
        // A new Retrofit instance is built on each call against the Google Maps API base URL, and
        // the request is enqueued asynchronously.
        Retrofit retrofit = ApiRetrofitClient.builderRetrofit("https://maps.googleapis.com/maps/api/");
        retrofit.create(IServiceApi.class).getGeoAddressData(param).enqueue(new Callback<GoogleAddressGeoResult>() {
            @Override
            public void onResponse(Call<GoogleAddressGeoResult> call, Response<GoogleAddressGeoResult> response) {
                // Only a body whose status is "OK" counts as success; a missing body or any other
                // status becomes onFailed with a generic exception.
                if (response != null && response.body() != null && response.body().getStatus().equals("OK")) {
                    callback.onGeoEncodedComplete(response.body());
                } else {
                    callback.onFailed(new Exception("请求失败"));
                }
            }

            @Override
            public void onFailure(Call<GoogleAddressGeoResult> call, Throwable t) {
                callback.onFailed(t);

            }
        });

    }


    /**
     * Returns null for a null location. Otherwise it passes the Tencent address, street number,
     * street, district, city, nation, city code and coordinates to the LocationBean constructor in
     * that order, then sets the place name.
     */
    public static LocationBean getLocationBean(TencentLocation location) {
        if (location == null) {
            return null;
        }
        LocationBean bean = new LocationBean(location.getAddress()
                , location.getStreetNo()
                , location.getStreet()
                , location.getDistrict()
                , location.getCity()
                , location.getNation()
                , location.getCityCode()
                , new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()));
        bean.setName(location.getName());
        return bean;
    }


    /**
     * Reports failures as an error code and description; unlike the other callbacks it does not
     * extend GetEncodeFailedCallback.
     */
    public interface FindPlaceByIdCallback {
        void onFailed(int errorCode, String description);
    }

    public interface UrlGeoEncodeLatLngCallback extends GetEncodeFailedCallback {
        void onGeoEncodedComplete(GoogleAddressGeoResult result);
    }

    public interface GeoEncodeLatLngCallback extends GetEncodeFailedCallback {
        void onGeoEncodedComplete(List<Address> results);
    }

    /**
     * Private base that supplies onFailed(Throwable) to the public callbacks extending it;
     * implementers reach it only through those interfaces.
     */
    private interface GetEncodeFailedCallback {
        void onFailed(Throwable throwable);
    }

    /**
     * startLocation only ever calls onLastKnownLocation, with either a fresh fix or the saved
     * fallback.
     */
    public interface LastKnownLocationCallback extends GetEncodeFailedCallback {
        void onLastKnownLocation(LatLng latLng);
    }

    public interface GeoEncodeAddressCallback extends GetEncodeFailedCallback {
        void onGeoEncodedComplete(Address result);
    }


    public interface GeoEncodeAddressInfoCallback extends GetEncodeFailedCallback {
        void onGeoEncodedAddressInfo(AddressList.AddressInfo result);
    }


}
