/*
 * Generic page wrapper: a list of K records plus an int flag exposed as a boolean.
 */
package dorratia.zaiuk.bean.mine;

import java.util.List;

public class PageResultBean<K> {
    private List<K> records;

    public List<K> getRecords() {
        return records;
    }

    /**
     * True only when haveMore is exactly 1. The default 0, when unset, or any other value gives
     * false.
     */
    public boolean haveMore() {
        return haveMore == 1;
    }

    private int haveMore; //1:有更多
}
