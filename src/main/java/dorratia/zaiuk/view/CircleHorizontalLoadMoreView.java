package dorratia.zaiuk.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import dorratia.zaiuk.R;

/**
 * Load-more cell for the horizontal circle list: a narrow column with a spinner, or vertical
 * "加载失败" / "没有更多了" text.
 */
public class CircleHorizontalLoadMoreView extends LoadMoreView {

    /**
     * This layout must contain the three view ids returned below; LoadMoreView switches between
     * them by state.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_circle_horizontal_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
