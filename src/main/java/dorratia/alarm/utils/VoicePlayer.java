/*
 * Wraps one MediaPlayer set up for speech. playUrl resets it and prepares asynchronously, and the
 * prepared callback starts playback, so audio begins only once loading completes. Completion is
 * forwarded to whichever listener is set at that moment.
 */
package dorratia.alarm.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays one voice clip from a URL (or file path) with MediaPlayer.
 */
public class VoicePlayer {

    public MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;

    public VoicePlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // The wrapper reads the field at callback time, so the listener may be set or replaced at
        // any point after construction.
        mediaPlayer.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        });
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * Stops what is playing and starts the clip at url once it is prepared.
     */
    public void playUrl(String url) {
        try {
            // reset returns the player to idle from any state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures are only printed, so the caller gets no signal that playback will not
            // start.
            e.printStackTrace();
        }
    }

    /**
     * Resumes a paused clip.
     */
    public void play() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // After reset the player is idle, so play() will not start it again; a new playUrl is
            // needed.
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
