package dorratia.zaiuk.event;

/**
 * 我的界面刷新数据统一回调参数
 */

public class MineRefreshDataEvent {
}
