/*
 * Binds the fragment's two grids and two header labels by id, failing at construction if any is
 * missing or of the wrong type. Each header gets a debouncing click listener that forwards the
 * tapped view to onViewClick, and is also kept in its own field so unbind can detach that
 * listener. unbind nulls the fragment's fields, detaches both listeners, then runs the base
 * unbind; a second call throws.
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

public class CityFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CityFilterFragment target;

  /**
   * Held only so unbind can remove the listener set on this header.
   */
  private View filterTvAllAreaView;

  private View filterTvAllClassifyView;

  @UiThread
  public CityFilterFragment_ViewBinding(final CityFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.filter_rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.filter_rv_classify, "field 'rvClassify'", RecyclerView.class);
    // One lookup serves both the field and the listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.filter_tv_all_area, "field 'tvAllArea' and method 'onViewClick'");
    target.tvAllArea = Utils.castView(view, R.id.filter_tv_all_area, "field 'tvAllArea'", TextView.class);
    filterTvAllAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked header, letting onViewClick tell the two apart by id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv_all_classify, "field 'tvAllClassify' and method 'onViewClick'");
    target.tvAllClassify = Utils.castView(view, R.id.filter_tv_all_classify, "field 'tvAllClassify'", TextView.class);
    filterTvAllClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CityFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArea = null;
    target.rvClassify = null;
    target.tvAllArea = null;
    target.tvAllClassify = null;

    filterTvAllAreaView.setOnClickListener(null);
    filterTvAllAreaView = null;
    filterTvAllClassifyView.setOnClickListener(null);
    filterTvAllClassifyView = null;

    super.unbind();
  }
}
