/*
 * Singleton that drives one AudioRecord and a background thread that splits microphone audio into
 * numbered segment files. createDefaultAudio must run first to build the recorder and reset the
 * index. startRecord then spawns the thread, and pauseRecord or stopRecord end it by clearing the
 * shared recording flag. Numbering continues across pause and start, so a later start writes the
 * next index rather than overwriting.
 */
package dorratia.alarm.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone during an alarm in segments of at most SEGMENT_SECONDS. Each finished
 * segment is written as getUploadFileName() + index (PCM, then converted by PcmToWav to the
 * "mp3" path of FileUtils) and reported with listener.update(index, seconds).
 */
public class AudioRecorder {

    /**
     * 16 kHz mono 16-bit PCM is 32,000 bytes per second, so a full 60-second segment holds
     * 1,920,000 bytes.
     */
    private static final int AUDIO_SAMPLE_RATE = 16000;
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int SEGMENT_SECONDS = 60;

    private static AudioRecorder instance;

    private AudioRecord audioRecord;
    private int bufferSizeInBytes;
    private String uploadFileName;
    private int segmentIndex;
    /**
     * Volatile because callers clear it on their thread while the record thread polls it between
     * reads.
     */
    private volatile boolean recording;
    private Thread recordThread;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void createDefaultAudio(String fileName) {
        bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING, bufferSizeInBytes);
        uploadFileName = fileName;
        segmentIndex = 0;
    }

    /**
     * The base name of the segment files.
     */
    public String getUploadFileName() {
        return uploadFileName;
    }

    public synchronized void startRecord(final RecordStreamListener listener) {
        // Does nothing if there is no recorder (never created, or released), if recording is
        // already running, or if initialization failed.
        if (audioRecord == null || recording || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            return;
        }
        audioRecord.startRecording();
        recording = true;
        recordThread = new Thread(() -> writeSegments(listener));
        recordThread.start();
    }

    private void writeSegments(RecordStreamListener listener) {
        byte[] buffer = new byte[Math.max(bufferSizeInBytes, 2)];
        long bytesPerSecond = AUDIO_SAMPLE_RATE * 2L;
        while (recording) {
            int index = segmentIndex++;
            String name = uploadFileName + index;
            long written = 0;
            try (FileOutputStream out = new FileOutputStream(FileUtils.getPcmFileAbsolutePath(name))) {
                // A read of 0 just loops again. A negative read ends this segment, and the outer
                // loop opens the next one while recording stays true.
                while (recording && written < SEGMENT_SECONDS * bytesPerSecond) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        written += read;
                        if (listener != null) {
                            // The buffer is reused by the next read, so a listener that keeps the
                            // bytes must copy them.
                            listener.recordOfByte(buffer, 0, read);
                        }
                    } else if (read < 0) {
                        break;
                    }
                }
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                // A write or recorder failure ends recording entirely; the partial segment is
                // still converted below if it holds data.
                recording = false;
            }
            // An empty segment is neither converted nor reported, and its empty PCM file stays in
            // place.
            if (written > 0) {
                PcmToWav.makePCMFileToMP3File(FileUtils.getPcmFileAbsolutePath(name), FileUtils.getMp3FileAbsolutePath(name), true);
                if (listener != null) {
                    // Seconds are rounded down with a floor of 1: 20,000 bytes reports 1 and
                    // 1,920,000 bytes reports 60.
                    listener.update(index, (int) Math.max(1, written / bytesPerSecond));
                }
            }
        }
    }

    /**
     * Stops recording; the current segment is finished and reported.
     */
    public synchronized void pauseRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        if (audioRecord != null) {
            audioRecord.stop();
        }
    }

    public void stopRecord() {
        pauseRecord();
    }

    /**
     * After release, createDefaultAudio must run again before startRecord will do anything.
     */
    public synchronized void release() {
        recording = false;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
