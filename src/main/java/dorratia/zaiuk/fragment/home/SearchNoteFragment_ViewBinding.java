/*
 * Finds SearchNoteFragment's refresh layout and list view by id in the inflated layout and stores
 * them in its fields. Clears those fields again on unbind. An instance is the Unbinder that the
 * fragment keeps from onCreateView and releases in onDestroyView.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;

public class SearchNoteFragment_ViewBinding implements Unbinder {
  private SearchNoteFragment target;

  @UiThread
  public SearchNoteFragment_ViewBinding(SearchNoteFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type. The quoted field name is used in
    // that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNoteFragment target = this.target;
    // A second unbind throws. target is cleared first, so the view references are dropped only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
