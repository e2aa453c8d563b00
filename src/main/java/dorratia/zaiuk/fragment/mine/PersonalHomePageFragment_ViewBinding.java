/*
 * Assigns PersonalHomePageFragment's recyclerView from R.id.recycler inside source, and sets it to
 * null again when unbind runs.
 */
package dorratia.zaiuk.fragment.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class PersonalHomePageFragment_ViewBinding implements Unbinder {
  private PersonalHomePageFragment target;

  @UiThread
  public PersonalHomePageFragment_ViewBinding(PersonalHomePageFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks that RecyclerView, so the failure shows when the binder is built.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomePageFragment target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
