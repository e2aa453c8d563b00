/*
 * Binds three views of NearbyActivity into its fields through ButterKnife's required-view lookups,
 * which throw if an id is missing or the view has the wrong type. Unbind clears those fields and
 * then defers to the base binding. Each binding instance can be unbound only once.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class NearbyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NearbyActivity target;

  @UiThread
  public NearbyActivity_ViewBinding(NearbyActivity target) {
    // With no explicit root, the activity window's decor view is used, so the ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyActivity_ViewBinding(NearbyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvNearby = Utils.findRequiredViewAsType(source, R.id.mine_rv_nearby, "field 'rvNearby'", RecyclerView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.nearby_friends_layout, "field 'recommendLayout'", LinearLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.nearby_recycler, "field 'rvRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearbyActivity target = this.target;
    // The nulled target is what marks this binding as already cleared, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNearby = null;
    target.recommendLayout = null;
    target.rvRecommend = null;

    super.unbind();
  }
}
