/*
 * Groups a list of ServGetListBean entries with an int haveMore value; the setters accept a null
 * list and any int without checks.
 */
package dorratia.zaiuk.bean.discovery;

import java.util.List;

/**
 * ServGetBean：服务需方发布信息实体
 */

public class ServGetBean {
    private List<ServGetListBean> datas;

    private int haveMore;

    public List<ServGetListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ServGetListBean> datas) {
        this.datas = datas;
    }

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }

}
