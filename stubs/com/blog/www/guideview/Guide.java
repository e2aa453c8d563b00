// Stand-in for GuideView (not served): Guide, a translucent mask over the activity's window with a
// highlight hole around the target view and the builder's components placed beside it.
package com.blog.www.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class Guide {

    private final GuideBuilder mConfig;
    private boolean mShouldCheckLocInWindow = true;
    private MaskView mMaskView;

    Guide(GuideBuilder config) {
        this.mConfig = config;
    }

    public void setShouldCheckLocInWindow(boolean set) {
        mShouldCheckLocInWindow = set;
    }

    /**
     * The mask appears and goes at once; the library can also run enter and exit animations set on
     * its builder.
     */
    public void show(Activity activity) {
        if (mMaskView != null) {
            return;
        }
        View target = mConfig.mTargetView != null ? mConfig.mTargetView : activity.findViewById(mConfig.mTargetViewId);
        Rect rect = new Rect();
        if (target != null) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            rect.set(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        }
        if (mShouldCheckLocInWindow && rect.isEmpty()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mMaskView = new MaskView(activity, rect);
        float density = activity.getResources().getDisplayMetrics().density;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : mConfig.mComponents) {
            mMaskView.addComponent(c.getView(inflater), c, decor, density);
        }
        decor.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mConfig.mOnVisibilityChangedListener != null) {
            mConfig.mOnVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (mMaskView == null) {
            return;
        }
        ViewParent parent = mMaskView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mMaskView);
        }
        mMaskView = null;
        if (mConfig.mOnVisibilityChangedListener != null) {
            mConfig.mOnVisibilityChangedListener.onDismiss();
        }
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();

        MaskView(Context context, Rect target) {
            super(context);
            setWillNotDraw(false);
            hole.set(target);
            hole.inset(-mConfig.mPadding, -mConfig.mPadding);
            hole.bottom += mConfig.mPaddingBottom;
            // The mask is always black at mAlpha here; the library fills it with a color chosen on
            // the builder (setFullingColorId).
            paint.setColor(mConfig.mAlpha << 24);
        }

        void addComponent(View view, Component c, View decor, float density) {
            int maxW = Math.max(decor.getWidth(), getResources().getDisplayMetrics().widthPixels);
            int maxH = Math.max(decor.getHeight(), getResources().getDisplayMetrics().heightPixels);
            view.measure(MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.AT_MOST));
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            float x;
            float y;
            switch (c.getAnchor()) {
                case Component.ANCHOR_LEFT:
                case Component.ANCHOR_RIGHT:
                    x = c.getAnchor() == Component.ANCHOR_LEFT ? hole.left - w : hole.right;
                    y = fit(c.getFitPosition(), hole.top, hole.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                case Component.ANCHOR_BOTTOM:
                    x = fit(c.getFitPosition(), hole.left, hole.right, w);
                    y = c.getAnchor() == Component.ANCHOR_TOP ? hole.top - h : hole.bottom;
                    break;
                default:
                    x = hole.centerX() - w / 2f;
                    y = hole.centerY() - h / 2f;
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            lp.leftMargin = (int) (x + c.getXOffset() * density);
            lp.topMargin = (int) (y + c.getYOffset() * density);
            addView(view, lp);
        }

        private float fit(int fitPosition, float start, float end, int size) {
            switch (fitPosition) {
                case Component.FIT_START:
                    return start;
                case Component.FIT_END:
                    return end - size;
                default:
                    return (start + end) / 2f - size / 2f;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mConfig.mOverlayTarget && !hole.isEmpty()) {
                // The highlight is always a rounded rectangle here; the library can also draw it
                // as a circle (setHighTargetGraphStyle).
                path.addRoundRect(hole, mConfig.mCorner, mConfig.mCorner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && mConfig.mAutoDismiss) {
                dismiss();
            }
            return !mConfig.mOutsideTouchable;
        }
    }
}
