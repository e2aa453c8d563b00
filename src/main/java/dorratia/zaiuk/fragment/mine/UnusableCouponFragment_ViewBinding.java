/*
 * Finds the coupon list, its empty-state layout and the go-home text view in the inflated layout
 * by id, type-checks them and stores them in UnusableCouponFragment's fields; unbind nulls them
 * and then clears the base binding.
 */
package dorratia.zaiuk.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;
import dorratia.zaiuk.view.EmptyRecyclerView;

public class UnusableCouponFragment_ViewBinding extends BaseFragment_ViewBinding {
    private UnusableCouponFragment target;

    @UiThread
    public UnusableCouponFragment_ViewBinding(UnusableCouponFragment target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another class throws, using the quoted field name in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'recyclerView'", EmptyRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
        target.tvGoHome = Utils.findRequiredViewAsType(source, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    }

    @Override
    public void unbind() {
        UnusableCouponFragment target = this.target;
        // The target is cleared before the fields are, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.tvGoHome = null;

        // The subclass fields are released first, and the base binding then clears the fields it
        // bound.
        super.unbind();
    }
}
