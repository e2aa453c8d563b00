/*
 * Holds StorePointBean rows and a total count. Unlike the seller search result, it has no page
 * field.
 */
package dorratia.zaiuk.api.result.home;

import dorratia.zaiuk.bean.home.StorePointBean;

import java.util.List;

public class StorePointListResult {
    private List<StorePointBean> rows;
    private int total;

    public List<StorePointBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
