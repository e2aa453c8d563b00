/*
 * Reserves room for divider lines in getItemOffsets and paints them in onDraw. onDraw calls
 * getItemOffsets again for each visible child, so the painted bars fill exactly the reserved gaps.
 * Orientation is read from the layout manager on each call; anything other than a horizontal
 * LinearLayoutManager is treated as vertical. Each item except the last gets a line after it, and
 * the ends can get optional lines.
 */
package dorratia.zaiuk.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines of a given colour and thickness between the items of a linear list (vertical or
 * horizontal), optionally also before the first and after the last item. Made by its Builder.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A colour of 0, the Builder default, makes onDraw draw nothing, while getItemOffsets still
     * reserves the space.
     */
    private final Paint paint = new Paint();
    private final int thickness;
    private final boolean firstLineVisible;
    private final boolean lastLineVisible;

    private RecyclerViewItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        thickness = builder.thickness;
        firstLineVisible = builder.firstLineVisible;
        lastLineVisible = builder.lastLineVisible;
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int before = position == 0 && firstLineVisible ? thickness : 0;
        // Example with 3 items and lastLineVisible false: positions 0 and 1 get a line after them
        // and position 2 gets none. With firstLineVisible on, position 0 also gets a line before
        // it.
        int after = position < count - 1 || lastLineVisible ? thickness : 0;
        if (isHorizontal(parent)) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == 0 || thickness <= 0) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            if (horizontal) {
                // Each bar runs the child's full cross size and fills the offset gap just outside
                // that edge; onDraw paints beneath the item views.
                c.drawRect(child.getLeft() - offsets.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), paint);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, paint);
            }
        }
    }

    public static class Builder {
        private int color;
        /**
         * Defaults: 1 pixel thick, colour 0, no lines at the ends.
         */
        private int thickness = 1;
        private boolean firstLineVisible;
        private boolean lastLineVisible;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public Builder firstLineVisible(boolean visible) {
            this.firstLineVisible = visible;
            return this;
        }

        public Builder lastLineVisible(boolean visible) {
            this.lastLineVisible = visible;
            return this;
        }

        public RecyclerViewItemDecoration create() {
            return new RecyclerViewItemDecoration(this);
        }
    }
}
