/*
 * Works as a RecyclerView item decoration: it reserves a gap after each item except the last and
 * paints a filled rectangle into that gap. getItemOffsets and onDraw use the same position test
 * and the same size, so a drawn line always sits inside the space it reserved. Orientation puts
 * the gap below each item (VERTICAL) or to its right (otherwise). The left and right insets
 * shorten the line across the list, and in a horizontal list they apply to its top and bottom ends
 * instead.
 */
package dorratia.zaiuk.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.base.Configuration;

/**
 * Line between list items (after every item but the last), with optional left/right insets.
 * Sizes are in dp; setters chain.
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {

    /**
     * Kept so the setters can convert later dp values into pixels.
     */
    private final Context mContext;
    private final int mOrientation;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDividerSize;
    private int mPaddingLeft;
    private int mPaddingRight;

    /**
     * @param orientation RecyclerView.VERTICAL (horizontal lines) or HORIZONTAL
     */
    public RecyclerDivider(Context context, int orientation) {
        mContext = context;
        mOrientation = orientation;
        // The size is floored at 1 pixel so that a small dp value never rounds down to an
        // invisible divider.
        mDividerSize = Math.max(1, DensityUtils.dp2px(context, Configuration.DIVIDER_HEIGHT));
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public RecyclerDivider setDividerSize(float dp) {
        mDividerSize = Math.max(1, DensityUtils.dp2px(mContext, dp));
        return this;
    }

    public RecyclerDivider setDividerColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    /**
     * Padding has no floor, so 0 dp leaves the line flush with the parent's own padding.
     */
    public RecyclerDivider setPaddingLeft(float dp) {
        mPaddingLeft = DensityUtils.dp2px(mContext, dp);
        return this;
    }

    public RecyclerDivider setPaddingRight(float dp) {
        mPaddingRight = DensityUtils.dp2px(mContext, dp);
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view without an adapter position (NO_POSITION) gets no gap, and neither does the last
        // position counted by State.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (mOrientation == RecyclerView.VERTICAL) {
                // The line starts at the child's bottom edge, filling the gap reserved by
                // getItemOffsets, and spans the parent's width minus its padding and the extra
                // insets.
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + mPaddingLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - mPaddingRight, top + mDividerSize, mPaint);
            } else {
                // A horizontal list reuses the left and right insets for the top and bottom ends
                // of the vertical line.
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + mPaddingLeft, left + mDividerSize,
                        parent.getHeight() - parent.getPaddingBottom() - mPaddingRight, mPaint);
            }
        }
    }
}
