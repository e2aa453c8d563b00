/*
 * Runs a self-rescheduling task on the main looper. While a user is logged in and a help request
 * is active, the task asks the Tencent location SDK for one fresh fix. Each successful fix is
 * stored in the application and posted to the warn service. The task is first posted in onCreate
 * and reposts itself every UPLOAD_INTERVAL until onDestroy removes it. The service is started
 * rather than bound.
 */
package dorratia.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import dorratia.alarm.param.UploadLatLngParam;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 求助期间持续上报位置：每 UPLOAD_INTERVAL 定位一次，
 * 已登录且有进行中的求助（warnFlg 不为 -1）时保存位置并上传（warn/uploadLocation）
 */
public class LocationService extends Service implements TencentLocationListener {

    /**
     * 30 * 1000 ms, so a fix is requested at most once every 30 seconds.
     */
    private static final long UPLOAD_INTERVAL = 30 * 1000;

    /**
     * Both the task and the location callback run on the main looper, so they share this thread
     * and never run at the same time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TencentLocationManager locationManager;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            // A warnFlg of -1 means no help request is active, so no location is requested for
            // that tick.
            if (ZaiUKApplication.isUserLogin() && ZaiUKApplication.getInstance().getWarnFlg() != -1) {
                locationManager.requestSingleFreshLocation(null, LocationService.this, Looper.getMainLooper());
            }
            // The repost sits outside the check, so the loop keeps running while logged out or
            // idle. A help request started at t=10s is located at the next tick, up to 30s later.
            handler.postDelayed(this, UPLOAD_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = TencentLocationManager.getInstance(this);
        handler.post(locateTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // starts the loop again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Removing the pending task stops the repost chain; otherwise it would keep running after
        // the service is destroyed.
        handler.removeCallbacks(locateTask);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Failed fixes are dropped with no retry; the next tick requests a new one.
        if (error != TencentLocation.ERROR_OK || location == null) {
            return;
        }
        // The position is stored before the upload, so the app keeps the newest fix even when the
        // upload fails.
        ZaiUKApplication.setLatLng(location.getLatitude(), location.getLongitude());
        UploadLatLngParam param = new UploadLatLngParam();
        param.setLatitude(location.getLatitude());
        param.setLongitude(location.getLongitude());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                        .uploadLocation(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<BaseResult>() {
                    @Override
                    public void onSucceed(BaseResult data) {
                    }

                    @Override
                    public void onFailed(Throwable t, int type) {
                        // Upload failures are only logged; the next fix, up to 30s later, sends a
                        // fresh position.
                        Log.e("LocationService", "uploadLocation failed: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }
}
