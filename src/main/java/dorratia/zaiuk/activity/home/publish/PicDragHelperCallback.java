/*
 * Drives ItemTouchHelper for the picture grid of PublishAddAdapter: long-press drag in four
 * directions and no swipe, with the add cell neither draggable nor a drop target. During a drag it
 * scales and fades the item, reorders the adapter's data as the item passes other pictures, and
 * compares the item's bottom edge with the top of deleteView in window coordinates. Crossing that
 * edge flips isDeleteState and reports the change to the listener. Releasing while the flag is set
 * hides the item and removes it through removeItemFromDrag instead of letting it animate back.
 * clearView restores the item, reports the final state and resets the flag for the next drag.
 */
package dorratia.zaiuk.activity.home.publish;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import dorratia.zaiuk.activity.issue.adapter.PublishAddAdapter;

/**
 * Long-press drag of the picked pictures: a picture can be moved among the others (not onto the
 * add cell) and is removed when it is let go over the delete area shown below the list.
 */
public class PicDragHelperCallback extends ItemTouchHelper.Callback {

    private PublishAddAdapter adapter;
    private View deleteView;
    /**
     * Applied to the item when a drag starts and reset to 1 in clearView; the default of 1 leaves
     * the item unchanged.
     */
    private float scale = 1f;
    private float alpha = 1f;
    private DragListener dragListener;
    /**
     * Whether the dragged item is over the delete area. It is kept between onChildDraw frames so
     * the listener hears only changes, and it is reset after each drag.
     */
    private boolean isDeleteState;

    public PicDragHelperCallback(PublishAddAdapter adapter, View deleteView) {
        this.adapter = adapter;
        this.deleteView = deleteView;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() == PublishAddAdapter.TYPE_PIC_ADD) {
            // Returning no flags means the add cell can be neither dragged nor swiped.
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so no swipe gesture is recognised.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Refusing the add cell as a target keeps pictures from moving past it.
        if (target.getItemViewType() == PublishAddAdapter.TYPE_PIC_ADD) {
            return false;
        }
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Adjacent swaps move the item one slot at a time so the others keep their order; for
        // example, moving from 0 to 2 in [A,B,C] gives [B,A,C] and then [B,C,A].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(adapter.getData(), i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(adapter.getData(), i, i - 1);
            }
        }
        // notifyItemMoved, rather than a full refresh, keeps the dragged view holder in place
        // during the drag.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // viewHolder is null when the drag ends and the state returns to idle, hence the null
        // check.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView.setScaleX(scale);
            viewHolder.itemView.setScaleY(scale);
            viewHolder.itemView.setAlpha(alpha);
            if (dragListener != null) {
                dragListener.onDragStart();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Runs on every frame of the drag, including the frames after release, when
        // isCurrentlyActive is false.
        if (deleteView != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            int[] deleteLocation = new int[2];
            deleteView.getLocationInWindow(deleteLocation);
            int[] recyclerLocation = new int[2];
            recyclerView.getLocationInWindow(recyclerLocation);
            // getBottom is relative to the RecyclerView, so the list's window y is added, plus dY
            // for the drag offset. For example, a list at y 400, an item bottom of 300 and a dY of
            // 250 give 950, which counts as over a delete area whose top is at 900.
            float itemBottom = recyclerLocation[1] + viewHolder.itemView.getBottom() + dY;
            boolean deleteState = itemBottom >= deleteLocation[1];
            if (deleteState != isDeleteState) {
                isDeleteState = deleteState;
                if (dragListener != null) {
                    // The second argument is true when the change happens after the finger has
                    // lifted.
                    dragListener.onDragAreaChange(deleteState, !isCurrentlyActive);
                }
            }
            if (!isCurrentlyActive && isDeleteState) {
                // Let go over the delete area: the picture is removed instead of flying back.
                viewHolder.itemView.setVisibility(View.INVISIBLE);
                // NO_POSITION means the holder no longer maps to an adapter item, and in that case
                // nothing is removed.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    adapter.removeItemFromDrag(position);
                }
                // Skipping super stops the return animation from being drawn for the hidden item.
                return;
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Visibility, scale and alpha are restored because the item view is reused for later rows.
        viewHolder.itemView.setVisibility(View.VISIBLE);
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
        viewHolder.itemView.setAlpha(1f);
        if (dragListener != null) {
            // Reported before the reset, so the listener learns whether the drag ended over the
            // delete area.
            dragListener.onDragFinish(isDeleteState);
        }
        // Reset so the next drag starts outside the delete area and its first crossing is
        // reported.
        isDeleteState = false;
    }

    public interface DragListener {

        void onDragStart();

        void onDragFinish(boolean isDeleteState);

        void onDragAreaChange(boolean isDeleteState, boolean isEnded);
    }
}
