/*
 * Connects the fragment's recyclerViewData field to the R.id.data view of the inflated layout and
 * clears it on unbind; ButterKnife.bind in onCreateView creates it, and onDestroyView calls
 * unbind.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class HomePageMarketFragment_ViewBinding implements Unbinder {
  private HomePageMarketFragment target;

  @UiThread
  public HomePageMarketFragment_ViewBinding(HomePageMarketFragment target, View source) {
    this.target = target;

    target.recyclerViewData = Utils.findRequiredViewAsType(source, R.id.data, "field 'recyclerViewData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageMarketFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewData = null;
  }
}
