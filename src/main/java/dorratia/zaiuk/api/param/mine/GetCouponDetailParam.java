/*
 * Holds a coupon_id and renders itself as JSON through Gson.
 */
package dorratia.zaiuk.api.param.mine;

import com.google.gson.Gson;

import dorratia.zaiuk.base.BaseParam;

public class GetCouponDetailParam extends BaseParam {
    private long coupon_id;

    public long getCouponId() {
        return coupon_id;
    }

    public void setCouponId(long coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * Gson reads fields rather than getters, so the id appears under the key coupon_id, not
     * couponId, along with any inherited fields.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
