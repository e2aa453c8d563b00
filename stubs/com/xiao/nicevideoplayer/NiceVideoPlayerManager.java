// Stand-in for NiceVideoPlayer (not served): NiceVideoPlayerManager, remembers the one player that
// is playing, releases it when another starts, and lets Back leave its tiny window first.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    public void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            NiceVideoPlayer previous = mVideoPlayer;
            mVideoPlayer = videoPlayer;
            if (previous != null) {
                previous.release();
            }
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            NiceVideoPlayer player = mVideoPlayer;
            mVideoPlayer = null;
            player.release();
        }
    }

    /** true when Back was used to leave the tiny window. */
    public boolean onBackPressd() {
        // Only the tiny window is left on Back here; the real manager also leaves full screen.
        return mVideoPlayer != null && mVideoPlayer.isTinyWindow() && mVideoPlayer.exitTinyWindow();
    }
}
