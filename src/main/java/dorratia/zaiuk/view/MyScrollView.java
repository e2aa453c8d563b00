/*
 * Tracks whether a scroll is driven by the user's finger and reports it to one optional listener
 * with each scroll change. The touch handler marks the flag on move and resets it on lift, and
 * still passes every event on to NestedScrollView. The scroll callback forwards the current flag
 * together with the new and old offsets.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {
    /**
     * 是否是手动滑动
     */
    private boolean isTouchMove = false;
    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public MyScrollView(@NonNull Context context) {
        super(context);
    }

    public MyScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE){
            isTouchMove = true;
        }else  if (ev.getAction() == MotionEvent.ACTION_UP){
            isTouchMove = false;
        }
        return super.onTouchEvent(ev);

    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, only NestedScrollView handles the change; calling
        // setOnScrollListener again replaces the earlier listener.
        if (null != listener) {
            listener.onScrollChanged(isTouchMove,this, x, y, oldx, oldy);
        }
    }

    public interface OnScrollListener {
        /**
         * 判断当前的触摸状态
         * @param x
         * @param y
         * @param oldx
         * @param oldy
         */
        void onScrollChanged(Boolean isTouchMove,NestedScrollView v, int x, int y, int oldx, int oldy);
    }
}
