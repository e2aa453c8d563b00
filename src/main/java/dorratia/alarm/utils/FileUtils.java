/*
 * Builds absolute paths for app files, sorted into per-type folders (pcm, mp3, mp4, pic, doc)
 * under one root folder, and lists or writes files there. Each path method checks that external
 * storage is mounted and adds its extension if missing. It then resolves the folder through
 * getFileBasePath by Android version, creates the folder on demand and returns the folder plus the
 * name. bitmap2File uses getPicAbsolutePath to save a bitmap as PNG, and the listing methods read
 * back the pcm and mp3 folders.
 */
package dorratia.alarm.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import dorratia.zaiuk.ZaiUKApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Root folder name. It is declared above the base path constants, so it already holds its
     * value when they are built at class load.
     */
    private static String rootPath = "dorratia.Africa";

    /**
     * The *_BASEPATH constants were built from the earlier value, so changing rootPath here does
     * not rebuild them.
     */
    private static void setRootPath(String rootPath) {
        FileUtils.rootPath = rootPath;
    }

    /**
     * These paths are relative, e.g. "/dorratia.Africa/pcm/". Pass them through getFileBasePath to
     * get an absolute directory.
     */
    public static final String AUDIO_PCM_BASEPATH = "/" + rootPath + "/pcm/";
    public static final String AUDIO_MP3_BASEPATH = "/" + rootPath + "/mp3/";
    public static final String AUDIO_MP4_BASEPATH = "/" + rootPath + "/mp4/";
    public static final String AUDIO_PIC_BASEPATH = "/" + rootPath + "/pic/";
    public static final String AUDIO_DOC_BASEPATH = "/" + rootPath + "/doc/";
    /**
     * 创建一个可用的pcm文件名
     */
    public static String getPcmFileAbsolutePath(String fileName) {
        // Here an empty name also yields "", while the other path builders return "" only for
        // null. Example: "rec" becomes <base>/dorratia.Africa/pcm/rec.pcm.
        if (TextUtils.isEmpty(fileName)) return "";
        // Throws IllegalStateException when external storage is not mounted. This happens even on
        // Android Q and later, where the folder is app-specific.
        if (!isSdcardExit()) {
            throw new IllegalStateException("sd card no found");
        }
        String mAudioRawPath = "";
        if (isSdcardExit()) {
            if (!fileName.endsWith(".pcm")) {
                fileName = fileName + ".pcm";
            }

            String fileBasePath = getFileBasePath(AUDIO_PCM_BASEPATH);
            Log.e("AudioRecorder", "" + fileBasePath);
            File file = new File(fileBasePath);
            if (!file.exists()) {
                Log.e("AudioRecorder", "" + file.exists());
                // Creates the folder and any missing parents before the path is handed out, so
                // callers can open the file directly.
                file.mkdirs();
            }
            Log.e("AudioRecorder", "" + file.exists());
            mAudioRawPath = fileBasePath + fileName;
        }
        return mAudioRawPath;
    }

    /**
     * Below Android Q the folder sits on shared external storage. From Q on it sits in the app's
     * own Documents folder, e.g. ".../Documents/dorratia.Africa/pic/", so it is removed with the
     * app.
     */
    public static String getFileBasePath(String basePath) {
        // basePath is appended as it is, so it must start with a slash, as the constants do.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + basePath;
        } else {
            return ZaiUKApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + basePath;
        }
    }

    /**
     * 创建一个可用的wav文件名
     */
    public static String getWavFileAbsolutePath(String fileName) {
        // Only null yields "", so an empty name becomes just ".wav". Wav files go in the mp3
        // folder, which they share with getMp3FileAbsolutePath and getWavFiles.
        if (fileName == null) return "";
        if (!isSdcardExit()) {
            throw new IllegalStateException("sd card no found");
        }
        String mAudioWavPath = "";
        if (isSdcardExit()) {
            if (!fileName.endsWith(".wav")) {
                fileName = fileName + ".wav";
            }
            String fileBasePath = getFileBasePath(AUDIO_MP3_BASEPATH);
            File file = new File(fileBasePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            mAudioWavPath = fileBasePath + fileName;
        }
        return mAudioWavPath;
    }

    /**
     * Adds .png unless it is already there and places the file under pic. bitmap2File takes its
     * target path from this method.
     */
    public static String getPicAbsolutePath(String fileName) {
        if (fileName == null) return "";
        if (!isSdcardExit()) {
            throw new IllegalStateException("sd card no found");
        }
        String mAudioWavPath = "";
        if (isSdcardExit()) {
            if (!fileName.endsWith(".png")) {
                fileName = fileName + ".png";
            }
            String fileBasePath = getFileBasePath(AUDIO_PIC_BASEPATH);
            File file = new File(fileBasePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            mAudioWavPath = fileBasePath + fileName;
        }
        return mAudioWavPath;
    }

    public static String getMp3FileAbsolutePath(String fileName) {
        if (fileName == null) return "";
        if (!isSdcardExit()) {
            throw new IllegalStateException("sd card no found");
        }
        String mp3FileAbsolutePath = "";
        if (isSdcardExit()) {
            if (!fileName.endsWith(".mp3")) {
                fileName = fileName + ".mp3";
            }
            String fileBasePath = getFileBasePath(AUDIO_MP3_BASEPATH);
            File file = new File(fileBasePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            mp3FileAbsolutePath = fileBasePath + fileName;
        }
        return mp3FileAbsolutePath;
    }

    /**
     * Keeps the name exactly as given and adds no extension.
     */
    public static String getdocFileAbsolutePath(String fileName) {
        if (fileName == null) return "";
        if (!isSdcardExit()) {
            throw new IllegalStateException("sd card no found");
        }
        String docFileAbsolutePath = "";
        if (isSdcardExit()) {
            String fileBasePath = getFileBasePath(AUDIO_DOC_BASEPATH);
            File file = new File(fileBasePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            docFileAbsolutePath = fileBasePath + fileName;
        }
        return docFileAbsolutePath;
    }

    public static String getMp4FileAbsolutePath(String fileName) {
        if (fileName == null) return "";
        if (!isSdcardExit()) {
            throw new IllegalStateException("sd card no found");
        }
        String mp4FileAbsolutePath = "";
        if (isSdcardExit()) {
            // Video files go under the mp4 folder with .mp4 appended when missing.
            if (!fileName.endsWith(".mp4")) {
                fileName = fileName + ".mp4";
            }
            String fileBasePath = getFileBasePath(AUDIO_MP4_BASEPATH);
            File file = new File(fileBasePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            mp4FileAbsolutePath = fileBasePath + fileName;
        }
        return mp4FileAbsolutePath;
    }

    /**
     * 检测是否存在SDCard
     */
    public static boolean isSdcardExit() {
        // True only for MEDIA_MOUNTED, so a read-only mount counts as absent.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists every entry of the pcm folder, subfolders included, in the order listFiles gives.
     * Returns an empty list when the folder does not exist yet.
     */
    public static List<File> getPcmFiles() {
        List<File> fileList = new ArrayList<>();
        String fileBasePath = getFileBasePath(AUDIO_PCM_BASEPATH);
        File file = new File(fileBasePath);
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File bean :
                    files) {
                fileList.add(bean);
            }
        }
        return fileList;
    }

    /**
     * Reads the mp3 folder, so it returns both the .wav and the .mp3 files saved there.
     */
    public static List<File> getWavFiles() {
        List<File> fileList = new ArrayList<>();
        String fileBasePath = getFileBasePath(AUDIO_MP3_BASEPATH);
        File file = new File(fileBasePath);
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File bean :
                    files) {
                fileList.add(bean);
            }
        }
        return fileList;
    }

    /**
     * The thumbnail size is set by kind alone, for example MINI_KIND or MICRO_KIND, and width and
     * height are not passed on. ThumbnailUtils can return null when no frame can be read.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        return bitmap;
    }

    /**
     * Any existing file with the same name is deleted first. PNG is lossless, so the quality value
     * 100 does not change the output. Returns the absolute path on success, or null if opening or
     * writing the stream throws IOException.
     */
    public static String bitmap2File(Bitmap bitmap, String picName) {
        File file = new File(getPicAbsolutePath(picName));
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
