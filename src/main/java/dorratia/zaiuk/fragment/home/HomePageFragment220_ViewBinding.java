/*
 * For HomePageFragment220, assigns the address text, data list, refresh layout and title bar to
 * its fields, and sends clicks on the address, search and scan views to the fragment's click
 * method. Each lookup goes through ButterKnife's Utils, which raises an error when a required view
 * is missing or has the wrong type. unbind nulls the four fields, detaches the three listeners and
 * may run only once.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;

public class HomePageFragment220_ViewBinding implements Unbinder {
  private HomePageFragment220 target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View view2131297124;
  private View view2131298857;
  private View view2131297291;

  @UiThread
  public HomePageFragment220_ViewBinding(final HomePageFragment220 target, View source) {
    this.target = target;

    View view;
    // The address view is looked up once, cast into tvAddress and also given the click listener.
    view = Utils.findRequiredView(source, R.id.address, "field 'tvAddress' and method 'click'");
    target.tvAddress = Utils.castView(view, R.id.address, "field 'tvAddress'", TextView.class);
    view2131297124 = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleWhite = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'titleWhite'", LinearLayout.class);
    // The search and scan views are bound only for clicks and get no field on target.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    view2131298857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'click'");
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment220 target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.rvData = null;
    target.refreshLayout = null;
    target.titleWhite = null;

    // Detaching each listener removes its anonymous class's reference to target, so these views no
    // longer keep the fragment reachable.
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131298857.setOnClickListener(null);
    view2131298857 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
  }

}
