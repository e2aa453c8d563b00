// Stand-in for cjt2325 CameraView (not served): DeviceUtil, the device model name.
package com.cjt2325.cameralibrary.util;

import android.os.Build;

public class DeviceUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
