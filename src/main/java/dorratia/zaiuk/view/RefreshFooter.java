/*
 * Footer view for SmartRefreshLayout built in code from a spinner and a status label. The layout
 * drives it through onStateChanged while the user pulls, onFinish when loading ends, and
 * setNoMoreData. The noMoreData flag makes the end-of-list text win over later pull and finish
 * texts until it is cleared.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Load-more footer for SmartRefreshLayout: a small spinner and a line of text that follows the
 * loading state, and "没有更多了" once the layout reports no more data.
 */
public class RefreshFooter extends LinearLayout implements com.scwang.smart.refresh.layout.api.RefreshFooter {

    private ProgressBar progressBar;
    private TextView tvState;
    private boolean noMoreData;

    public RefreshFooter(Context context) {
        super(context);
        initView();
    }

    public RefreshFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(getContext());
        // Padding is 12 dp top and bottom, and the spinner is 18 dp square with a 6 dp gap before
        // the text, e.g. 36, 54 and 18 px at density 3.
        int size = padding * 3 / 2;
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = padding / 2;
        addView(progressBar, params);
        tvState = new TextView(getContext());
        tvState.setTextColor(Color.parseColor("#999999"));
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvState.setText("上拉加载更多");
        addView(tvState);
        // The spinner shows only from a Loading or LoadReleased state until onFinish or
        // setNoMoreData hides it.
        progressBar.setVisibility(GONE);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        progressBar.setVisibility(GONE);
        tvState.setText(noMoreData ? "没有更多了" : "上拉加载更多");
        // Returning true tells the layout that this footer displays the no-more-data state itself.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Once no more data is set, pull states leave the end-of-list text as it is.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case PullUpToLoad:
                tvState.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                tvState.setText("释放立即加载");
                break;
            case Loading:
            case LoadReleased:
                progressBar.setVisibility(VISIBLE);
                tvState.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move up with the content rather than stay fixed behind it.
        return SpinnerStyle.Translate;
    }

    /**
     * Colour themes from the layout are ignored; the text colour stays fixed.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /**
     * Drag offsets need no handling, since the text changes only through onStateChanged.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(GONE);
        if (!noMoreData) {
            tvState.setText(success ? "加载完成" : "加载失败");
        }
        // The layout waits 300 ms before closing the footer, so the done or failed text stays
        // visible that long; with no more data, the end-of-list text is kept instead.
        return 300;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
