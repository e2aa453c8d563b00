/*
 * Wires a CityParkFilterFragment to its layout. The constructor looks up three header TextViews
 * and three RecyclerViews by id, stores them in the fragment's fields, and routes clicks on the
 * three headers to the fragment's onViewClick. unbind undoes this by nulling the fields and
 * detaching the listeners before the base binding clears its own part, and it may run only once
 * per instance.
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

public class CityParkFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind relies on null here to detect a second
     * call.
     */
    private CityParkFilterFragment target;

    /**
     * The three clickable headers are kept so that unbind can remove the listeners set on them.
     */
    private View areaClickView;
    private View typeClickView;
    private View dateClickView;

    @UiThread
    public CityParkFilterFragment_ViewBinding(final CityParkFilterFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the id is absent from source, and the description text names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.filter_tv_all_area, "field 'tvAllArea' and method 'onViewClick'");
        target.tvAllArea = Utils.castView(view, R.id.filter_tv_all_area, "field 'tvAllArea'", TextView.class);
        areaClickView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.filter_rv_area, "field 'rvArea'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.filter_tv_all_car_type, "field 'tvAllType' and method 'onViewClick'");
        target.tvAllType = Utils.castView(view, R.id.filter_tv_all_car_type, "field 'tvAllType'", TextView.class);
        typeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rvType = Utils.findRequiredViewAsType(source, R.id.filter_rv_car_type, "field 'rvType'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.filter_tv_all_rent_date, "field 'tvAllDate' and method 'onViewClick'");
        target.tvAllDate = Utils.castView(view, R.id.filter_tv_all_rent_date, "field 'tvAllDate'", TextView.class);
        dateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rvDate = Utils.findRequiredViewAsType(source, R.id.filter_rv_rent_date, "field 'rvDate'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CityParkFilterFragment target = this.target;
        // A second call throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAllArea = null;
        target.rvArea = null;
        target.tvAllType = null;
        target.rvType = null;
        target.tvAllDate = null;
        target.rvDate = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        areaClickView.setOnClickListener(null);
        areaClickView = null;
        typeClickView.setOnClickListener(null);
        typeClickView = null;
        dateClickView.setOnClickListener(null);
        dateClickView = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
