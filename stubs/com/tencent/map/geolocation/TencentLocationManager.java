// Stand-in for the Tencent Location SDK's com.tencent.map.geolocation.TencentLocationManager (the
// real SDK needs libtencentloc.so and a device). It reports the position a run sets with
// setMockLocation: a single request gets the current fix once; continuous listeners get it when
// they register and again each time a new position is set. Callbacks run on the given Looper
// (the caller's, or the main Looper). With no position set, listeners get ERROR_NETWORK and a
// null location, as the real SDK reports a failed fix.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager instance;
    private static TencentLocation mockLocation;

    private final Map<TencentLocationListener, Handler> listeners = new LinkedHashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * Sets the position every location request reports from now on and sends it to the listeners
     * of requestLocationUpdates.
     */
    public static void setMockLocation(double latitude, double longitude, String city) {
        Fix fix = new Fix(latitude, longitude, city);
        Map<TencentLocationListener, Handler> current;
        synchronized (TencentLocationManager.class) {
            mockLocation = fix;
            current = instance == null ? new LinkedHashMap<>() : instance.copyListeners();
        }
        for (Map.Entry<TencentLocationListener, Handler> e : current.entrySet()) {
            deliver(e.getValue(), e.getKey());
        }
    }

    /**
     * Back to no position: requests then fail as without a fix.
     */
    public static synchronized void clearMockLocation() {
        mockLocation = null;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        Handler handler = handler(looper);
        synchronized (TencentLocationManager.class) {
            listeners.put(listener, handler);
        }
        deliver(handler, listener);
        // Always 0 here; the real manager returns a nonzero code when the request cannot be
        // registered.
        return 0;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        deliver(handler(looper), listener);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (TencentLocationManager.class) {
            listeners.remove(listener);
        }
    }

    private Map<TencentLocationListener, Handler> copyListeners() {
        return new LinkedHashMap<>(listeners);
    }

    private static Handler handler(Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        return new Handler(looper);
    }

    private static void deliver(Handler handler, TencentLocationListener listener) {
        handler.post(() -> {
            TencentLocation fix;
            synchronized (TencentLocationManager.class) {
                fix = mockLocation;
            }
            if (fix == null) {
                listener.onLocationChanged(null, TencentLocation.ERROR_NETWORK, "no location fix");
            } else {
                listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
            }
        });
    }

    private static final class Fix implements TencentLocation {

        private final double latitude;
        private final double longitude;
        private final String city;

        Fix(double latitude, double longitude, String city) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
        }

        public String getProvider() {
            // Always "network" here; the real SDK may also report "gps".
            return "network";
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * Always 30 here; the real SDK reports each fix's own accuracy.
         */
        public float getAccuracy() {
            return 30;
        }

        public float getBearing() {
            return 0;
        }

        public String getName() {
            return city;
        }

        public String getAddress() {
            return city;
        }

        public String getNation() {
            return "";
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return "";
        }

        public String getDistrict() {
            return "";
        }

        public String getStreet() {
            return "";
        }

        public String getStreetNo() {
            return "";
        }
    }
}
