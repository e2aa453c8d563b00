/*
 * Holds one page of seller search results: the SellerBean rows, the page number and the total
 * count. All three are read-only through getters.
 */
package dorratia.zaiuk.api.result.home;

import dorratia.zaiuk.bean.local.SellerBean;

import java.util.List;

public class SearchSellerListResult {
    private List<SellerBean> rows;
    private int page;
    private int total;

    public List<SellerBean> getRows() {
        return rows;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }
}
