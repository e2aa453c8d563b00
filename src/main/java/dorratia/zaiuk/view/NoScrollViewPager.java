/*
 * A ViewPager whose swipe paging can be switched off at runtime through setCanPageScroll. While
 * paging is off, both touch hooks skip the ViewPager logic.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 *  可禁止滑动翻页的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    /** 是否可以滑动，默认为true */
    private boolean isCanPageScroll = true;
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public NoScrollViewPager(Context context) {
        this(context, null);
    }
    /**
     * 设置能否翻页
     */
    public void setCanPageScroll(boolean b) {
        // Read on every touch event, so the change applies from the next event on.
        isCanPageScroll = b;
    }

    /**
     * Both interception and touch handling are blocked, and setCurrentItem
     * still changes pages in code.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (isCanPageScroll) {
            return super.onInterceptTouchEvent(arg0);
        } else {
            // Not intercepting lets the child views of the current page keep receiving the touch
            // stream.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (isCanPageScroll) {
            return super.onTouchEvent(arg0);
        } else {
            // Not consuming the event hands it back to the parent views instead of dragging pages.
            return false;
        }
    }
}
