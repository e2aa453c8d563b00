// Stand-in for cjt2325 CameraView (not served): JCameraListener, told the photo or video taken.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame, int duration);
}
