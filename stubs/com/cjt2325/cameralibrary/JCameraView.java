// Stand-in for cjt2325 CameraView (not served; there is no camera to drive here): JCameraView, a
// black preview with a back button on the left, a capture button in the middle and the tip above
// it. Capturing hands a blank frame of the preview's size to captureSuccess; video recording is
// not available, so a recorder-only view reports onError instead.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * Sizes are density-scaled dp: both buttons are 72dp squares 40dp above the bottom, the back
 * button sits 48dp in from the start, and the tip sits 16dp above the capture button; the
 * listeners and features are read only when a button is tapped, so they can be set any time after
 * construction.
 */
public class JCameraView extends FrameLayout {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    public static final int MEDIA_QUALITY_HIGH = 20 * 100000;
    public static final int MEDIA_QUALITY_MIDDLE = 16 * 100000;

    private final TextView mTip;
    private int mFeatures = BUTTON_STATE_BOTH;
    private int mMediaQuality = MEDIA_QUALITY_MIDDLE;
    private String mSaveVideoPath;
    private JCameraListener jCameraLisenter;
    private ErrorListener errorLisenter;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private boolean mPreviewing;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (72 * density);

        TextView capture = new TextView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        capture.setBackground(circle);
        LayoutParams captureLp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        captureLp.bottomMargin = (int) (40 * density);
        addView(capture, captureLp);
        capture.setOnClickListener(v -> capture());

        TextView back = new TextView(context);
        back.setText("\u2715");
        back.setTextColor(Color.WHITE);
        back.setTextSize(24);
        back.setGravity(Gravity.CENTER);
        LayoutParams backLp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START);
        backLp.bottomMargin = captureLp.bottomMargin;
        backLp.leftMargin = (int) (48 * density);
        addView(back, backLp);
        back.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });

        mTip = new TextView(context);
        mTip.setTextColor(Color.WHITE);
        mTip.setText("轻触拍照");
        LayoutParams tipLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipLp.bottomMargin = captureLp.bottomMargin + size + (int) (16 * density);
        addView(mTip, tipLp);
    }

    private void capture() {
        if (mFeatures == BUTTON_STATE_ONLY_RECORDER) {
            if (errorLisenter != null) {
                errorLisenter.onError();
            }
            return;
        }
        if (jCameraLisenter != null) {
            // The library's view takes the photo from the device camera, but this stub never opens
            // one, so every capture is a black frame and recordSuccess is never called.
            Bitmap frame = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
            jCameraLisenter.captureSuccess(frame);
        }
    }

    public void setSaveVideoPath(String path) {
        mSaveVideoPath = path;
    }

    public void setFeatures(int state) {
        mFeatures = state;
    }

    public void setTip(String tip) {
        mTip.setText(tip);
    }

    public void setMediaQuality(int quality) {
        mMediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener errorLisenter) {
        this.errorLisenter = errorLisenter;
    }

    public void setJCameraLisenter(JCameraListener jCameraLisenter) {
        this.jCameraLisenter = jCameraLisenter;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void setRightClickListener(ClickListener clickListener) {
        this.rightClickListener = clickListener;
    }

    /** Focus on a point of the preview; there is no lens to move here. */
    public void focusCenter(int x, int y) {
    }

    public void onResume() {
        mPreviewing = true;
    }

    public void onPause() {
        mPreviewing = false;
    }
}
