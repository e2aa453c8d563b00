/*
 * Lets the user pick a point on a Google map and sends it back to the calling activity with its
 * reverse-geocoded address. onCreate starts both the map fragment and a Play services location
 * client. Whichever of onMapReady and onConnected arrives second is the one whose setUpMap call
 * gets past the null-map check. setUpMap asks for the fine-location permission when needed. Once
 * it is granted, setUpMap saves the last known fused location app-wide through ZaiUKApplication
 * and zooms the camera to it. A tap on the map or on a marker passes the point to getAddress,
 * which sets an OK result holding address, latitude and longitude and then finishes.
 */
package dorratia.zaiuk.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.utils.CommonUtils;

import java.io.IOException;
import java.util.List;

/**
 * description：Google 地图
 */

public class GoogleMapActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener {
    /**
     * Null until onMapReady assigns it; setUpMap returns early while it is still null.
     */
    private GoogleMap map;
    /**
     * Built once in onCreate, connected in onStart and disconnected in onStop, so the fused
     * location calls in setUpMap only run between those two callbacks.
     */
    private GoogleApiClient client;
    /**
     * Last fix read in setUpMap; stays null when the fused provider reports no location.
     */
    private Location mLastLocation;
    /**
     * Tags the permission request so onRequestPermissionsResult ignores results that belong to
     * other requests.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);
        // The layout must contain a SupportMapFragment with id map; without it onMapReady never
        // runs, map stays null and setUpMap never gets past its first check.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentById(R.id.map) != null) {
            //obtain the SupportMapFragment and get notified when the map is ready to be used.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            if (mapFragment != null)
                mapFragment.getMapAsync(this);
        }
        if (client == null) {
            client = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        client.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
    }

    /**
     * Called when {@link GoogleApiClient  client} is connected.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e("googleservice", "connect");
        // If the map is not ready yet, setUpMap returns at once and onMapReady calls it again once
        // the map arrives.
        setUpMap();
    }

    /**
     * Called when {@link GoogleApiClient  client} is temporarily in a disconnected state.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failure with a null error message shows nothing to the user.
        if (connectionResult.getErrorMessage() != null)
            CommonUtils.showShortToast(this, connectionResult.getErrorMessage());
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) return;
        // Stores the fix app-wide, so that onMapReady and LocationBean can fall back to it later,
        // then zooms to level 12 on it.
        ZaiUKApplication.setLatLng(location.getLatitude(), location.getLongitude());
        LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 12));
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map's default marker handling does not run;
        // getAddress then finishes the activity anyway.
        if (marker == null) return false;
        getAddress(marker.getPosition());
        return true;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setOnMarkerClickListener(this);
        // Centres the camera on the last position saved app-wide, if there is one; the second
        // moveCamera call sets zoom level 12 on the same point.
        if (ZaiUKApplication.getLatLng() != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(ZaiUKApplication.getLatLng().latitude, ZaiUKApplication.getLatLng().longitude)));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ZaiUKApplication.getLatLng().latitude, ZaiUKApplication.getLatLng().longitude), 12));
        }
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (latLng == null) return;
                getAddress(latLng);
            }
        });
        map.setOnMarkerClickListener(this);
        // Covers the case where the client connected before the map was ready, because the
        // setUpMap call from onConnected returned early on a null map.
        if (client != null && client.isConnected()) {
            setUpMap();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);

        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        // Reruns setUpMap at once when the client is connected and the permission was granted.
        // Otherwise connects again, and onConnected then reruns setUpMap, which
        // checks the permission again and asks once more if it is still missing.
        if (client.isConnected()) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setUpMap();
            }
        } else if (!client.isConnecting()) {
            client.connect();
        }
    }

    /**
     * Runs from onConnected, from onMapReady and after a permission grant; it does nothing until
     * the map is ready. Without the fine-location permission it just asks for it and
     * returns; the permission result handler comes back here.
     */
    private void setUpMap() {
        if (map == null) {
            return;
        }

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }
        map.setMyLocationEnabled(true);

        // The last location is read only when the fused provider reports it as available;
        // otherwise the camera stays where onMapReady put it.
        LocationAvailability locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(client);
        if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(client);
            if (mLastLocation != null) {
                LatLng currentLatLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                ZaiUKApplication.setLatLng(currentLatLng.latitude, currentLatLng.longitude);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 12));
            }
        }
    }

    /**
     * Reverse-geocodes the point to at most one Address and returns it as the activity result. On
     * an IOException or an empty lookup, the address extra is an empty string, but the coordinates
     * are still returned and the activity still finishes.
     */
    private void getAddress(LatLng latLng) {
        //得到地址名
        String address = "";
        StringBuilder sb = new StringBuilder();
        Geocoder geocoder = new Geocoder(GoogleMapActivity.this);   //获得Geocoder对象
        try {
            //获得此点上的经纬度信息
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                int max = addresses.get(0).getMaxAddressLineIndex();
                Address address1 = addresses.get(0);
                for (int i = 0; i <= max; i++) {
                    sb.append(i == 0 ? address1.getAddressLine(i) : " " + address1.getAddressLine(i));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        address = sb.toString();
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("longitude", latLng.longitude);
        intent.putExtra("latitude", latLng.latitude);
        // The caller reads the extras "address", "latitude" and "longitude", where both
        // coordinates are doubles.
        setResult(RESULT_OK, intent);
        finish();

    }
}
