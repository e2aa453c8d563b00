/*
 * Builds a WAV file by writing a 44-byte header for 16 kHz mono 16-bit PCM and then copying one or
 * more raw PCM files after it. Both public entry points check that their inputs exist before
 * writing. They delete inputs only after a successful write (the single-file variant only when
 * asked), so a failure leaves the PCM data in place.
 */
package dorratia.alarm.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Turns the recorder's raw PCM (16 kHz, mono, 16 bit) into playable files. No MP3 encoder is
 * available in this build, so the "MP3" variants write the same RIFF/WAVE file to the path the
 * caller names.
 */
public class PcmToWav {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;

    public static boolean makePCMFileToWAVFile(String pcmPath, String destinationPath, boolean deletePcmFile) {
        File pcm = new File(pcmPath);
        // A missing input returns false before the destination is created.
        if (!pcm.exists()) {
            return false;
        }
        boolean ok = writeWav(new File[]{pcm}, destinationPath);
        if (ok && deletePcmFile) {
            pcm.delete();
        }
        return ok;
    }

    public static boolean makePCMFileToMP3File(String pcmPath, String destinationPath, boolean deletePcmFile) {
        return makePCMFileToWAVFile(pcmPath, destinationPath, deletePcmFile);
    }

    /**
     * Joins the PCM files in order into one file; the PCM files are deleted afterwards.
     */
    public static boolean mergePCMFilesToMP3Files(List<String> filePaths, String destinationPath) {
        // All paths are checked before anything is written. An empty list passes and yields a
        // header-only file with zero data bytes.
        File[] files = new File[filePaths.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(filePaths.get(i));
            if (!files[i].exists()) {
                return false;
            }
        }
        boolean ok = writeWav(files, destinationPath);
        if (ok) {
            for (File file : files) {
                file.delete();
            }
        }
        return ok;
    }

    private static boolean writeWav(File[] pcmFiles, String destinationPath) {
        // The total is summed up front because the header, written first, must state it.
        long dataLength = 0;
        for (File file : pcmFiles) {
            dataLength += file.length();
        }
        File dest = new File(destinationPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(dest))) {
            int byteRate = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
            // DataOutputStream writes big-endian, so each numeric field below is byte-reversed
            // into the little-endian order WAV uses.
            out.writeBytes("RIFF");
            // RIFF size is the file size minus 8: 36 header bytes after this field plus the data.
            // For example, 1,920,000 data bytes give 1,920,036.
            out.writeInt(Integer.reverseBytes((int) (36 + dataLength)));
            out.writeBytes("WAVE");
            out.writeBytes("fmt ");
            // A 16-byte fmt chunk with format code 1, which is uncompressed PCM.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) CHANNELS));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            // Byte rate is 16000 × 1 × 16 / 8 = 32,000; the block align that follows is 2 bytes
            // per frame.
            out.writeInt(Integer.reverseBytes(byteRate));
            out.writeShort(Short.reverseBytes((short) (CHANNELS * BITS_PER_SAMPLE / 8)));
            out.writeShort(Short.reverseBytes((short) BITS_PER_SAMPLE));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes((int) dataLength));
            byte[] buffer = new byte[8192];
            // Inputs are appended in array order, so merged segments play in list order.
            for (File file : pcmFiles) {
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O failure returns false, and the callers then keep their PCM inputs.
            return false;
        }
    }
}
