/*
 * Binds HomePageQAFragment's recyclerView from the recycler id and clears it on unbind. It
 * implements Unbinder directly, with no parent binder to call.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class HomePageQAFragment_ViewBinding implements Unbinder {
  private HomePageQAFragment target;

  @UiThread
  public HomePageQAFragment_ViewBinding(HomePageQAFragment target, View source) {
    this.target = target;

    // The view is required: a layout without a RecyclerView under recycler makes this throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageQAFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
