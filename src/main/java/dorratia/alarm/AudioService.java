/*
 * Records audio for as long as the service exists and reports each finished chunk as an alarm
 * update. onCreate takes the AudioRecorder singleton, names the recording after the app's current
 * warn flag and starts it with the listener. Each listener update uploads that chunk's file to
 * OSS. A successful upload becomes a type 1 WarnSupplyParam posted through warnEventSupply. Bound
 * clients use the binder to call pause and play, and onDestroy stops and releases the recorder.
 */
package dorratia.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import dorratia.alarm.param.WarnSupplyParam;
import dorratia.alarm.utils.AudioRecorder;
import dorratia.alarm.utils.FileUtils;
import dorratia.alarm.utils.RecordStreamListener;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;

import io.reactivex.Observable;

import java.io.File;

public class AudioService extends Service {

    private String fileName = FileUtils.getFileBasePath(FileUtils.AUDIO_PCM_BASEPATH);
    private AduioBinder binder = new AduioBinder();
    /**
     * Assigned in onCreate. pause and onDestroy call it without a null check, so they depend on
     * onCreate having obtained an instance.
     */
    AudioRecorder audioRecorder;

    int currentSize = 0;

    /**
     * Local binder that hands out the service object itself, so a component in the same process
     * can call pause and play directly.
     */
    public class AduioBinder extends Binder {

        public AudioService getService() {
            return AudioService.this;
        }

    }

    RecordStreamListener listener = new RecordStreamListener() {
        @Override
        public void recordOfByte(byte[] data, int begin, int end) {
            int length = data.length;
        }

        @Override
        public void update(int currentCount, final int finalMills) {
            // Chunks are uploaded only while the app's warn flag is not -1; otherwise they stay on
            // disk.
            if (ZaiUKApplication.getInstance().getWarnFlg() != -1) {
                upload(currentCount, finalMills);
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Default start handling. Recording begins in onCreate, so a started or a bound service
        // records from creation.
        return super.onStartCommand(intent, flags, startId);
    }


    public void pause() {
        audioRecorder.pauseRecord();
    }

    /**
     * 继续录音
     */
    public void play() {
        // Resumes with the same listener, so chunk uploads continue. Does nothing if no recorder
        // was obtained.
        if (audioRecorder != null) {
            audioRecorder.startRecord(listener);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioRecorder = AudioRecorder.getInstance();
        if (audioRecorder != null) {
            // The name joins "audioName" with the warn flag, for example flag 42 gives
            // "audioName42".
            audioRecorder.createDefaultAudio("audioName" + ZaiUKApplication.getInstance().getWarnFlg());
            audioRecorder.startRecord(listener);
        }

    }

    private void upload(int currentCount, final int finalMills) {
        // The chunk path is the upload file name plus the chunk count, for example name "rec" and
        // count 3 give the file for "rec3". File.length returns 0 for a missing file, so missing
        // and empty chunks are both skipped.
        long length = new File(FileUtils.getMp3FileAbsolutePath(audioRecorder.getUploadFileName() + currentCount)).length();
        if (length == 0) {
            return;
        }
        int finalMills1 = 0;
        // The reported duration is capped at 60: 75 becomes 60 and 45 stays 45.
        if (finalMills > 60) {
            finalMills1 = 60;
        } else {
            finalMills1 = finalMills;
        }
        // Copied into a final local because finalMills1 is reassigned, and the anonymous listener
        // can only capture an effectively final variable.
        final int finalMills2 = finalMills1;
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(FileUtils.getMp3FileAbsolutePath(audioRecorder.getUploadFileName() + currentCount), new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String aliyunPath) {
                WarnSupplyParam warnSupplyParam = new WarnSupplyParam();
                // The warn flag is read when the upload succeeds, not when the chunk was recorded.
                warnSupplyParam.setWarnId(ZaiUKApplication.getInstance().getWarnFlg() + "");
                warnSupplyParam.setAudio(aliyunPath);
                warnSupplyParam.setAudioDuration(finalMills2+"");
                warnSupplyParam.setType(1);
                warnEventSupply(warnSupplyParam);
                Log.e("aliyunPath", aliyunPath);
            }

            @Override
            public void onFail() {
                // A failed upload is only logged. The chunk is not retried.
                Log.e("aliyunPath", audioRecorder.getUploadFileName() + currentCount + "=fail");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

        });

    }

    @Override
    public void onDestroy() {
        // Recording is stopped before the recorder's resources are released.
        audioRecorder.stopRecord();
        audioRecorder.release();
        super.onDestroy();


    }

    //实时提交警报情况
    public void warnEventSupply(WarnSupplyParam warnSupplyParam) {
        // The sign is computed from the parameter's current fields, so every other field must be
        // set before this call. The posted map then carries the sign too.
        warnSupplyParam.setSign(CommonUtils.getMapParams(warnSupplyParam));
        // A fresh Retrofit service is created on every report.
        AlarmServiceApi warnServiceApi = ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class);
        Observable observable = warnServiceApi.warnEventSupply(CommonUtils.getPostMap(warnSupplyParam));
        // Both callbacks are empty, so success and failure results are ignored.
        ApiRetrofitClient.doOption(observable, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onFailed(Throwable errorMsg, int errorCode) {

            }

            @Override
            public void onSucceed(Object result) {

            }
        }));


    }

}
