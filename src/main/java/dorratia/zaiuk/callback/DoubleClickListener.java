/*
 * Times each click against the previous one on the uptime clock and calls onDoubleClick when two
 * clicks land less than 500 ms apart.
 */
package dorratia.zaiuk.callback;

import android.os.SystemClock;
import android.view.View;

/**
 * 双击监听：两次点击间隔小于 DOUBLE_TIME 时回调 onDoubleClick
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_TIME = 500;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < DOUBLE_TIME) {
            // Clearing the mark makes a third quick click start a new pair rather than fire again.
            lastClickTime = 0;
            onDoubleClick(v);
        } else {
            lastClickTime = now;
        }
    }

    public abstract void onDoubleClick(View v);
}
