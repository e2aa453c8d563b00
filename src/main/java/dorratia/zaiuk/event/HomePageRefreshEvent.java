/*
 * Holds one flag, canScroll, set by the constructor; it can be read but never changed afterwards.
 */
package dorratia.zaiuk.event;

/**
 * 首页刷新回调
 */

public class HomePageRefreshEvent {

    private boolean canScroll;

    public HomePageRefreshEvent(boolean canScroll){
        this.canScroll = canScroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }
}
