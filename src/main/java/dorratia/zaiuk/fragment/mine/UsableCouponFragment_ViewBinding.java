/*
 * Finds the coupon list, its empty-state layout and the go-home text view by id in the inflated
 * layout, checks their types and stores them in UsableCouponFragment's fields; unbind nulls those
 * fields and then runs the base unbind.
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

public class UsableCouponFragment_ViewBinding extends BaseFragment_ViewBinding {
    private UsableCouponFragment target;

    @UiThread
    public UsableCouponFragment_ViewBinding(UsableCouponFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name goes into the error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'recyclerView'", EmptyRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
        target.tvGoHome = Utils.findRequiredViewAsType(source, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    }

    @Override
    public void unbind() {
        UsableCouponFragment target = this.target;
        // Clearing target first makes a repeated unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.tvGoHome = null;

        // The base binding's fields are cleared only after this class has released its own.
        super.unbind();
    }
}
