/*
 * Holds only a page number, typed long rather than int as in the other paging holders.
 */
package dorratia.zaiuk.api.param.mine;

import dorratia.zaiuk.base.BaseParam;

public class GeneralizeParam extends BaseParam {
    private long page;

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }
}
