/*
 * Carries only a page number, readable and writable, starting at 0.
 */
package dorratia.zaiuk.api.param.common;

import dorratia.zaiuk.base.BaseParam;

public class RecommendParam extends BaseParam {
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
