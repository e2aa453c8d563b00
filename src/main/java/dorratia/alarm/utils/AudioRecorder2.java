/*
 * Records microphone audio as raw PCM into segment files and converts them once recording ends.
 * The default settings are 16 kHz, mono, 16-bit; callers can pick their own through createAudio.
 * One shared instance holds the status, the AudioRecord and the list of segment names. Callers
 * must run createDefaultAudio or createAudio first, then startRecord, then any number of
 * pauseRecord/startRecord pairs, and finally stopRecord or canel. Each startRecord starts a writer
 * thread that reads buffers while status is START, writes them to a new segment file and passes
 * them to the listener. release hands the segment paths and the base name to PcmToWav on
 * background threads, frees the AudioRecord and returns the status to NO_READY.
 */
package dorratia.alarm.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioRecorder2 {

    private static final int AUDIO_SAMPLE_RATE = 16000;  //16kHz
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;     //单声道
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;   //MIC:麦克风    VOICE_COMMUNICATION：用于VoIP应用
    /**
     * Set from AudioRecord.getMinBufferSize in both create methods; it sizes the AudioRecord
     * buffer and also each read in writeDataTOFile.
     */
    private int bufferSizeInBytes = 0;

    public enum  Status{
        //未开始
        STATUS_NO_READY,
        //预备
        STATUS_READY,
        //录音
        STATUS_START,
        //暂停
        STATUS_PAUSE,
        //停止
        STATUS_STOP
    }

    /**
     * Volatile because the writer thread polls it while pauseRecord, stopRecord and canel change
     * it from the caller's thread.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    //文件名
    private String fileName;
    /**
     * Created by the create methods and set to null by release and canel. Both of those also set
     * NO_READY, which startRecord rejects before it uses this field.
     */
    private AudioRecord audioRecord;
    //多个录音段文件名
    private List<String> filesName = new ArrayList<>();
    //录音最长时限
    private int maxTime = -1;
    long audioTime = 0L;

    /**
     * Replaced by each successful startRecord; the writer thread uses the listener passed as its
     * own argument, not this field.
     */
    RecordStreamListener listener;

    private static class AudioRecorderHolder {
        private static AudioRecorder2 instance = new AudioRecorder2();
    }


    //单例 饿汉单例的弊端也是采用一个静态成员变量来引用单例，
    //由于加载该类时会进行静态变量的初始化，这将导致单例早于之所需的时机被初始化。
    //采用静态内部类避免这个问题。
    // 因为 JVM 在加载外部类的过程中, 是不会加载静态内部类的, 只有内部类的属性/方法被调用时才会被加载，
    //并初始化其静态属性
    private AudioRecorder2() {

    }

    /**
     * Every caller gets the same instance, so the file name and status set through one call are
     * what the next call sees.
     */
    public static AudioRecorder2 getInstance() {
        return AudioRecorderHolder.instance;
    }

    /* 创建录音对象
     *
     * @param fileName  文件名
     * @param audioSource 音频源
     * @param sampleRate 采样率
     * @param channelConfig 通道数
     * @param audioFormat  音频格式
     */
    public void createAudio(String fileName, int audioSource, int sampleRate, int channelConfig, int audioFormat) {
        // 获得缓冲区字节大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate,
                channelConfig, audioFormat);
        // Like createDefaultAudio, this moves status to STATUS_READY so startRecord can run.
        audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
        this.fileName = fileName;
        status = Status.STATUS_READY;
    }

    /* 创建录音对象
     *
     * @param fileName  文件名
     */
    public void createDefaultAudio(String fileName) {
        bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING);
        audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING, bufferSizeInBytes);
        this.fileName = fileName;
        // READY is set whether or not the AudioRecord initialized; startRecord checks getState
        // separately.
        status = Status.STATUS_READY;
    }

    /**
     * 录音最长时限
     */
    public void setRecordTimeMax(int maxTime) {

        this.maxTime = maxTime;
    }

    /**
     * 开始录音
     *
     * @param listener 音频流的监听
     */
    public void startRecord(final RecordStreamListener listener) {
        // Status only leaves NO_READY through createDefaultAudio or createAudio; both release and canel put it
        // back.
        if (status == Status.STATUS_NO_READY) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        // A repeated start while recording is ignored, so only one writer thread runs per segment.
        if (status == Status.STATUS_START) {
            return;
        }
        android.util.Log.d("AudioRecorder", "===startRecord===" + audioRecord.getState());
        // If the AudioRecord did not initialize, nothing starts and no error is raised; status
        // stays READY or PAUSE.
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            // From PAUSE this resumes capture, and the new writer thread opens the next numbered
            // segment file.
            audioRecord.startRecording();
            this.listener = listener;
            status = Status.STATUS_START;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Status becomes START before this thread starts, so a second call made
                    // before it runs returns early.
                    writeDataTOFile(listener);
                }
            }).start();
        }
    }

    /**
     * 暂停录音
     */
    public void pauseRecord() {
        android.util.Log.d("AudioRecorder", "===pauseRecord===");
        // Only a running recording pauses; leaving START ends the writer loop, which then closes
        // the current segment.
        if (status == Status.STATUS_START) {
            audioRecord.stop();
            status = Status.STATUS_PAUSE;
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        android.util.Log.d("AudioRecorder", "===stopRecord===");
        // Acts from START or PAUSE; from READY nothing was recorded, and from NO_READY there is no
        // AudioRecord. STOP lasts only until release sets NO_READY, but it already makes the
        // writer loop exit.
        if (status != Status.STATUS_NO_READY && status != Status.STATUS_READY) {
            audioRecord.stop();
            status = Status.STATUS_STOP;
            release();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        android.util.Log.d("AudioRecorder", "===release===");
        //假如有暂停录音
        try {
            // writeDataTOFile adds a name here for each started segment. For example, base "rec"
            // paused once gives ["rec","rec1"], and these are merged into the WAV path for "rec".
            if (filesName.size() > 0) {
                List<String> filePaths = new ArrayList<>();
                for (String fileName : filesName) {
                    filePaths.add(FileUtils.getPcmFileAbsolutePath(fileName));
                }
                //清除
                filesName.clear();
                // The merge thread works from filePaths, so clearing the name list first does not
                // affect it.
                mergePCMFilesToWAVFile(filePaths);
            }
            //这里由于只要一录音就会产生文件，所以不需要判断
            makePCMFileToWAVFile(fileName);
        } catch (IllegalStateException e) {
            // Rethrown carrying only the message, so the original stack trace is not kept.
            throw new IllegalStateException(e.getMessage());
        }

        // Nulling the recorder and setting NO_READY means the next startRecord needs a fresh
        // create call.
        if (audioRecord != null) {
            audioRecord.release();//释放资源
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;

    }

    /**
     * 取消录音
     */
    public void canel() {
        // Drops the segment names and base name without any conversion; PCM files already written
        // are not touched.
        filesName.clear();
        fileName = null;

        if (audioRecord != null) {
            audioRecord.release();//释放资源
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }

    /**
     * 将音频信息写入文件
     */
    private void writeDataTOFile(RecordStreamListener listener) {

        // new一个byte数组用来存一些字节数据，大小为缓冲区大小
        byte[] audiodata = new byte[bufferSizeInBytes];
        FileOutputStream fos = null;
        int readsize = 0;
        // Each segment starts from the base name, and the suffix is the count of earlier segments,
        // e.g. "rec", then "rec1", then "rec2".
        String currentFileName = fileName;
        try {
            if (filesName.size() > 0) {
                //假如是暂停录音 将文件名后面加个数字site,表示分段暂停录音
                currentFileName += filesName.size();
            }
            filesName.add(currentFileName);
            File file = new File(FileUtils.getPcmFileAbsolutePath(currentFileName));
            // A leftover file with the same name is removed, so the segment holds only this
            // recording.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);// 建立一个可存取字节的文件
        } catch (IllegalStateException e) {
            android.util.Log.e("AudioRecorder", e.getMessage());
            throw new IllegalStateException(e.getMessage());
        } catch (FileNotFoundException e) {
            // If the file can't be opened, fos stays null: the loop below still reads audio, but
            // it writes nothing and never calls the listener.
            android.util.Log.e("AudioRecorder", e.getMessage());
        }



        // Set in startRecord, so a pause or stop from the caller ends this loop.
        while (status == Status.STATUS_START) {
            readsize = audioRecord.read(audiodata, 0, bufferSizeInBytes);

            // Reads returning ERROR_INVALID_OPERATION are skipped; for any other result the whole
            // buffer is written and passed to the listener at full length.
            if (AudioRecord.ERROR_INVALID_OPERATION != readsize && fos != null) {
                try {
                    fos.write(audiodata);
                    if(listener != null){
                        listener.recordOfByte(audiodata, 0, audiodata.length);
                    }
                } catch (IOException e) {
                    android.util.Log.e("AudioRecorder", e.getMessage());
                }
            }
        }
        try {
            // This runs once the loop exits on pause or stop, ending the segment file.
            if (fos != null) {
                fos.close();// 关闭写入流
            }
        } catch (IOException e) {
            android.util.Log.e("AudioRecorder", e.getMessage());
        }
    }


    /*
     * 这里将合并所有的文件 将所有的pcm文件合并成一个wav文件
     */
    private void mergePCMFilesToWAVFile(final List<String> filePaths) {
        // Captured before the thread starts, because release goes on to use fileName while the
        // merge runs.
        final String mergeFileName = fileName;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Merged output is named after the name captured when the merge was started.
                if (!PcmToWav.mergePCMFilesToMP3Files(filePaths, FileUtils.getWavFileAbsolutePath(mergeFileName))) {
                    android.util.Log.e("AudioRecorder", "mergePCMFilesToWAVFile fail");
                }
                // A reference comparison: fileName is cleared only if no later create call has
                // replaced it since the merge began.
                if (fileName == mergeFileName) {
                    fileName = null;
                }
            }
        }).start();
    }


    private void makePCMFileToWAVFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PcmToWav.makePCMFileToWAVFile(FileUtils.getPcmFileAbsolutePath(fileName), FileUtils.getMp3FileAbsolutePath(fileName), true)) {
                    android.util.Log.e("AudioRecorder", "makePCMFileToWAVFile fail");
                }
                fileName = null;
            }
        }).start();
    }



    /**
     * Converts the single base-name PCM file to the MP3 path on its own thread, passing false as
     * the third argument; a failure is only logged.
     */
    private void makePCMFileToWAVFile(final String uploadFileNameIndex) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PcmToWav.makePCMFileToMP3File(FileUtils.getPcmFileAbsolutePath(uploadFileNameIndex), FileUtils.getMp3FileAbsolutePath(uploadFileNameIndex), false)) {
                    android.util.Log.e("AudioRecorder", "makePCMFileToWAVFile fail");
                }
            }
        }).start();
    }

    public Status getStatus() {
        return status;
    }

    /**
     * 获取录音段文件的数量
     */
    public int getPcmFilesCount() {
        // Counts segments since the last release or canel; it is already zero after release even
        // while the merge thread is still running.
        return filesName.size();
    }
}
