/*
 * A press-and-hold voice recorder view. Pressing inside the microphone icon starts an
 * AudioRecorder2 recording and a one-second timer. Releasing anywhere else finishes the recording
 * and reports the elapsed whole seconds to the AudioViewLisenter, while releasing over the clear
 * icon cancels it. onTouchEvent drives all of this by hit-testing against the two icons' window
 * positions. The timer ticks on its own thread but posts each tick to mainHandler, so
 * recordTotalTime and the timer text change only on that handler's thread.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dorratia.alarm.AlarmConstants;
import dorratia.alarm.utils.AudioRecorder2;
import dorratia.alarm.utils.FileUtils;
import dorratia.alarm.utils.PcmToWav;
import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.DateUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AudioVIew extends LinearLayout {
    /**
     * Timer period in ms; each tick adds exactly this amount to recordTotalTime, so the total is
     * always a whole number of seconds.
     */
    private static final long DEFAULT_MIN_TIME_UPDATE_TIME = 1000;
    ImageView imgClear;//取消图标
    ImageView imgInputVoice;//说话图标
    private LineWaveVoiceView imgVoiceLine;//录音X秒View
    private TextView tvHint;
    private boolean startAudioFlag;
    private boolean isRecording;

    /**
     * 录音相关
     */
    private boolean cancelFlag = false;//上滑取消发送标示
    private Timer timer;//录音计时
    private TimerTask timerTask;//录音计时task
    private Handler mainHandler;//录音计时主线程的handler
    private long recordTotalTime = 0; // ms
    private AudioRecorder2 audioRecorder;
    Context mContext;
    AudioViewLisenter audioViewLisenter;


    public AudioVIew(Context context) {
        super(context);
        initViews(context, null);
    }

    public AudioVIew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, null);
    }

    public AudioVIew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, null);
    }


    private void initViews(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.custom_view_audio, this);
        imgInputVoice = findViewById(R.id.img_input_voice);
        imgClear = findViewById(R.id.img_clear);
        imgVoiceLine = findViewById(R.id.horvoiceview);
        tvHint = findViewById(R.id.tv_hint);
        mainHandler = new Handler();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //按钮相关
        int[] location = new int[2];
        imgInputVoice.getLocationInWindow(location);
        int[] locationCancel = new int[2];
        imgClear.getLocationInWindow(locationCancel);

        // x is taken relative to this view and y from raw screen coordinates, and both are
        // compared against the icons' window positions.
        float x = event.getX();
        float y = event.getRawY();
        //当手指按下
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Recording starts only when the press lands inside the microphone icon. A down
            // anywhere else is still consumed by returning true, so the later move and up events
            // keep arriving here.
            if (calc(x, y, location, imgInputVoice)) {
                startAudioFlag = true;
                tvHint.setText("松开发送");
                imgVoiceLine.setVisibility(VISIBLE);
                if (audioViewLisenter != null) {
                    audioViewLisenter.startRecord();
                }

                judgeRecord();
                scale(imgInputVoice, 1.5f);
                scale(imgInputVoice, 1.0f);
            }
            return true;
        }
        //当手指松开
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Releasing over the clear icon discards the recording without calling finishRecord,
            // and this check takes priority over finishing. It also runs when no recording was
            // started; the null checks in cancelAudio cover that case.
            if (calc(x, y, locationCancel, imgClear)) {
                cancelAudio();
                startAudioFlag = false;
                scale(imgClear, 1.0f);
                tvHint.setText("按住说话");
                imgVoiceLine.setVisibility(INVISIBLE);
            } else {
                // startAudioFlag is cleared once a recording ends, so only a release that follows
                // a started recording finishes it.
                if (startAudioFlag) {
                    startAudioFlag = false;
                    tvHint.setVisibility(VISIBLE);
                    imgVoiceLine.setVisibility(INVISIBLE);
                    scale(imgInputVoice, 1.0f);
                    finishAudio();
                }
            }
            return true;
        }
        //当手指移动时
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves only resize the icons and change the prompt text; nothing is stopped until the
            // finger lifts.
            if (calc(x, y, location, imgInputVoice)) {
                tvHint.setVisibility(VISIBLE);
                scale(imgInputVoice, 1.5f);

            } else {
                scale(imgInputVoice, 1.0f);
            }
            if (calc(x, y, locationCancel, imgClear)) {
                tvHint.setVisibility(GONE);
                // The next timer tick overwrites this text with the elapsed time.
                imgVoiceLine.setText("松手取消发送");
                cancelFlag = true;
                scale(imgClear, 1.5f);
            } else {
                scale(imgClear, 1.0f);

            }

            return true;
        }

        // Other actions, such as ACTION_CANCEL, fall through to the default handling.
        return super.onTouchEvent(event);
    }

    private void openAudio() {
        // The recorder instance comes from AudioRecorder2.getInstance, is fetched once, and is
        // reused by this view for later recordings.
        if (audioRecorder == null) {
            audioRecorder = AudioRecorder2.getInstance();
        }

        // Caps a recording at 60 000 ms; the cap is set again before every start.
        audioRecorder.setRecordTimeMax(60*1000);
        audioRecorder.createDefaultAudio(AlarmConstants.AUDIO_FILENAME);
        audioRecorder.startRecord(null);
        isRecording = true;
    }

    /**
     * The order matters here: recordTotalTime is cleared before the timer is scheduled, because
     * the first tick runs immediately with a delay of 0.
     */
    private void judgeRecord() {
        //录音相关
        recordTotalTime = 0;
        // A new Timer is needed each time because finishAudio and cancelAudio cancel the previous
        // one, and a cancelled java.util.Timer cannot schedule again.
        initTimer();
        // Ticks fire at 0, 1 and 2 seconds, so a release after 2.5 s leaves recordTotalTime at
        // 3000 and reports 3.
        timer.schedule(timerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME);
        openAudio();
        //执行录音动画
        imgVoiceLine.startRecord();
    }

    /**
     * 记录结束
     */
    private void finishAudio() {
        //录音View回复和相关动画
        if (timer != null) timer.cancel();
        imgVoiceLine.stopRecord();
        //录音停止
        if (audioRecorder != null) {
            audioRecorder.stopRecord();
        }
        if (audioViewLisenter != null) {
            // The integer division loses nothing, since the total only grows in steps of 1000 ms.
            audioViewLisenter.finishRecord((int) (recordTotalTime / 1000));
        }
    }

    private void makePCMFileToMP3File(String number) {
        new Thread(() -> {
            String pcmPath = FileUtils.getPcmFileAbsolutePath(number);
            String mp3Path = FileUtils.getMp3FileAbsolutePath(number);
            boolean result = PcmToWav.makePCMFileToMP3File(pcmPath, mp3Path, false);
            if (!result) {
                Log.e("AudioRecorder", "makePCMFileToWAVFile fail");
            }

            String wavPath = FileUtils.getWavFileAbsolutePath(number);
            PcmToWav.makePCMFileToWAVFile(pcmPath, wavPath, false);
        }).start();
    }

    /**
     * Performs the same teardown as finishAudio, but calls the recorder's canel and never notifies
     * the listener, so no length is reported.
     */
    private void cancelAudio() {
        if (timer != null) timer.cancel();
        imgVoiceLine.stopRecord();

        if (audioRecorder != null) {
            audioRecorder.canel();
        }

    }

    /**
     * An inclusive bounds test. For example, a location of (100, 400) on an 80×80 icon accepts x
     * from 100 to 180 and y from 400 to 480.
     */
    private boolean calc(float x, float y, int[] location, View view) {
        if (x >= location[0] && x <= (location[0] + view.getWidth()) && y >= location[1] && y <= location[1] + view.getHeight())
            return true;
        else return false;
    }

    /**
     * 给View设置缩放效果
     *
     * @param view
     * @param scale
     */
    private void scale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }


    private void initTimer() {
        timer = new Timer();

        // This runs on the Timer's own thread; posting to mainHandler moves the counter update and
        // the view change onto the handler's thread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordTotalTime += DEFAULT_MIN_TIME_UPDATE_TIME;
                        updateTimerUI();
                    }
                });
            }
        };
    }

    private void updateTimerUI() {
        imgVoiceLine.setText(DateUtils.timeParse(recordTotalTime));
    }

    /**
     * startRecord fires on a press inside the microphone icon, and finishRecord fires with whole
     * seconds on a normal release. A cancelled recording calls finishRecord at no point.
     */
    public interface AudioViewLisenter {
        void startRecord();

        void finishRecord(int recordTime);
    }

    public void setAudioViewLisenter(AudioViewLisenter audioViewLisenter) {
        this.audioViewLisenter = audioViewLisenter;
    }

}
