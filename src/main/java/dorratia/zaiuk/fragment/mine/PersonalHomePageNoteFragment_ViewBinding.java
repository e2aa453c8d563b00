/*
 * Binds the three views of PersonalHomePageNoteFragment by id and nulls those fields again when
 * unbind is called.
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

public class PersonalHomePageNoteFragment_ViewBinding implements Unbinder {
  private PersonalHomePageNoteFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the layout or the
   * view has a different type.
   */
  @UiThread
  public PersonalHomePageNoteFragment_ViewBinding(PersonalHomePageNoteFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
  }

  /**
   * Drops the target reference first, so a second call throws instead of clearing twice; nulling
   * the fields lets the fragment's callbacks detect a destroyed view.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalHomePageNoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
