/*
 * Binds SearchCityFragment's refresh layout and recycler view to the views with ids refresh and
 * data, and fails if either view is missing or has another type. unbind sets both fields to null
 * and throws if called a second time, because the first call clears the target reference.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;

public class SearchCityFragment_ViewBinding implements Unbinder {
  private SearchCityFragment target;

  @UiThread
  public SearchCityFragment_ViewBinding(SearchCityFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
