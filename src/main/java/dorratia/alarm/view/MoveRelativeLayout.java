/*
 * A relative layout the user can drag with a finger; on release it snaps to its parent's left edge
 * while keeping the vertical position reached.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MoveRelativeLayout extends RelativeLayout {
    private float moveX;
    private float moveY;
    private int lastX;
    private int lastY;

    public MoveRelativeLayout(Context context) {
        super(context);
    }

    public MoveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MoveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are relative to this view, not to the screen.
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY stay fixed during moves: once offset, the view has moved with
                // the finger, so its local position returns to the down point, e.g. down at x 40,
                // move to 55 gives offset 15 and the finger is again at local 40.
                int offsetX = x - lastX;
                int offsetY = y - lastY;
                //实现view跟随移动
                //left和top 是相对于父view原点的距离
                offsetLeftAndRight(offsetX);
                offsetTopAndBottom(offsetY);
                break;
            // Shifting by minus the current left puts the left edge at the parent's 0, e.g. left
            // 120 gives an offset of -120; the top is kept.
            case MotionEvent.ACTION_UP:
                //吸边逻辑,手指抬起,左右"吸附"
                offsetLeftAndRight(0 - getLeft());
        }
        // Returning true consumes the gesture from ACTION_DOWN on, so later move events arrive here.
        return true;
    }
}
