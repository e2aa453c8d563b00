package dorratia.zaiuk.bean.mine;

import java.util.List;

/**
 * Describe：个人主页集市实体类
 */

public class PersonalHomePageMarketBean {
    // 是否有更多信息：0：没有 1：有
    private int haveMore;
    // 集市数据列表
    private List<PersonalHomePageMarketDataBean> goods;

    public List<PersonalHomePageMarketDataBean> getGoods() {
        return goods;
    }

    public void setGoods(List<PersonalHomePageMarketDataBean> goods) {
        this.goods = goods;
    }

    /**
     * 0 means this is the last page, 1 means more goods can be loaded.
     */
    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
