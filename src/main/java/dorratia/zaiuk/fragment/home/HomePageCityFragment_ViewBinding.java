/*
 * Connects HomePageCityFragment's two RecyclerView fields and its scroll view field to views in
 * the inflated layout, and clears them again in unbind. The fragment's network callbacks check
 * recyclerView for null, so the clearing done here is what stops them from updating a destroyed
 * view.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.MyNestScrollView;

public class HomePageCityFragment_ViewBinding implements Unbinder {
  private HomePageCityFragment target;

  @UiThread
  public HomePageCityFragment_ViewBinding(HomePageCityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewData = Utils.findRequiredViewAsType(source, R.id.data, "field 'recyclerViewData'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageCityFragment target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind usable only once.
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewData = null;
    target.scrollView = null;
  }

}
