package dorratia.zaiuk.view.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even spacing for a grid or staggered grid of spanCount columns: space between columns, at the
 * outer edges, above the first row and below every item. Full-span items get none.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // This is NO_POSITION (-1) for an item being removed or not yet bound. The column is then
        // clamped to 0 below, and the item gets no top space.
        int position = parent.getChildAdapterPosition(view);
        // Fallback for other layout managers, assuming items fill the columns in order at one span
        // each. spanCount must not be 0.
        int column = position % spanCount;
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (((StaggeredGridLayoutManager.LayoutParams) params).isFullSpan()) {
                return;
            }
            // In a staggered grid the column depends on item heights, not on position, so the
            // layout's own span index is used.
            column = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
        }
        if (column < 0) {
            column = 0;
        }
        // Each column gives up the same width: with 2 columns and space 30, the left item gets
        // 30 + 15 and the right one 15 + 30.
        outRect.left = space - column * space / spanCount;
        // Integer division applies here. With 3 columns and space 30 the pairs are 30+10, 20+20
        // and 10+30, so each item gives up 40 and every gap is 30.
        outRect.right = (column + 1) * space / spanCount;
        // Top space goes only to the first spanCount adapter positions, which is the first row
        // when every item takes one span.
        if (position >= 0 && position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
