/*
 * Frame that lets its first child be dragged vertically past the child's scroll limits by setting
 * its translationY. onInterceptTouchEvent watches each gesture and claims it once a vertical drag
 * starts at an end the child cannot scroll past. onTouchEvent then sets the damped offset and
 * reports each move, and on release reports the offset and velocity to the registered callbacks.
 * With callbacks registered, putting the child back is left to them through recover; with none,
 * the layout springs back by itself.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame whose content can be pulled past its ends: once the child cannot scroll further in the
 * drag direction, the drag moves the child itself, damped by setDampingDown / setDampingUp.
 * Registered callbacks see the moves and the release; recover puts the child back.
 */
public class NestedTouchScrollingLayout extends FrameLayout {

    private final List<INestChildScrollChange> callbacks = new ArrayList<>();
    private final int touchSlop;
    /**
     * Factors applied to the finger's travel; 1 makes the content follow the finger, 0.5 moves it
     * half as far.
     */
    private float dampingDown = 1f;
    private float dampingUp = 1f;
    private float downX;
    private float downY;
    /**
     * Returned from onInterceptTouchEvent; once true, the rest of the gesture goes to
     * onTouchEvent.
     */
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public NestedTouchScrollingLayout(Context context) {
        this(context, null);
    }

    public NestedTouchScrollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDampingDown(float dampingDown) {
        this.dampingDown = dampingDown;
    }

    public void setDampingUp(float dampingUp) {
        this.dampingUp = dampingUp;
    }

    public void registerNestScrollChildCallback(INestChildScrollChange callback) {
        // null and an already registered callback are ignored, so each listener is notified once
        // per event.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Moves the content back to its place over duration ms (0: at once), then runs endRunnable.
     */
    public void recover(int duration, Runnable endRunnable) {
        View child = getChildAt(0);
        if (child == null || duration <= 0) {
            if (child != null) {
                child.setTranslationY(0);
            }
            if (endRunnable != null) {
                endRunnable.run();
            }
            return;
        }
        // The animation starts from the current offset and runs endRunnable at its end; with no
        // child or a non-positive duration, endRunnable runs at once on the calling thread.
        child.animate().translationY(0).setDuration(duration).withEndAction(endRunnable).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Sideways moves past the slop that outweigh vertical travel are reported on every
                // move, with deltas from the down point, but are not intercepted, so the child
                // keeps the gesture.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    for (INestChildScrollChange callback : callbacks) {
                        callback.onNestChildHorizationScroll(ev, dx, dy);
                    }
                } else if (Math.abs(dy) > touchSlop
                        && ((dy > 0 && !child.canScrollVertically(-1)) || (dy < 0 && !child.canScrollVertically(1)))) {
                    // Vertical travel is claimed only at an end: pulling down (dy > 0) needs the
                    // child unable to scroll further up, pushing up needs it unable to scroll
                    // further down.
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                float total = ev.getY() - downY;
                // The offset is measured from the down point and includes the slop travelled
                // before the intercept; e.g. 200 px down with dampingDown 0.5 moves the child 100
                // px.
                float deltaY = total * (total > 0 ? dampingDown : dampingUp);
                child.setTranslationY(deltaY);
                for (INestChildScrollChange callback : callbacks) {
                    callback.onNestChildScrollChange(deltaY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackVelocity(ev, false);
                // 1000 gives px per second; the tracker is then recycled and nulled, so the next
                // gesture obtains a fresh one.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                float released = child.getTranslationY();
                for (INestChildScrollChange callback : callbacks) {
                    // Each callback gets the horizontal travel first, then the offset at release
                    // and the vertical velocity.
                    callback.onFingerUp(ev.getX() - downX);
                    callback.onNestChildScrollRelease(released, velocityY);
                }
                // With no callbacks nothing else resets the offset, so the child is animated back
                // over 300 ms.
                if (callbacks.isEmpty()) {
                    recover(300, null);
                }
                return true;
            default:
                return true;
        }
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        // Obtained lazily; a down event clears samples left from an earlier gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    public interface INestChildScrollChange {
        /** The content was released at deltaY from its place, moving at velocityY px/s. */
        void onNestChildScrollRelease(float deltaY, int velocityY);

        /** The content is now deltaY from its place. */
        void onNestChildScrollChange(float deltaY);

        /** The finger was lifted, totalDeltaX from where it went down. */
        void onFingerUp(float totalDeltaX);

        /** The finger is moving mostly sideways over the content. */
        void onNestChildHorizationScroll(MotionEvent ev, float deltaX, float deltaY);
    }
}
