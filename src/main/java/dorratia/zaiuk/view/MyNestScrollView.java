/*
 * A NestedScrollView that remembers whether a finger is dragging it and passes that flag to one
 * listener on every scroll change. onTouchEvent sets the flag on move events and clears it on
 * lift. onScrollChanged then forwards the flag with the new and old offsets. Scrolling during a
 * drag reports true, while a fling that continues after lift, or a programmatic scroll, reports
 * false.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestScrollView extends NestedScrollView {
    /**
     * 是否是手动滑动
     */
    private boolean isTouchMove = false;
    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public MyNestScrollView(@NonNull Context context) {
        super(context);
    }

    public MyNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only MOVE and UP change the flag; DOWN and other actions keep the previous value.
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
