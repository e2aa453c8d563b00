package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager whose swiping between pages can be switched off; the paging itself is
 * NoScrollViewPager's.
 */
public class CustomScrollViewPager extends NoScrollViewPager {

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the flag to setCanPageScroll; false stops swiping between pages.
     */
    public void setScrollable(boolean scrollable) {
        setCanPageScroll(scrollable);
    }
}
