/*
 * Binds BaseFilterFragment's slider, label, sort-list and stub fields from the inflated layout and
 * routes reset and confirm clicks to its onViewClick, after the base class has bound its own
 * fields. Every lookup is required, so a layout that lacks any of these ids or holds a view of
 * another type makes binding throw. The two clickable views are kept here only so unbind can
 * remove their listeners. unbind clears every field it set, then lets the base class unbind, and
 * fails if called twice.
 */
package dorratia.zaiuk.fragment.filter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;
import dorratia.zaiuk.view.ZaiUKSeekBar;

public class BaseFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Cleared on the first unbind, and the null check on it rejects any later call.
     */
    private BaseFilterFragment target;

    private View tvResetView;
    private View tvConfirmView;

    @UiThread
    public BaseFilterFragment_ViewBinding(final BaseFilterFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.filter_tv_time, "field 'tvTime'", TextView.class);
        // The time slider is bound as the app's own seek bar type, so the layout's view must be
        // that class or a subclass for the cast to pass.
        target.sbTime = Utils.findRequiredViewAsType(source, R.id.filter_sb_time, "field 'sbTime'", ZaiUKSeekBar.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.filter_tv_distance, "field 'tvDistance'", TextView.class);
        target.sbDistance = Utils.findRequiredViewAsType(source, R.id.filter_sb_distance, "field 'sbDistance'", AppCompatSeekBar.class);
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.filter_rv_sort, "field 'rvSort'", RecyclerView.class);
        target.bastStub = Utils.findRequiredViewAsType(source, R.id.base_type, "field 'bastStub'", ViewStub.class);
        target.firstStub = Utils.findRequiredViewAsType(source, R.id.type_first, "field 'firstStub'", ViewStub.class);
        target.secondStub = Utils.findRequiredViewAsType(source, R.id.type_second, "field 'secondStub'", ViewStub.class);
        target.priceStub = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceStub'", ViewStub.class);
        // Reset and confirm share one handler, which branches on the clicked view's id.
        View tvReset = Utils.findRequiredView(source, R.id.filter_tv_reset, "field 'tvReset' and method 'onViewClick'");
        target.tvReset = Utils.castView(tvReset, R.id.filter_tv_reset, "field 'tvReset'", TextView.class);
        this.tvResetView = tvReset;
        // Clicks pass through the debouncing listener, which drops rapid repeats, before reaching
        // onViewClick.
        tvReset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View tvConfirm = Utils.findRequiredView(source, R.id.filter_tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
        target.tvConfirm = Utils.castView(tvConfirm, R.id.filter_tv_confirm, "field 'tvConfirm'", TextView.class);
        this.tvConfirmView = tvConfirm;
        tvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseFilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.sbTime = null;
        target.tvDistance = null;
        target.sbDistance = null;
        target.rvSort = null;
        target.bastStub = null;
        target.firstStub = null;
        target.secondStub = null;
        target.priceStub = null;
        target.tvReset = null;
        target.tvConfirm = null;

        // Listeners come off the stored views because the fragment's fields were nulled just
        // above.
        this.tvResetView.setOnClickListener(null);
        this.tvResetView = null;
        this.tvConfirmView.setOnClickListener(null);
        this.tvConfirmView = null;

        // Base bindings are released last, the reverse of the constructor.
        super.unbind();
    }
}
