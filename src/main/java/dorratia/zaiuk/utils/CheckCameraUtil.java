package dorratia.zaiuk.utils;

import android.hardware.Camera;

/**
 * Whether the device has a camera.
 */
public class CheckCameraUtil {

    /**
     * android.hardware.Camera is deprecated, but its camera count still answers the question.
     */
    @SuppressWarnings("deprecation")
    public static boolean hasCamera() {
        return Camera.getNumberOfCameras() > 0;
    }
}
