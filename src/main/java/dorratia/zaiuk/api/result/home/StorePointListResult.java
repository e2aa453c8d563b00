package dorratia.zaiuk.api.result.home;

import java.util.List;

public class StorePointListResult {
    private List rows;
    private int total;

    public List getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
