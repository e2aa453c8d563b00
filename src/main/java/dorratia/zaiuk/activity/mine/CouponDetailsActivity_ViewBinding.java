/*
 * Binds CouponDetailsActivity's six detail text views from a source view after the base binding
 * has bound its own part. unbind nulls them, then hands over to the base unbind. The one-argument
 * constructor uses the window's decor view. There are no click listeners here; a second unbind
 * throws IllegalStateException.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class CouponDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CouponDetailsActivity target;

    @UiThread
    public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target, View source) {
        // The base binding runs first, so its views are bound before this class's fields.
        super(target, source);
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.coupon_detail_tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.coupon_detail_tv_address, "field 'tvAddress'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.coupon_detail_tv_cost, "field 'tvCost'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.coupon_detail_tv_description, "field 'tvDescription'", TextView.class);
        target.tvUseDate = Utils.findRequiredViewAsType(source, R.id.coupon_detail_tv_use_date, "field 'tvUseDate'", TextView.class);
        target.tvGetDate = Utils.findRequiredViewAsType(source, R.id.coupon_detail_tv_get_date, "field 'tvGetDate'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind throws instead of nulling fields twice.
        this.target = null;

        target.tvName = null;
        target.tvAddress = null;
        target.tvCost = null;
        target.tvDescription = null;
        target.tvUseDate = null;
        target.tvGetDate = null;

        // The base unbind runs last, after this class's fields are cleared, which reverses the
        // order of the constructor.
        super.unbind();
    }
}
