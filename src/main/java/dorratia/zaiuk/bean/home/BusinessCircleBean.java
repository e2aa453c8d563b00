/*
 * Holds two integer counts, businessNum and goodsNum, through plain accessors; either count reads
 * 0 until set.
 */
package dorratia.zaiuk.bean.home;

public class BusinessCircleBean {
    private int businessNum;
    private int goodsNum;

    public int getBusinessNum() {
        return businessNum;
    }

    public void setBusinessNum(int businessNum) {
        this.businessNum = businessNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
