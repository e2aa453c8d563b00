/*
 * Gives every item the same offset on all four sides, so two neighbouring items end up twice the
 * margin apart while the outer edges get a single margin.
 */
package dorratia.zaiuk.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Blank margin of the given size on every side of each item. Made by its Builder.
 */
public class RecyclerViewSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    private RecyclerViewSpaceItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Example: margin 10 leaves 20 pixels between two items and 10 at the list's edge; the
        // Builder default of 0 adds no space.
        outRect.set(margin, margin, margin, margin);
    }

    public static class Builder {
        private int margin;

        public Builder(Context context) {
        }

        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public RecyclerViewSpaceItemDecoration create() {
            return new RecyclerViewSpaceItemDecoration(margin);
        }
    }
}
