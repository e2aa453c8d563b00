/*
 * Carries a sort value and an int recommend flag. isRecommend starts at -1 and keeps that value
 * unless the two-argument constructor or setRecommend replaces it. sort is 0 when the no-argument
 * constructor is used. Both fields stay mutable through their setters.
 */
package dorratia.zaiuk.event;

/**
 * 首页排序改变
 */

public class HomeSortChangeEvent {

    public HomeSortChangeEvent(){}

    public HomeSortChangeEvent(int sort){
        this.sort = sort;
    }

    public HomeSortChangeEvent(int sort, int isRecommend){
        this.sort = sort;
        this.isRecommend = isRecommend;
    }

    private int isRecommend  = -1;

    private int sort;

    public int isRecommend() {
        return isRecommend;
    }

    public void setRecommend(int recommend) {
        isRecommend = recommend;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
