// Stand-in for cjt2325 CameraView (not served): ErrorListener, told when the camera or the
// microphone cannot be used.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
