/*
 * An immutable pair of a list position and whether more items can load. Both are fixed by the
 * constructor and exposed only through getters.
 */
package dorratia.zaiuk.event;

/**
 * 首页加载更多
 */

public class HomePageLoadMoreEvent {

    private int position;

    private boolean canLoadMore;

    public HomePageLoadMoreEvent(int position, boolean canLoadMore){
        this.position = position;
        this.canLoadMore = canLoadMore;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }
}
