/*
 * Carries one mutable int, sort, which is 0 when the no-argument constructor is used.
 * LocalFragment reads it to reorder its feed.
 */
package dorratia.zaiuk.event;

/**
 * 本地生活排序改变
 */

public class LocalSortChangeEvent {

    public LocalSortChangeEvent(int sort){
        this.sort = sort;
    }

    public LocalSortChangeEvent(){}

    private int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
