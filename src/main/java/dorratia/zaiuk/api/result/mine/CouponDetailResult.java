/*
 * Wraps one CouponDetailsBean and renders itself as JSON in toString.
 */
package dorratia.zaiuk.api.result.mine;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.mine.CouponDetailsBean;

public class CouponDetailResult {
    private CouponDetailsBean userCoupon;

    public CouponDetailsBean getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(CouponDetailsBean userCoupon) {
        this.userCoupon = userCoupon;
    }

    /**
     * Builds a new Gson on every call and serializes this object's fields, so the text shows
     * userCoupon in JSON form; a null userCoupon is left out by Gson's default.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
