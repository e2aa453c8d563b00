/*
 * Binds the house-need filter fragment's views. It finds three "all" toggle TextViews and three
 * RecyclerViews by id and stores them on the fragment. Clicks on each of the three toggles go to
 * the fragment's onViewClick through debounced listeners. unbind reverses this: it nulls the
 * fragment's fields and detaches the listeners before the base binding clears its own, and a
 * second call throws.
 */
package dorratia.zaiuk.fragment.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

/**
 * description: 找房帖子筛选布局
 */
public class HouseNeedFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * This reference is nulled by unbind, and that null is the marker that the bindings are
     * already cleared.
     */
    private HouseNeedFilterFragment target;

    /**
     * The three clicked views are kept so unbind can detach their listeners without looking them
     * up again.
     */
    private View tvAllTypeView;
    private View tvAllHouseTypeView;
    private View tvAllKindView;

    @UiThread
    public HouseNeedFilterFragment_ViewBinding(final HouseNeedFilterFragment target, View source) {
        // The base binding runs first and binds whatever BaseFragment itself declares.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description if the id is
        // missing from the layout, so a layout without any of these ids fails here at bind time
        // rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.filter_tv_all_type, "field 'tvAll' and method 'onViewClick'");
        target.tvAll = Utils.castView(view, R.id.filter_tv_all_type, "field 'tvAll'", TextView.class);
        tvAllTypeView = view;
        // All three toggles share one handler, so onViewClick must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.rvFilter = Utils.findRequiredViewAsType(source, R.id.filter_rv_type, "field 'rvFilter'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.filter_tv_all_house_type, "field 'tvAllHouse' and method 'onViewClick'");
        target.tvAllHouse = Utils.castView(view, R.id.filter_tv_all_house_type, "field 'tvAllHouse'", TextView.class);
        tvAllHouseTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.rvHouseType = Utils.findRequiredViewAsType(source, R.id.filter_rv_house_type, "field 'rvHouseType'", RecyclerView.class);
        target.rvHouseKind = Utils.findRequiredViewAsType(source, R.id.filter_rv_house_kind, "field 'rvHouseKind'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.filter_tv_all_house_kind, "field 'tvAllKind' and method 'onViewClick'");
        target.tvAllKind = Utils.castView(view, R.id.filter_tv_all_house_kind, "field 'tvAllKind'", TextView.class);
        tvAllKindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HouseNeedFilterFragment target = this.target;
        // Because target is set to null below, calling unbind twice fails loudly here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAll = null;
        target.rvFilter = null;
        target.tvAllHouse = null;
        target.rvHouseType = null;
        target.rvHouseKind = null;
        target.tvAllKind = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so the
        // view no longer holds it.
        tvAllTypeView.setOnClickListener(null);
        tvAllTypeView = null;
        tvAllHouseTypeView.setOnClickListener(null);
        tvAllHouseTypeView = null;
        tvAllKindView.setOnClickListener(null);
        tvAllKindView = null;

        super.unbind();
    }
}
