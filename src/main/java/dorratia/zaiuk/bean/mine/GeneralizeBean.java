package dorratia.zaiuk.bean.mine;

import dorratia.zaiuk.activity.mine.ZaiUKHelperBean;

import java.util.List;

/**
 * Describe：我的换串首页实体类 用于分页
 */

public class GeneralizeBean {
    // ZaiUK换
    private List<GeneralizeDetailBean> swapList;
    // 是否有更多信息	0：没有   1：有
    private int haveMore;
    // 在聊助手
    private ZaiUKHelperBean zaiukHelper;

    /**
     * Page of swap entries; read haveMore to decide whether to request the next page.
     */
    public List<GeneralizeDetailBean> getSwapList() {
        return swapList;
    }

    public void setSwapList(List<GeneralizeDetailBean> swapList) {
        this.swapList = swapList;
    }

    /**
     * 0 means no more pages, 1 means more can be loaded.
     */
    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }

    public ZaiUKHelperBean getZaiukHelper() {
        return zaiukHelper;
    }

    public void setZaiukHelper(ZaiUKHelperBean zaiukHelper) {
        this.zaiukHelper = zaiukHelper;
    }
}
