/*
 * Holds one page of HomePageAttentionDetailBean entries in datas, plus an int haveMore flag that
 * this class stores without reading.
 */
package dorratia.zaiuk.bean.home;

import java.util.List;

public class HomePageAttentionBean {
    private List<HomePageAttentionDetailBean> datas;
    private int haveMore;

    public List<HomePageAttentionDetailBean> getDatas() {
        return datas;
    }

    public void setDatas(List<HomePageAttentionDetailBean> datas) {
        this.datas = datas;
    }

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }
}
