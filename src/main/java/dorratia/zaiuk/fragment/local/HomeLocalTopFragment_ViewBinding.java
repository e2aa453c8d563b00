/*
 * Binds the rankings fragment's RecyclerView from the inflated view after the superclass binds its
 * own views. On unbind it nulls the field before releasing the superclass part, and a second
 * unbind throws because target is cleared first.
 */
package dorratia.zaiuk.fragment.local;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.fragment.home.BasePagerFragment_ViewBinding;

public class HomeLocalTopFragment_ViewBinding extends BasePagerFragment_ViewBinding {
  private HomeLocalTopFragment target;

  @UiThread
  public HomeLocalTopFragment_ViewBinding(HomeLocalTopFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if discovery_recycler is missing from the layout or is not a RecyclerView.
    target.discoveryRecycler = Utils.findRequiredViewAsType(source, R.id.discovery_recycler, "field 'discoveryRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeLocalTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoveryRecycler = null;

    super.unbind();
  }
}
