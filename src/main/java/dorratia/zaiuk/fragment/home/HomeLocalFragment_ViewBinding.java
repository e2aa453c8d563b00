/*
 * Looks up the fragment's tab layout, pager and address text by id, and wires debounced clicks on
 * the address and search views to the fragment's single onClick handler.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;

/**
 * Binds the views and click handlers of HomeLocalFragment and undoes them in unbind.
 */
public class HomeLocalFragment_ViewBinding implements Unbinder {
  private HomeLocalFragment target;

  /**
   * Held only so unbind can detach the address click listener.
   */
  private View view2131361885;

  private View view2131364886;

  @UiThread
  public HomeLocalFragment_ViewBinding(final HomeLocalFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Found untyped first so one lookup serves both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.address, "field 'tvAddress'", TextView.class);
    view2131361885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search view gets a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131364886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLocalFragment target = this.target;
    // A second unbind fails here rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvAddress = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment.
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131364886.setOnClickListener(null);
    view2131364886 = null;
  }
}
