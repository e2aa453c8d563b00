/*
 * Caps a RecyclerView's measured height at the layout_height read from XML while still letting it
 * shrink to fit fewer items. When no positive height is given, as with the single-argument
 * constructor, it measures like a plain RecyclerView.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;

/**
 * 有最大高度限制的RecyclerView
 * 使用时要为控件设置大于0的layout_height属性修改此最大高度值
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray sizeAttributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        // height是Layout的height属性 最大高度钝化为xml的height属性
        mMaxHeight = sizeAttributes.getLayoutDimension(0, mMaxHeight);

        sizeAttributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive cap replaces the parent's height spec with AT_MOST: with a cap of 600px, 3
        // items of 100px measure 300px, but 10 items stop at 600px and scroll. match_parent and
        // wrap_content read as negative values, so they leave the spec unchanged.
        int newHeightSpec = mMaxHeight > 0 ?
                View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) : heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }
}
