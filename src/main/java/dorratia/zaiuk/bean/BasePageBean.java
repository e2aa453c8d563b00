/*
 * Holds one page of records with the total count, the page size and the current page number, plus
 * two int flags.
 */
package dorratia.zaiuk.bean;

import java.util.List;

/**
 * 分页数据
 */
public class BasePageBean<T> {
    private List<T> records;
    private int total;
    private int size;
    private int current;
    private int autoNext; //1:自动加载下一页
    private int otherFlg; //1:开始返回其他地区的数据

    public List<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * 当前页之后还有数据
     */
    public boolean haveMore() {
        // The cast to long keeps current times size from overflowing int. For example, current 2,
        // size 10 and total 25 give 20 < 25, so there is more; current 3 gives 30, so there is
        // none.
        return (long) current * size < total;
    }

    public boolean autoNext() {
        return autoNext == 1;
    }

    public int getOtherFlg() {
        return otherFlg;
    }
}
