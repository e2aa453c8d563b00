/*
 * Floating image button that follows the finger, tells a tap from a drag, and after a drag slides
 * to the nearer left or right screen edge. Touch handling uses raw screen coordinates. DOWN fixes
 * the start point, and each MOVE shifts the view by the distance since the previous event, clamped
 * to the display size. UP either reports a click to OnButtonClickListener or starts the edge
 * slide, which records the chosen side in buttonGravity.
 */
package dorratia.zaiuk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rey.dragbuttonlayout.ValueAnimationUtil;

public class DragImageView extends AppCompatImageView {

    /**
     * Holds Gravity.LEFT or Gravity.RIGHT after the last slide, and 0 until the first drag ends.
     */
    private int buttonGravity;
    /**
     * Raw position of the previous touch event, advanced on every MOVE so that offsets are
     * incremental.
     */
    private float buttonX;
    private float buttonY;
    /**
     * Raw position at ACTION_DOWN, kept for the whole gesture to judge a click on UP.
     */
    private float lastX;
    private float lastY;
    private float showAlpha = 1;
    //alpha animation duration in millis
    private int expandedDuration = 200;
    /**
     * Cleared by an out-of-bounds move. The next move then only restores it, without laying the
     * view out.
     */
    private boolean shouldMove = true;
    private OnButtonClickListener mButtonClickListener;
    private boolean outOfBounds = false;
    /**
     * Display pixel sizes read once at construction. They are compared with the view's layout
     * positions in its parent.
     */
    private int screenWidth;
    private int screenHeight;
    private boolean isActionClick;

    public DragImageView(Context context) {
        super(context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        isActionClick = false;
    }


    public DragImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch coordinates are raw screen coordinates; the DOWN point is kept as the
                // reference for deciding on UP whether the gesture was a click.
                buttonX = event.getRawX();
                buttonY = event.getRawY();

                lastX = buttonX;
                lastY = buttonY;

                break;
            case MotionEvent.ACTION_UP:
                // A gesture counts as a click when the UP point is within 4 pixels of the DOWN
                // point on both axes. For example, DOWN at (100, 200) and UP at (103, 202) is a
                // click, while UP at (106, 200) starts a slide.
                isActionClick = Math.abs((int) event.getRawX() - lastX) < 5 && Math.abs((int) event.getRawY() - lastY) < 5;
                if (isActionClick) {
                    if (mButtonClickListener != null) {
                        mButtonClickListener.onButtonClick();
                    }
                } else {
                    //自动移动到屏幕两边
                    float endX = getLeft() + getWidth() / 2;
                    slideToSide(endX);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are rounded up with ceil, so a move of 2.3 pixels shifts the view by 3
                // and a move of -2.3 shifts it by -2.
                int offsetX = (int) Math.ceil(event.getRawX() - buttonX);
                int offsetY = (int) Math.ceil(event.getRawY() - buttonY);
                int finalLeft = getLeft() + offsetX;
                int finalTop = getTop() + offsetY;
                int finalRight = getRight() + offsetX;
                int finalBottom = getBottom() + offsetY;
                if (finalLeft < 0) {
                    finalLeft = 0;
                    finalRight = finalLeft + getWidth();
                }
                if (finalRight > screenWidth) {
                    finalRight = screenWidth;
                    finalLeft = finalRight - getWidth();
                }
                // The bottom check runs after the top check and its else branch resets the flag.
                // So outOfBounds ends true only when the bottom passes screenHeight; a top
                // overflow is clamped to 0 and still laid out.
                if (finalTop < 0) {
                    outOfBounds = true;
                    finalTop = 0;
                    finalBottom = finalTop + getHeight();
                } else {
                    outOfBounds = false;
                }
                if (finalBottom > screenHeight) {
                    finalBottom = screenHeight;
                    outOfBounds = true;
                    finalTop = finalBottom - getHeight();
                } else {
                    outOfBounds = false;
                }
                if (shouldMove && !outOfBounds) {
                    layout(finalLeft, finalTop, finalRight, finalBottom);
                }
                // Example: a move that pushes the bottom past screenHeight is not applied and sets
                // shouldMove false. The following in-bounds move is also skipped and only sets
                // shouldMove back to true.
                shouldMove = !outOfBounds;

                // The reference is updated even when the move was skipped, so the skipped distance
                // is dropped rather than carried into the next offset.
                buttonX = event.getRawX();
                buttonY = event.getRawY();
                break;
        }
        // Returning true consumes every event, which keeps MOVE and UP coming to this view after
        // DOWN.
        return true;
    }

    public void setOnButtonClickLisetner(@Nullable OnButtonClickListener listener) {
        mButtonClickListener = listener;
    }

    public int getButtonGravity() {
        return buttonGravity;
    }

    /**
     * Fades alpha from 0 up to showAlpha over expandedDuration milliseconds, setting the alpha on
     * each animation frame.
     */
    private void startButtonShowAnimation() {
        ValueAnimationUtil.getInstance().buildAnimator(0f, showAlpha, expandedDuration,
                animation -> DragImageView.this.setAlpha((Float) animation.getAnimatedValue())).start();
    }

    private void startButtonHideAnimation() {
        ValueAnimationUtil.getInstance().buildAnimator(showAlpha, 0f, expandedDuration,
                animation -> DragImageView.this.setAlpha((Float) animation.getAnimatedValue())).start();
    }

    /**
     * Picks the side by comparing the view's centre with half the screen width. With screenWidth
     * 1080, a centre of 540 or more slides right to left = 1080 - width, and a centre below 540
     * slides to 0.
     */
    private void slideToSide(float startX) {
        int endX;
        if (startX >= screenWidth / 2) {
            endX = screenWidth - getWidth();
            buttonGravity = Gravity.RIGHT;
        } else {
            endX = 0;
            buttonGravity = Gravity.LEFT;
        }
        ValueAnimator animator = ValueAnimator.ofInt(getLeft(), endX);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Each frame moves only the left edge, keeping top, bottom and width, over 300 ms
                // with deceleration.
                DragImageView.this.layout((Integer) animation.getAnimatedValue(), DragImageView.this.getTop(),
                        (Integer) animation.getAnimatedValue() + DragImageView.this.getWidth(), DragImageView.this.getBottom());
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }
}
