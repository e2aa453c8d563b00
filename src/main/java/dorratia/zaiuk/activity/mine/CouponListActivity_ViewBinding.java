/*
 * Binds CouponListActivity's two tab frames, their labels and their underlines from a source view
 * after the base binding. Clicks on both tab frames go to onViewClick, which tells them apart by
 * view id. unbind nulls the fields and removes both listeners before calling the base unbind, and
 * it throws IllegalStateException if called a second time.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class CouponListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CouponListActivity target;

    /**
     * Kept so unbind can detach the usable tab's listener; the next field does the same for the
     * unusable tab.
     */
    private View view7f0a0789;
    private View view7f0a0788;

    @UiThread
    public CouponListActivity_ViewBinding(CouponListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The same view is stored in tagUsable and given the click listener; castView checks that
        // it is a FrameLayout.
        view = Utils.findRequiredView(source, R.id.tag_usable, "field 'tagUsable' and method 'onViewClick'");
        target.tagUsable = Utils.castView(view, R.id.tag_usable, "field 'tagUsable'", FrameLayout.class);
        view7f0a0789 = view;
        // Debouncing drops a click that follows another too closely, so a fast double tap cannot
        // run onViewClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_unusable, "field 'tagUnusable' and method 'onViewClick'");
        target.tagUnusable = Utils.castView(view, R.id.tag_unusable, "field 'tagUnusable'", FrameLayout.class);
        view7f0a0788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvUsable = Utils.findRequiredViewAsType(source, R.id.tv_usable, "field 'tvUsable'", TextView.class);
        target.tvUnusable = Utils.findRequiredViewAsType(source, R.id.tv_unusable, "field 'tvUnusable'", TextView.class);
        // The underlines are bound as plain Views, so no type check is applied to them.
        target.underlineUsable = Utils.findRequiredView(source, R.id.underline_usable, "field 'underlineUsable'");
        target.underlineUnusable = Utils.findRequiredView(source, R.id.underline_unusable, "field 'underlineUnusable'");
    }

    @Override
    public void unbind() {
        CouponListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws before anything is touched.
        this.target = null;

        target.tagUsable = null;
        target.tagUnusable = null;
        target.tvUsable = null;
        target.tvUnusable = null;
        target.underlineUsable = null;
        target.underlineUnusable = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity they
        // captured.
        view7f0a0789.setOnClickListener(null);
        view7f0a0789 = null;
        view7f0a0788.setOnClickListener(null);
        view7f0a0788 = null;

        // The base binding is cleared last, reversing the constructor's order.
        super.unbind();
    }
}
