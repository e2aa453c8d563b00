/*
 * Wraps a ServiceCouponBean from the mine package under userCoupon and prints it as JSON through
 * Gson.
 */
package dorratia.zaiuk.api.result.discovery.city;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.mine.ServiceCouponBean;

public class LocalServiceLikeResult {
    private ServiceCouponBean userCoupon;

    public ServiceCouponBean getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(ServiceCouponBean userCoupon) {
        this.userCoupon = userCoupon;
    }

    @Override
    public String toString() {
        // With the coupon unset, Gson's default null handling prints {}.
        return new Gson().toJson(this);
    }
}
