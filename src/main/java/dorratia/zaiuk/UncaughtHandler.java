/*
 * Handles uncaught exceptions by storing the stack trace text in errMsg and then showing a
 * non-cancelable alert with that trace on a new thread that has its own Looper. Pressing the
 * dialog's button ends the process with System.exit(0). Because the handler returns without
 * waiting, the thread that crashed goes on to terminate while the dialog thread keeps looping.
 */
package dorratia.zaiuk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    final ZaiUKApplication application;
    String errMsg;

    UncaughtHandler(ZaiUKApplication application) {
        this.application = application;
        // Starts as an empty string, so errMsg is never null before the first crash.
        errMsg = "";
    }

    @Override
    public void uncaughtException(Thread t, final Throwable throwable) {
        StringWriter errors = new StringWriter();
        throwable.printStackTrace(new PrintWriter(errors));
        // The trace is kept in the field before the dialog is built. It stays readable even if
        // showing the dialog fails.
        errMsg = errors.toString();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Building a Dialog needs a Looper on the current thread, and this new thread has
                // none until prepare is called.
                Looper.prepare();
                AlertDialog alertDialog =
                        new AlertDialog.Builder(application.getApplicationContext())
                                .setTitle(R.string.app_name)
                                .setMessage(Log.getStackTraceString(throwable))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        System.exit(0);// 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
                                    }
                                })
                                .setCancelable(false)
                                .create();
                alertDialog.show();
                // loop() blocks and keeps this thread alive to dispatch the dialog's events until
                // the process exits.
                Looper.loop();
            }
        }).start();
    }
}
