package dorratia.zaiuk.fragment.filter;

import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.bean.discovery.FilterBean;

/**
 * description: 筛选卡片基接口
 */
public interface IBaseFilterFragment {
    /**
     * 圈子筛选条件
     */
    int CITY = 3;

    /**
     * 笔记筛选条件
     */
    int NOTE = 1;

    /**
     * 交易筛选条件
     */
    int MARKET = 2;

    /**
     * 问答筛选条件
     */
    int QUESTION = 4;

    /**
     * 求租求购
     */
    int HOUSE=5;

    /**
     * 招聘求职
     */
    int JOB=6;

    /**
     * 停车信息
     */
    int PARK=7;

    /**
     * 车位
     */
    int CAR=8;

    /**
     * 时间筛选区间个数
     */
    int TIME_SECTION_COUNT = 4;

    /**
     * 距离筛选的区间个数
     */
    int DISTANCE_SECTION_COUNT = 9;

    /**
     * type筛选 列数
     */
    int TYPE_COLUMN_COUNT = 3;

    /**
     * 有价悬赏标识
     */
    int HAS_PRICE=11;

    /**
     * 无价悬赏标识
     */
    int NO_PRICE=10;

    /**
     * 设置筛选参数
     */
    void setFilter(FilterBean filter, int classifyId);

    /**
     * 确认筛选条件处理
     */
    FilterBean confirmFilter();

    /**
     * 重置筛选条件
     */
    void resetFilter();

    /**
     * 筛选页面点击项发生改变
     */
    void updateFilter(FilterBean filter);

    /**
     * 设置筛选参数改变的回调
     */
    void setFilterChangedListener(OnFilterChangedListener listener);

}
