/*
 * Binds recyclerView after the parent binder's views. On unbind it clears that field before the
 * parent's unbind runs.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

/**
 * Binder for BaseClassifyFragment; recycler_view is optional, so pages with their own layout
 * leave recyclerView null.
 */
public class BaseClassifyFragment_ViewBinding extends BasePagerFragment_ViewBinding {
  private BaseClassifyFragment target;

  @UiThread
  public BaseClassifyFragment_ViewBinding(BaseClassifyFragment target, View source) {
    super(target, source);

    this.target = target;

    // findOptionalViewAsType returns null instead of throwing when the id is absent, which is why
    // the field is @Nullable.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseClassifyFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
