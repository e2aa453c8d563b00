/*
 * Fills StorePublishesFragment's recyclerView from the inflated view tree and empties it again in
 * unbind, which may be called only once.
 */
package dorratia.zaiuk.fragment.local;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class StorePublishesFragment_ViewBinding implements Unbinder {
  private StorePublishesFragment target;

  @UiThread
  public StorePublishesFragment_ViewBinding(StorePublishesFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error ButterKnife raises when R.id.recycler is
    // missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePublishesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
