/*
 * Runs a full-screen, portrait-locked camera screen built on JCameraView and reports the outcome
 * to the calling activity through setResult. onCreate reads the mode from the "BUTTON_STATE"
 * extra, sets the video save path, features and listeners on the view, and then schedules a focus
 * on the screen center. Each listener ends the activity with its own result code: 101 carries a
 * saved picture path and its size; 102 carries a video url, a saved first-frame picture, its size
 * and the duration; 103 is sent on a camera error; 0 is sent when the left button is pressed.
 * onStart hides the system bars, and onResume and onPause pass the activity lifecycle on to the
 * camera view.
 */
package dorratia.zaiuk.activity.home.publish;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.DeviceUtil;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.luck.picture.lib.tools.SdkVersionUtils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;

import java.io.File;

/**
 * 相机拍照、摄像
 */
public class CameraActivity extends AppCompatActivity {
    /**
     * Mode values a caller may send as the "BUTTON_STATE" extra; onCreate passes the chosen value
     * unchanged to JCameraView.setFeatures.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    /**
     * Starts as BUTTON_STATE_BOTH, and getIntExtra in onCreate falls back to the same value when
     * the extra is absent.
     */
    private int captureType = BUTTON_STATE_BOTH;
    private JCameraView jCameraView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_camera);

        Intent intent = getIntent();
        // A missing "BUTTON_STATE" extra yields BUTTON_STATE_BOTH, so callers that send nothing
        // get both modes.
        captureType = intent.getIntExtra("BUTTON_STATE", BUTTON_STATE_BOTH);

        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        // 适配Android 10
        if (SdkVersionUtils.checkedAndroid_Q()) {
            // On Android 10 and later, video goes to a "JCamera" folder under the app's own
            // external Pictures directory, as scoped storage requires; earlier versions use a
            // "JCamera" folder at the external storage root.
            jCameraView.setSaveVideoPath(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "JCamera");
        } else {
            jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        }

        jCameraView.setFeatures(captureType);
        jCameraView.setTip("");
        jCameraView.setSoundEffectsEnabled(false);
        jCameraView.setMediaQuality(1600000);
        // A camera error closes the screen with code 103 and an empty intent. A missing audio
        // permission only shows a toast and leaves the screen open.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "camera error");
                Intent intent = new Intent();
                CameraActivity.this.setResult(103, intent);
                CameraActivity.this.finish();
            }

            @Override
            public void AudioPermissionError() {
                Toast.makeText(CameraActivity.this, "请开启录音权限", Toast.LENGTH_SHORT).show();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                Intent intent = new Intent();
                // Width and height are read from the bitmap before it is saved.
                // FileUtil.saveBitmap writes the image into "JCamera" and returns the path, which
                // is sent as "picPath" under code 101.
                intent.putExtra("w", bitmap.getWidth());
                intent.putExtra("h", bitmap.getHeight());
                String path = FileUtil.saveBitmap(ZaiUKApplication.getContext(), "JCamera", bitmap);
                intent.putExtra("picPath", path);
                CameraActivity.this.setResult(101, intent);
                CameraActivity.this.finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame, int duration) {
                //获取视频路径
                Intent intent = new Intent();
                // The video is already stored at url. Only the first frame is written out here as
                // an image, so the caller receives a video url, a cover-image "picPath", the frame
                // size and the duration under code 102.
                intent.putExtra("w", firstFrame.getWidth());
                intent.putExtra("h", firstFrame.getHeight());
                String picPath = FileUtil.saveBitmap(ZaiUKApplication.getContext(), "JCamera", firstFrame);
                Log.i("CJT", "url = " + url + ", Bitmap = " + picPath);
                intent.putExtra("url", url);
                intent.putExtra("picPath", picPath);
                intent.putExtra("duration", duration);
                CameraActivity.this.setResult(102, intent);
                CameraActivity.this.finish();
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Code 0 equals RESULT_CANCELED and comes with no data intent, so the caller sees
                // the left button as a cancel.
                CameraActivity.this.setResult(0);
                CameraActivity.this.finish();
            }
        });
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                Toast.makeText(CameraActivity.this, "Right", Toast.LENGTH_SHORT).show();
            }
        });

        // Posting to the view delays the work until the view has been attached and laid out. A
        // further 500 ms then passes before the camera is told to focus at the screen center.
        jCameraView.post(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //聚焦在屏幕中心点
                        jCameraView.focusCenter(getCenterPoint()[0], getCenterPoint()[1]);
                    }
                }, 500);
            }
        });
        Log.i("CJT", DeviceUtil.getDeviceModel());
    }

    /**
     * Builds a down event and an up event at the same point, 500 ms apart, and passes them
     * straight to the view's onTouchEvent. Both events are then recycled because
     * MotionEvent.obtain hands them out from a shared pool.
     */
    private void simulateClick(View view, float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        downTime += 500;
        final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    /**
     * Takes the center from the default display's pixel size; for example, a 1080×2160 display
     * gives {540, 1080}. The focus call invokes this method twice, once for each coordinate.
     */
    private int[] getCenterPoint() {
        int[] loc = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        loc[0] = dm.widthPixels / 2;
        loc[1] = dm.heightPixels / 2;
        return loc;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From KitKat on, sticky immersive mode hides both the status bar and the navigation bar,
        // and a swipe brings them back only for a moment; older versions only hide the status bar.
        // Running this in every onStart hides the bars again when the user returns to the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);
        } else {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is created in onCreate, so it is non-null here and in onPause, where the
        // activity lifecycle is passed on to it.
        jCameraView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }
}
