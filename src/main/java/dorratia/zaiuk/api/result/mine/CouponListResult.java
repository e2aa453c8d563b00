/*
 * Adds a list of ServiceCouponBean entries to HaveMoreResult and prints itself as JSON.
 */
package dorratia.zaiuk.api.result.mine;

import com.google.gson.Gson;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.mine.ServiceCouponBean;

import java.util.List;

public class CouponListResult extends HaveMoreResult {
    private List<ServiceCouponBean> userCoupons;

    public List<ServiceCouponBean> getUserCoupons() {
        return userCoupons;
    }

    public void setUserCoupons(List<ServiceCouponBean> userCoupons) {
        this.userCoupons = userCoupons;
    }

    /**
     * Gson walks the fields of this class and its superclass, so inherited HaveMoreResult fields
     * appear in the text too; null fields are skipped by default.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
