package dorratia.zaiuk.bean.mine;

import dorratia.zaiuk.activity.mine.ZaiUKHelperBean;

/**
 * Describe：我的换串详情实体类
 */

public class GeneralizeDetailsBean {
    private GeneralizeDetailsDetailBean swap;
    // 在聊助手
    private ZaiUKHelperBean zaiukHelper;

    /**
     * Single swap detail, returned together with the helper info for the same screen.
     */
    public GeneralizeDetailsDetailBean getSwap() {
        return swap;
    }

    public void setSwap(GeneralizeDetailsDetailBean swap) {
        this.swap = swap;
    }

    public ZaiUKHelperBean getZaiukHelper() {
        return zaiukHelper;
    }

    public void setZaiukHelper(ZaiUKHelperBean zaiukHelper) {
        this.zaiukHelper = zaiukHelper;
    }
}
