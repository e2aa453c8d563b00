/*
 * ScrollView that takes a gesture away from its children as soon as the finger moves vertically
 * more than the system touch slop. Taps still reach child views, but drags scroll this view. The
 * down position is stored in touch and compared on each move.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView{

    private int touch;
    private int slop;

    public RecyclerScrollView(Context context) {
        super(context);

        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y keeps the value comparable even if this view shifts during the
                // gesture.
                touch = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int p = (int) ev.getRawY();
                // Example: with slop 16, a down at 500 and a move to 520 give 20 > 16, so the
                // gesture is intercepted. A move to 510 is left to the default handling.
                if (Math.abs(p - touch) > slop)
                    return true;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Called from every constructor, so slop is set before the first touch arrives.
     */
    private void setSlop(Context context) {
        ViewConfiguration conf = ViewConfiguration.get(context);
        slop = conf.getScaledTouchSlop();
    }
}
