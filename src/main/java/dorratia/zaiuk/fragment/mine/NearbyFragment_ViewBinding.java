/*
 * Binds the three list and layout views of NearbyFragment from its inflated layout and releases
 * them again. The constructor fills the fields before the fragment uses them, and unbind clears
 * them once.
 */
package dorratia.zaiuk.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class NearbyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NearbyFragment target;

  @UiThread
  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here with an exception
    // that names the field.
    target.rvNearby = Utils.findRequiredViewAsType(source, R.id.mine_rv_nearby, "field 'rvNearby'", RecyclerView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.nearby_friends_layout, "field 'recommendLayout'", LinearLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.nearby_recycler, "field 'rvRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearbyFragment target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNearby = null;
    target.recommendLayout = null;
    target.rvRecommend = null;

    super.unbind();
  }
}
