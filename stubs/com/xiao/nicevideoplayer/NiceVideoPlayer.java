// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer fork, not served; its IjkPlayer engine is
// native): NiceVideoPlayer, a FrameLayout holding a controller that keeps the player's state
// (idle, playing, paused, completed) and window mode (normal or tiny) but decodes and plays nothing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_TINY_WINDOW = 12;

    public interface CallBack {
        void onComplete();
    }

    public interface StartCallBack {
        void onstart();
    }

    private int mPlayerType = TYPE_IJK;
    private int mCurrentState = STATE_IDLE;
    private int mCurrentMode = MODE_NORMAL;
    private String mUrl;
    private Map<String, String> mHeaders;
    private float mRatio;
    private TxVideoPlayerController mController;
    private CallBack mCallBack;
    private StartCallBack mStartCallBack;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        mController.setNiceVideoPlayer(this);
        addView(mController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mController.onPlayStateChanged(mCurrentState);
    }

    public TxVideoPlayerController getController() {
        return mController;
    }

    public void setPlayerType(int playerType) {
        // The type picks no engine here, unlike the library, where it chooses between IjkPlayer
        // and the platform MediaPlayer.
        mPlayerType = playerType;
    }

    /** Width / height of the video. */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setStartCallBack(StartCallBack startCallBack) {
        mStartCallBack = startCallBack;
    }

    public void start() {
        if (mCurrentState != STATE_IDLE) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (mStartCallBack != null) {
            mStartCallBack.onstart();
        }
        // The state jumps straight from idle to playing and no URL is opened; the library's player
        // first passes through its preparing and prepared states while its engine loads the video.
        setState(STATE_PLAYING);
    }

    public void restart() {
        if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_COMPLETED) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            setState(STATE_PLAYING);
        } else if (mCurrentState == STATE_IDLE) {
            start();
        }
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public void release() {
        mCurrentMode = MODE_NORMAL;
        setState(STATE_IDLE);
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == this) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(null);
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public boolean isTinyWindow() {
        return mCurrentMode == MODE_TINY_WINDOW;
    }

    public void enterTinyWindow() {
        // Only records the mode, unlike the library's enterTinyWindow, which also moves the video
        // into a small window over the activity's content.
        mCurrentMode = MODE_TINY_WINDOW;
    }

    public boolean exitTinyWindow() {
        if (mCurrentMode == MODE_TINY_WINDOW) {
            mCurrentMode = MODE_NORMAL;
            return true;
        }
        return false;
    }
}
