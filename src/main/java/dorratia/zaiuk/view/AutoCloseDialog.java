package dorratia.zaiuk.view;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shows a dialog and dismisses it after a delay on a background single-thread scheduler; the
 * executor is shut down after scheduling, so its thread ends once the pending dismissal has run.
 */
public class AutoCloseDialog {

    private Dialog dialog;
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public AutoCloseDialog(Dialog dialog, DialogInterface.OnDismissListener dialogInterface) {
        this.dialog = dialog;
        this.dialog.setOnDismissListener(dialogInterface);
    }

    public void show(long delay) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        };
        // Scheduled before show, so a zero or tiny delay may call dismiss before the dialog
        // appears.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
        dialog.show();
    }
}
