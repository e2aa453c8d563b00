package dorratia.zaiuk.bean.home;

import java.util.List;

/**
 * Holds a list of HotCategoryDetailBean entries in ranks, plus an int haveMore flag that this
 * class stores without reading.
 */
public class HotCategoryBean {
    private int haveMore;

    private List<HotCategoryDetailBean> ranks;

    public List<HotCategoryDetailBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<HotCategoryDetailBean> ranks) {
        this.ranks = ranks;
    }

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
