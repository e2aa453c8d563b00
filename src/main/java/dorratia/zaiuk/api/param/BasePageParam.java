package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseParam;

/**
 * Page number and page size for a paged request; both are set-only and stay 0 until set.
 */
public class BasePageParam extends BaseParam {
    private int page;
    private int size;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
