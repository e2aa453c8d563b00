/*
 * Connects the three views of the fragment's layout to its fields and clears them again. The
 * constructor looks up each view by id through findRequiredViewAsType, which throws if a view is
 * missing or has the wrong type. unbind nulls the fields and drops the target, so it can succeed
 * only once.
 */
package dorratia.zaiuk.fragment.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.EmptyRecyclerView;

public class PersonalHomePageAllNoteFragment_ViewBinding implements Unbinder {
  private PersonalHomePageAllNoteFragment target;

  @UiThread
  public PersonalHomePageAllNoteFragment_ViewBinding(PersonalHomePageAllNoteFragment target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error message if the lookup fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomePageAllNoteFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
