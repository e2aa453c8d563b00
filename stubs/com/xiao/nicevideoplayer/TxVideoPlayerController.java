// Stand-in for NiceVideoPlayer (not served): TxVideoPlayerController, the player's overlay: the
// cover image and title, with a play button shown while the player is idle, paused or finished.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {

    private final ImageView mImage;
    private final TextView mTitle;
    private final ImageView mCenterStart;
    private NiceVideoPlayer mNiceVideoPlayer;

    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(pad, pad, pad, pad);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        addView(mCenterStart, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mCenterStart.setOnClickListener(v -> autoStart());
        // Tapping the overlay pauses a playing video in this stub, while the library's controller
        // shows or hides its top and bottom bars, which this stub lacks.
        setOnClickListener(v -> {
            if (mNiceVideoPlayer != null && mNiceVideoPlayer.isPlaying()) {
                mNiceVideoPlayer.pause();
            }
        });
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView imageView() {
        return mImage;
    }

    /** Starts an idle player, resumes a paused or finished one. */
    public void autoStart() {
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (mNiceVideoPlayer.isIdle()) {
            mNiceVideoPlayer.start();
        } else {
            mNiceVideoPlayer.restart();
        }
    }

    void onPlayStateChanged(int playState) {
        boolean playing = playState == NiceVideoPlayer.STATE_PLAYING;
        mCenterStart.setVisibility(playing ? View.GONE : View.VISIBLE);
        mImage.setVisibility(playState == NiceVideoPlayer.STATE_IDLE ? View.VISIBLE : View.GONE);
        mTitle.setVisibility(playing ? View.GONE : View.VISIBLE);
    }
}
