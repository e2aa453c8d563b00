// Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner, not served): ConvenientBanner,
// a banner container that can be told to start and stop turning its pages; the app only toggles
// turning (no pages are set through it), so it keeps that state and flips any child pages in turn.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConvenientBanner<T> extends FrameLayout {

    private static final long DEFAULT_TURNING_TIME = 5000;
    private long autoTurningTime = DEFAULT_TURNING_TIME;
    private boolean turning;
    private int current;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = getChildCount();
            if (count > 1) {
                current = (current + 1) % count;
                for (int i = 0; i < count; i++) {
                    getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
                }
            }
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConvenientBanner<T> startTurning() {
        return startTurning(autoTurningTime);
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        if (turning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    public boolean isTurning() {
        return turning;
    }
}
