/*
 * Holds a page number and a rank_id; both are primitives, so each reads 0 until its setter is
 * called.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class QAClassificationParam extends BaseParam {
    private int page;
    private long rank_id;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getRank_id() {
        return rank_id;
    }

    public void setRank_id(long rank_id) {
        this.rank_id = rank_id;
    }
}
