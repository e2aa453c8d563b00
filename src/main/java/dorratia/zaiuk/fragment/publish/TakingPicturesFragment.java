/*
 * Previews the camera on a SurfaceView with the android.hardware.Camera API, lets the user toggle
 * the flash, swap front and back lenses and flip a 1:1 flag, and hands the captured JPEG's path
 * back to the host activity. The surface callbacks own the camera's lifetime: surfaceCreated opens
 * it, while surfaceDestroyed and onDestroyView release it. A lens switch releases the camera and
 * reopens it on the same holder. setOneToOne must be called before onCreateView for the ratio icon
 * to start in the matching state. Captures are serialised by takingPicture. Each capture ends
 * either by finishing the activity with the result or, when the file write fails, by resuming the
 * preview.
 */
package dorratia.zaiuk.fragment.publish;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 发布选图页的拍照：预览相机，可切换前后摄像头、闪光灯和 1:1 比例，拍照后把图片路径返回给发布页
 * （与相册选图的返回相同："path"、"ratio"）。
 */
public class TakingPicturesFragment extends Fragment implements SurfaceHolder.Callback {

    @BindView(R.id.layout)
    RelativeLayout rlLayout;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.fr_ratio)
    FrameLayout frRatio;
    @BindView(R.id.iv_ratio)
    ImageView ivRatio;
    @BindView(R.id.surface)
    SurfaceView surfaceView;

    private Unbinder unbinder;
    private Camera camera;
    /**
     * Starts on the back camera; the switch button flips between the back and front facing
     * constants and reopens.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean flashOn;
    private boolean isOneToOne;
    /**
     * Set when a capture starts and cleared only when the write fails or the camera is released,
     * so repeated shutter taps during a capture are ignored.
     */
    private boolean takingPicture;

    public void setOneToOne(boolean oneToOne) {
        isOneToOne = oneToOne;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taking_pictures, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering the callback is what eventually opens the camera, once the surface exists.
        surfaceView.getHolder().addCallback(this);
        ivRatio.setSelected(isOneToOne);
        return view;
    }

    @OnClick({R.id.back, R.id.fr_flash, R.id.fr_switch, R.id.take_picture, R.id.fr_ratio})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (getActivity() != null) {
                    // The back button also returns RESULT_OK, but with "isBack" set and no "path",
                    // which is how the caller tells it from a photo.
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("isBack", true));
                    getActivity().finish();
                }
                break;
            case R.id.fr_flash:
                flashOn = !flashOn;
                ivFlash.setSelected(flashOn);
                // With no open camera setFlash returns at once, but flashOn is kept and applied by
                // openCamera at the next open.
                setFlash();
                break;
            case R.id.fr_switch:
                cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                        ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                // The current camera is released before the other lens is opened, so the old
                // device is freed first.
                releaseCamera();
                openCamera(surfaceView.getHolder());
                break;
            case R.id.fr_ratio:
                // Only the flag changes; the preview and the saved image stay the same, and the
                // flag just travels back with the path as "ratio".
                isOneToOne = !isOneToOne;
                ivRatio.setSelected(isOneToOne);
                break;
            case R.id.take_picture:
                takePicture();
                break;
            default:
                break;
        }
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open(cameraId);
            // Rotates the preview by 90 degrees for portrait display; the saved JPEG bytes are not
            // rotated here.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            setFlash();
            camera.startPreview();
        } catch (Exception e) {
            // Any failure here is reported by a toast only; setFlash and takePicture check for a
            // null camera before using it.
            e.printStackTrace();
            ToastUtil.show(getActivity(), "无法打开相机");
        }
    }

    private void setFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Switches between forced flash on and off; lenses without flash throw, which the
            // catch below swallows.
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {
            // 前置摄像头一般没有闪光灯
        }
    }

    private void takePicture() {
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        // Only the JPEG callback is given, so data holds the encoded image. The preview stops
        // while the camera captures, which is why the failure path restarts it.
        camera.takePicture(null, null, (data, cam) -> {
            if (getActivity() == null) {
                return;
            }
            // Saved in the app's external cache with a millisecond timestamp name, so successive
            // shots do not overwrite each other.
            File file = new File(getActivity().getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (Exception e) {
                ToastUtil.show(getActivity(), "保存图片失败");
                cam.startPreview();
                takingPicture = false;
                return;
            }
            // Same extras as a gallery pick: "path" holds the absolute file path and "ratio" holds
            // the 1:1 flag at capture time.
            getActivity().setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("path", file.getAbsolutePath())
                    .putExtra("ratio", isOneToOne));
            getActivity().finish();
        });
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            takingPicture = false;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseCamera();
        unbinder.unbind();
    }
}
