/*
 * Sets up a process-wide handler for uncaught exceptions. On a crash it logs the exception, then
 * writes the app version and stack trace to a timestamped file under the app's files folder, then
 * passes the exception to whichever default handler was installed before it. Nothing is caught
 * until init runs, because init both stores the context and installs the handler.
 */
package dorratia.zaiuk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常捕获：把崩溃信息写入 files/crash 目录，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls share one instance.
     */
    private static CrashHandler instance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept, so the handler holds no activity alive.
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Installed once per process; a second init must not make this handler its own default.
        if (current != this) {
            // The earlier default is kept so it still receives the crash once the file is written.
            // It may be null, in which case uncaughtException stops after saving.
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        File dir = new File(mContext.getFilesDir(), "crash");
        // If the folder is missing and cannot be created, nothing is written, but the previous
        // handler is still called.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // File names are unique only to the second; a second crash within the same second replaces
        // the file.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            writer.println("version: " + ZaiUKApplication.getVersionName(mContext));
            ex.printStackTrace(writer);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "save crash info failed", e);
        }
    }
}
