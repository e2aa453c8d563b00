/*
 * Provides a GridLayoutManager whose constructors pass straight to the superclass. Its only change
 * is in layout: an IndexOutOfBoundsException thrown while laying out children is caught and
 * logged, so that pass ends without crashing. WarnSupplyDialog uses it for its three-column media
 * grid.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.alarm.utils.LogUtils;

public class WarpContentGridLayoutManger extends GridLayoutManager {


    public WarpContentGridLayoutManger(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WarpContentGridLayoutManger(Context context, int spanCount, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Constructor used when the manager is declared in XML attributes.
     */
    public WarpContentGridLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Swallow RecyclerView's index-out-of-bounds error during layout and only log it
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught. Any other exception from the superclass
            // still propagates.
            LogUtils.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }

}
