/*
 * Wraps one ServiceCouponBean under userCoupon, which is null until set; the class has no other
 * state.
 */
package dorratia.zaiuk.api.result.home;

import dorratia.zaiuk.bean.mine.ServiceCouponBean;

public class DoLikeCouponResult {
    private ServiceCouponBean userCoupon;

    public ServiceCouponBean getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(ServiceCouponBean userCoupon) {
        this.userCoupon = userCoupon;
    }
}
