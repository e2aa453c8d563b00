// Stand-in for cjt2325 CameraView (not served): ClickListener, the left/right buttons' click.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
