/*
 * Finds the three views the like/collection base fragment needs in the inflated root and assigns
 * them to its fields, and clears them again on unbind. The parent binding runs first in the
 * constructor and last in unbind, so base-class fields are bound before these and released after
 * them.
 */
package dorratia.zaiuk.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;
import dorratia.zaiuk.view.EmptyRecyclerView;

public class BaseLikeCollectionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseLikeCollectionFragment target;

  @UiThread
  public BaseLikeCollectionFragment_ViewBinding(BaseLikeCollectionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // must contain all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lnc_recycler, "field 'recyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseLikeCollectionFragment target = this.target;
    // A second unbind throws here; target is nulled before the fields so a repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.layout = null;

    super.unbind();
  }
}
