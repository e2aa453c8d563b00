/*
 * Holds paging input, page and size, together with a sellerAuthId.
 */
package dorratia.zaiuk.api.param.home;

import dorratia.zaiuk.base.BaseParam;

public class StorePointListParam extends BaseParam {
    /**
     * size and page are primitive ints, so both read 0 when never set, and no range check is made
     * here.
     */
    private int size;
    private long sellerAuthId;
    private int page;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getSellerAuthId() {
        return sellerAuthId;
    }

    public void setSellerAuthId(long sellerAuthId) {
        this.sellerAuthId = sellerAuthId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
