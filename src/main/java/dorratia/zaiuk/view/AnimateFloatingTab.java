/*
 * Slides a ConstraintLayout horizontally in and out of view by animating its left edge while
 * keeping its width, top and bottom. The screen size is read once at construction. bindAchorView
 * copies the gravity of a DragImageView, so collapsing knows which side to leave by. toggle
 * chooses expand or collapse from isExpanded, which flips only when an animation ends, and the
 * OnLayoutChangeListener is then told the new state.
 */
package dorratia.zaiuk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rey.dragbuttonlayout.ValueAnimationUtil;

/**
 * Extend {@link ConstraintLayout} as the foundation of expandable FloatingActionButton
 */
public class AnimateFloatingTab extends ConstraintLayout {

    private DragImageView mAnchorView;
    private OnLayoutChangeListener mExpandedLayoutListener;
    private int screenWidth = 0, screenHeight = 0;
    private boolean isExpanded = false;
    //动画时长
    int expandedDuration = 200;
    /**
     * Defaults to right and is replaced only when a non-null anchor is bound.
     */
    private int buttonGravity = Gravity.RIGHT;

    public AnimateFloatingTab(Context context) {
        super(context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public AnimateFloatingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public AnimateFloatingTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public void bindAchorView(DragImageView view) {
        this.mAnchorView = view;
        if (mAnchorView != null) {
            this.buttonGravity = mAnchorView.getButtonGravity();
        }
    }


    public void toggle() {
        if (isExpanded) {
            collapsingLayout();
        } else {
            expandedLayout();
        }
    }

    public void expandedLayout() {
        if (buttonGravity == Gravity.RIGHT) {
            // Animates the left edge from screenWidth to 0, bringing the layout in from beyond the
            // right edge of the screen.
            startExpandedLayoutAnimate(screenWidth, 0);
        } else {
            startExpandedLayoutAnimate(screenWidth, 0);
        }
    }

    public void collapsingLayout() {
        if (buttonGravity == Gravity.RIGHT) {
            startExpandedLayoutAnimate(0, screenWidth);
        } else {
            // For other gravities the layout exits to the left and ends with its right edge at x =
            // 0; a 300-pixel-wide layout ends at left -300.
            startExpandedLayoutAnimate(0, -getWidth());
        }
    }

    public void setOnLayoutChangeListener(@Nullable final OnLayoutChangeListener l) {
        this.mExpandedLayoutListener = l;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    private int getExpandableLayoutTop() {
        // Centres this layout vertically on the anchor: anchor top 400, anchor height 100 and own
        // height 60 give 400 + 50 - 30 = 420. The halves use integer division, and without an
        // anchor the current top is used.
        return (int) (mAnchorView != null ? (float) (mAnchorView.getTop() +
                Math.abs(mAnchorView.getHeight() / 2) - Math.abs(getHeight() / 2)) : getTop());
    }

    private int getExpandableLayoutBottom() {
        return getExpandableLayoutTop() + getHeight();
    }

    private void startExpandedLayoutAnimate(int from, int to) {
        final AnimateFloatingTab expandedLayout = this;

        ValueAnimator animate = ValueAnimationUtil.getInstance().buildAnimator(from, to, expandedDuration, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame lays out the view at the animated left value with the same width. The
                // cast expects the animator to produce Integer values.
                expandedLayout.layout((Integer) animation.getAnimatedValue(), getTop(), getWidth() + (Integer) animation.getAnimatedValue(), getBottom());
            }
        });
        animate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag flips here rather than at the start, so a toggle during a running
                // animation still sees the previous state.
                isExpanded = !isExpanded;
                if (null != mExpandedLayoutListener) {
                    if (isExpanded) {
                        mExpandedLayoutListener.onLayoutExpanded();
                    } else {
                        mExpandedLayoutListener.onLayoutCollapsing();
                    }
                }
            }
        });
        animate.start();
    }

    public interface OnLayoutChangeListener {

        void onLayoutExpanded();

        void onLayoutCollapsing();
    }
}
