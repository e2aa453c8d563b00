/*
 * ButterKnife.bind in StoreIntroduceFragment creates this binder. It looks up R.id.rv_like in the
 * inflated view and assigns it to the fragment's rvLike field. unbind clears the field, and a
 * second call throws.
 */
package dorratia.zaiuk.fragment.local;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class StoreIntroduceFragment_ViewBinding implements Unbinder {
  private StoreIntroduceFragment target;

  @UiThread
  public StoreIntroduceFragment_ViewBinding(StoreIntroduceFragment target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or is not a RecyclerView, so the layout must
    // contain it.
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rvLike'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreIntroduceFragment target = this.target;
    // Only one unbind is allowed; the target is cleared right after this check, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLike = null;
  }
}
