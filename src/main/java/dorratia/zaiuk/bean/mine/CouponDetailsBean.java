/*
 * Read-only coupon record of eight strings: cost, explain, seller name and address, and two
 * start/end pairs, one for getTime and one for useTime. Times and cost are kept as raw strings, so
 * any parsing or formatting is left to the caller.
 */
package dorratia.zaiuk.bean.mine;

public class CouponDetailsBean {
    private String cost;
    private String explain;
    private String getTimeEnd;
    private String getTimeStart;
    private String sellerAddress;
    private String sellerName;
    private String useTimeEnd;
    private String useTimeStart;

    public String getCost() {
        return cost;
    }

    public String getExplain() {
        return explain;
    }

    public String getGetTimeEnd() {
        return getTimeEnd;
    }

    public String getGetTimeStart() {
        return getTimeStart;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getUseTimeEnd() {
        return useTimeEnd;
    }

    public String getUseTimeStart() {
        return useTimeStart;
    }
}
