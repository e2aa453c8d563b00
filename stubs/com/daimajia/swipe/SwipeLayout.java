// Stand-in for AndroidSwipeLayout 1.2 (com.daimajia.swipe, not served): SwipeLayout, a row whose
// last child (the surface) slides left to uncover its first child (the bottom menu) on the right;
// a release past half way, or a fast fling, opens it, anything else closes it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * mSurfaceLeft, the surface's offset from the left padding, is kept between minus the bottom
 * view's measured width and zero. ViewDragHelper drags and settles the surface, and each position
 * change re-places the bottom view (beside the surface in PullOut, pinned to the right edge in
 * LayDown) and feeds dispatchSwipeEvent. dispatchSwipeEvent gives listeners onStartOpen or
 * onStartClose once per gesture, onUpdate on each step, and onOpen or onClose at either end.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown,
        PullOut
    }

    public enum Status {
        Middle,
        Open,
        Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mSwipeEnabled = true;
    private boolean mClickToClose;
    private int mSurfaceLeft;
    private int mEventCounter;
    private float downX, downY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return mSwipeEnabled && child == getSurfaceView() && getBottomView() != null;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getDragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Only a leftward drag is allowed, so the bottom view can be uncovered from the
                // right edge alone; the library's SwipeLayout can be set to drag from any of its
                // four edges and can hold a bottom view for each.
                return Math.max(-getDragDistance(), Math.min(0, left));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return getPaddingTop();
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                mSurfaceLeft = left - getPaddingLeft();
                placeBottom();
                dispatchSwipeEvent(dx);
                invalidate();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                for (SwipeListener l : mSwipeListeners) {
                    l.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                float minVelocity = mDragHelper.getMinVelocity() * 4;
                boolean open = xvel < -minVelocity || (xvel <= minVelocity && mSurfaceLeft < -getDragDistance() / 2);
                mDragHelper.settleCapturedViewAt(getPaddingLeft() + (open ? -getDragDistance() : 0), getPaddingTop());
                invalidate();
            }
        });
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        mSurfaceLeft = Math.max(-getDragDistance(), Math.min(0, mSurfaceLeft));
        int l = getPaddingLeft() + mSurfaceLeft;
        surface.layout(l, getPaddingTop(), l + surface.getMeasuredWidth(), getPaddingTop() + surface.getMeasuredHeight());
        placeBottom();
    }

    private void placeBottom() {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (bottom == null) {
            return;
        }
        int l = mShowMode == ShowMode.PullOut ? surface.getRight() : getWidth() - getPaddingRight() - bottom.getMeasuredWidth();
        bottom.layout(l, getPaddingTop(), l + bottom.getMeasuredWidth(), getPaddingTop() + surface.getMeasuredHeight());
    }

    private void dispatchSwipeEvent(int dx) {
        Status status = getOpenStatus();
        mEventCounter++;
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            if (mEventCounter == 1) {
                if (dx < 0) {
                    l.onStartOpen(this);
                } else {
                    l.onStartClose(this);
                }
            }
            l.onUpdate(this, mSurfaceLeft, 0);
            if (status == Status.Close) {
                l.onClose(this);
            } else if (status == Status.Open) {
                l.onOpen(this);
            }
        }
        if (status != Status.Middle) {
            mEventCounter = 0;
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled) {
            return false;
        }
        if (mClickToClose && getOpenStatus() == Status.Open && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && isTouchOnSurface(ev)) {
            downX = ev.getX();
            downY = ev.getY();
            return true;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        mDragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mClickToClose && getOpenStatus() == Status.Open
                && Math.abs(event.getX() - downX) < mDragHelper.getTouchSlop()
                && Math.abs(event.getY() - downY) < mDragHelper.getTouchSlop() && isTouchOnSurface(event)) {
            close();
        }
        return true;
    }

    private boolean isTouchOnSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        return surface != null && ev.getX() >= surface.getLeft() && ev.getX() < surface.getRight()
                && ev.getY() >= surface.getTop() && ev.getY() < surface.getBottom();
    }

    public Status getOpenStatus() {
        if (mSurfaceLeft == 0 || getDragDistance() == 0) {
            return Status.Close;
        }
        return mSurfaceLeft == -getDragDistance() ? Status.Open : Status.Middle;
    }

    public void close() {
        slideTo(0);
    }

    private void slideTo(int surfaceLeft) {
        View surface = getSurfaceView();
        if (surface == null || surfaceLeft == mSurfaceLeft) {
            return;
        }
        if (isLaidOut() && mDragHelper.smoothSlideViewTo(surface, getPaddingLeft() + surfaceLeft, getPaddingTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            int dx = surfaceLeft - mSurfaceLeft;
            mSurfaceLeft = surfaceLeft;
            requestLayout();
            dispatchSwipeEvent(dx);
        }
    }

    public void addSwipeListener(SwipeListener l) {
        mSwipeListeners.add(l);
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public void setClickToClose(boolean mClickToClose) {
        this.mClickToClose = mClickToClose;
    }
}
